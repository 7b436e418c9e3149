/*
 * Turns a Samsung Pay card-list callback into the result of a waiting coroutine. A non-null list
 * resumes it with the cards, while a null list or a failure resumes it with an exception.
 */
package app.util2;

import android.os.Bundle;

import kotlin.ResultKt;
import com.samsung.android.sdk.samsungpay.v2.card.Card;
import com.samsung.android.sdk.samsungpay.v2.card.GetCardListener;

import java.util.List;

public final class CardListCallback implements GetCardListener {
    public final kotlinx.coroutines.CancellableContinuation<List<? extends Card>> continuation;

    @Override
    public void onSuccess(final List<Card> cards) {
        if (cards != null) {
            continuation.resumeWith(cards);
        } else {
            continuation.resumeWith(ResultKt.createFailure(new Exception("Failed to get cards from Samsung Pay")));
        }
    }

    @Override
    public void onFail(final int code, final Bundle bundle) {
        // The error code and bundle are dropped, so callers cannot tell this case apart from a
        // null list.
        continuation.resumeWith(ResultKt.createFailure(new Exception("Failed to get cards from Samsung Pay")));
    }

    public CardListCallback(final kotlinx.coroutines.CancellableContinuation continuation) {
        super();
        this.continuation = continuation;
    }
}
