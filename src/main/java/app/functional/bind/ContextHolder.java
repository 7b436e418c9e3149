package app.functional.bind;

/**
 * Single-method interface exposing a context value of type C.
 */
public interface ContextHolder<C> {
    C getContext();
}
