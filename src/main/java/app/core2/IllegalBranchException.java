/*
 * Unchecked exception offering message-and-cause, message-only and no-argument constructors, and
 * adding no fields or behavior.
 */
package app.core2;

public final class IllegalBranchException extends RuntimeException {
    public IllegalBranchException(String message, Throwable cause) {
        super(message, cause);
    }

    public IllegalBranchException() {
    }

    public IllegalBranchException(String message) {
        super(message);
    }
}
