/*
 * Unchecked exception for serialization failures that can hold a wrapped exception in its own
 * field. Every printStackTrace overload funnels into the PrintWriter form, which prints this trace
 * and then the wrapped one.
 */
package dom.serializer;

import java.io.PrintStream;
import java.io.PrintWriter;

public class SerializationException extends RuntimeException {
    private Exception cause = null;

    public SerializationException(String message) {
        super(message);
    }

    /**
     * Returns the wrapped exception if there is one, otherwise this exception itself.
     */
    public Exception getRootException() {
        return (cause != null) ? cause : this;
    }

    public Exception getWrapped() {
        return cause;
    }

    @Override
    public void printStackTrace() {
        printStackTrace(new PrintWriter(System.err, true));
    }

    @Override
    public void printStackTrace(PrintStream ps) {
        printStackTrace(new PrintWriter(ps, true));
    }

    /**
     * The message is read from cause, so a null cause throws NullPointerException.
     */
    public SerializationException(Exception cause) {
        super(cause.getMessage());
        this.cause = cause;
    }

    @Override
    public void printStackTrace(PrintWriter pw) {
        if (pw == null) {
            pw = new PrintWriter(System.err, true);
        }
        super.printStackTrace(pw);
        if (this.cause != null) {
            pw.println();
            pw.println("StackTrace of Original Exception:");
            this.cause.printStackTrace(pw);
        }

    }

    public SerializationException(String message, Exception cause) {
        super(message);
        this.cause = cause;
    }
}
