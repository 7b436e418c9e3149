package scheduling;

/**
 * An observer notified on subscription and error.
 *
 * @param <T> The type to receive as success.
 */
public interface ErrorObserver<T> {
    /**
     * Declares no completion callback, unlike the other observers.
     */
    void onError();
    void onSubscribe();
}
