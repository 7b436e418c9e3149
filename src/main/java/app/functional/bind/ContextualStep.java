package app.functional.bind;

/**
 * Subtype of Contextual that adds no methods of its own.
 */
public interface ContextualStep<C> extends Contextual<C> {
}
