package app.functional.bind;

/**
 * Supplier-style interface whose single method returns an ea.l value.
 */
public interface Provider {
    ea.l provide();
}
