package unnamed;

/**
 * A request passed between the camera and radio pieces.
 */
public interface Message {
}
