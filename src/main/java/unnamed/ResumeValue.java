package unnamed;

/**
 * A value to resume a continuation with.
 */
public interface ResumeValue {
}
