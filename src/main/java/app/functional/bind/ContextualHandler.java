package app.functional.bind;

/**
 * Combines Binding and Transformer over the same type parameters, fixing the middle one to u9.o.
 */
public interface ContextualHandler<C, T> extends Binding<C, u9.o, T>, Transformer<C, u9.o, T> {
}
