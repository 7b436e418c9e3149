/*
 * Authentication event kinds, each with a display string and an integer key. The constructor takes
 * the value before the key, so LOGIN has value Login and key 1.
 */
package app.feature;

public enum AuthEventType {
    LOGIN("Login", 1),
    MONEY_MOVEMENT("Money Movement", 2),
    PROFILE_UPDATE("ProfileUpdate", 3);

    private final int key;
    private final String value;

    private AuthEventType(String value, int key) {
        this.value = value;
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }
}
