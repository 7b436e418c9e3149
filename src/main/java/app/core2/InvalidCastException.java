package app.core2;

/**
 * A subclass of ClassCastException, so existing catches for that type also catch it.
 */
public final class InvalidCastException extends ClassCastException {
    /**
     * Constructs an exception with the specified [description].
     */
    public InvalidCastException(String description) {
        super(description);
    }
}
