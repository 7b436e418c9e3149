package scheduling;

/**
 * An observer notified on subscription, completion and error.
 *
 * @param <T> The type to receive success with.
 */
public interface SingleObserver<T> {
    /**
     * No success callback is declared, although a success type is named.
     */
    void onComplete();
    void onError();
    void onSubscribe();
}
