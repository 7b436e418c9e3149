/*
 * On-demand payout kinds, each carrying a display value, an integer key and a separate payout
 * name, passed to the constructor in that order. Keys start at 2; for example, TIPS_COMMISSIONS
 * has key 3 and payout name OnDemand Tips.
 */
package app.feature;

public enum OnDemandPayoutType {
    ADVANCED_WAGES("Advanced Wages", 2, "OnDemand Wages"),
    TIPS_COMMISSIONS("Tips/Commissions", 3, "OnDemand Tips");

    private final int key;
    private final String payoutName;
    private final String value;

    private OnDemandPayoutType(String value, int key, String payoutName) {
        this.value = value;
        this.key = key;
        this.payoutName = payoutName;
    }

    public final int getKey() {
        return this.key;
    }

    public final String getPayoutName() {
        return this.payoutName;
    }

    public final String getValue() {
        return this.value;
    }
}
