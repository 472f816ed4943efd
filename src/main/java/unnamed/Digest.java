package unnamed;

/**
 * A message digest.
 */
public interface Digest {
    int getDigestSize();

    String getAlgorithmName();
}
