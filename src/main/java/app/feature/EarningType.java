package app.feature;

/**
 * Earning categories with integer ids: Wages is 1 and Tips is 2.
 */
public enum EarningType {
    Wages(1),
    Tips(2);

    private final int id;

    private EarningType(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
