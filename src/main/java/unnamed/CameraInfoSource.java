package unnamed;

/**
 * Where a camera's characteristics are read.
 */
public final class CameraInfoSource {
    public final CharacteristicsWrapper characteristics;

    public CameraInfoSource(CharacteristicsWrapper characteristics) {
        this.characteristics = characteristics;
    }
}
