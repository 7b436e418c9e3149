/*
 * A single card program whose getValue returns its fixed code string.
 */
package app.model2;

public enum CardProgram {
    iSolved("418015");

    private final String value;

    private CardProgram(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
