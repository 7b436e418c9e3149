/*
 * Reasons for issuing a card, each with a display title and an integer value equal to the
 * constant's position; for example, NAME_CHANGE has title Name Change and value 3.
 */
package app.feature;

public enum CardIssueReason {
    LOST("Lost", 0),
    STOLEN("Stolen", 1),
    DAMAGED("Damaged", 2),
    NAME_CHANGE("Name Change", 3);

    private final String title;
    private final int value;

    private CardIssueReason(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final String getTitle() {
        return this.title;
    }
}
