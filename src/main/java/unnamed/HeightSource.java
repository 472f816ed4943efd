package unnamed;

/**
 * The object that a chain-height lookup is bound to; LatestHeightFetcher needs one as its
 * receiver.
 */
public class HeightSource {
}
