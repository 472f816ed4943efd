/*
 * A checked IOException that carries only a message and no cause.
 */
package unnamed;

import java.io.IOException;

public final class FormatIoException extends IOException {
    public FormatIoException(String message) { super(message); }
}
