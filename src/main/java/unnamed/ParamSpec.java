package unnamed;

/**
 * Parameters of a hash, by id.
 */
public final class ParamSpec {
    public final int id;

    public ParamSpec(int id) {
        this.id = id;
    }
}
