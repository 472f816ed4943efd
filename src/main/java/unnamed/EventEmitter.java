package unnamed;

/**
 * Sends events to whoever listens, each with its data or under the key of the job that sent it.
 */
public interface EventEmitter {
    void emit(Object payload, EventData data);

    void emitWithKey(Object payload, JobKey key);
}
