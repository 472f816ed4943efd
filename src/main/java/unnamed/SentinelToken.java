package unnamed;

/**
 * A named marker value, matched by identity.
 */
public final class SentinelToken {
    public final String name;
    public final int kind;

    public SentinelToken(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
