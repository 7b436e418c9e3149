/*
 * Time zone choices whose value is a zone ID string; for example, PST maps to America/Los_Angeles.
 */
package app.feature;

public enum TimeZoneOption {
    UTC("UTC"),
    PST("America/Los_Angeles");

    private final String value;

    private TimeZoneOption(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
