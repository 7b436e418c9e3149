/*
 * Verification channels. The string for SMS is Phone rather than SMS, while EMAIL gives Email.
 */
package app.feature;

public enum VerificationChannel {
    EMAIL("Email"),
    SMS("Phone");

    private final String value;

    private VerificationChannel(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
