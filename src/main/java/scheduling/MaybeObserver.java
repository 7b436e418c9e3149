package scheduling;

/**
 * An observer notified on subscription, completion and error.
 *
 * @param <T> The type to receive as success.
 */
public interface MaybeObserver<T> {
    /**
     * No success callback is declared, although a success type is named.
     */
    void onComplete();
    void onError();
    void onSubscribe();
}
