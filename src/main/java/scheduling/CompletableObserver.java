package scheduling;

/**
 * An observer notified on subscription, completion and error.
 */
public interface CompletableObserver {
    /**
     * Callbacks take no arguments, so no error or value is passed on.
     */
    void onComplete();
    void onError();
    void onSubscribe();
}
