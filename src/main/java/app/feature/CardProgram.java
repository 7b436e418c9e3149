/*
 * Card programs with a name and a nullable integer id. All has a null id, so callers of getId must
 * check for null before unboxing.
 */
package app.feature;

public enum CardProgram {
    Greendot("Greendot", 17),
    PathWardNA("PathWardNA", 1),
    All("All", (Integer)null);

    private final Integer id;
    private final String value;

    private CardProgram(String value, Integer id) {
        this.value = value;
        this.id = id;
    }

    public final String getValue() {
        return this.value;
    }

    public final Integer getId() {
        return this.id;
    }
}
