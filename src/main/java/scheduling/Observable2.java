package scheduling;

/**
 * An observable of values.
 *
 * @param <T> The type.
 */
public abstract class Observable2<T> {
}
