/*
 * A mutable pair of strings; the no-argument constructor leaves both fields null for later
 * assignment.
 */
package stringpair;

public final class ClaimCodeDetails {
    public String first;
    public String second;

    public ClaimCodeDetails(final String first, final String second) {
        super();
        this.first = first;
        this.second = second;
    }

    public ClaimCodeDetails() {
        this(null, null);
    }
}
