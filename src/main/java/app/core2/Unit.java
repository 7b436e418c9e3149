/*
 * One shared INSTANCE with a fixed string form and no state.
 */
package app.core2;

public final class Unit {
    /**
     * Returns the string "kotlin.Unit".
     */
    @Override
    public final String toString() {
        return "kotlin.Unit";
    }

    public static final Unit INSTANCE = new Unit();
}
