/*
 * ATM networks, each with an upper-case type string from getType; for example, AllPoint gives
 * ALLPOINT.
 */
package app.feature;

public enum AtmNetwork {
    MoneyPass("MONEYPASS"),
    AllPoint("ALLPOINT"),
    WesternUnion("WESTERNUNION"),
    GreenDot("GREENDOT"),
    MoneyGram("MONEYGRAM");

    private final String type;

    private AtmNetwork(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
