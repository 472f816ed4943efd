package unnamed;

/**
 * A camera's characteristics as the camera pieces hold them.
 */
public interface CharacteristicsWrapper {
}
