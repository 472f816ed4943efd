package unnamed;

/**
 * Turns messages into the payloads that events carry.
 */
public final class ProtocolUtils {

    /** A message travels as it is: the message is its own payload. */
    public static Object toPayload(Message message) {
        return message;
    }
}
