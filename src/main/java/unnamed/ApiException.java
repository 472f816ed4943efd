package unnamed;

/**
 * An explorer answer that holds no usable data.
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
