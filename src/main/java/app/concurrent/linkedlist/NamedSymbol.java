/*
 * Wraps a name whose string form is that name in angle brackets, so abc prints as <abc>.
 */
package app.concurrent.linkedlist;

public final class NamedSymbol {
    public final String name;

    @Override
    public String toString() {
        return "<" + this.name + '>';
    }

    public NamedSymbol(final String name) {
        super();
        this.name = name;
    }
}
