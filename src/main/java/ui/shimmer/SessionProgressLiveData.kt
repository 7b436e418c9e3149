package ui.shimmer

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LiveData

/**
 * Emits whether the soft keyboard is shown over the activity's content (OPEN) or hidden (CLOSED).
 * The keyboard counts as shown when the visible frame is more than 100dp shorter than the content
 * view, the same rule as BaseFragment.isKeyboardVisible.
 */
class SessionProgressLiveData(private val activity: Activity) : LiveData<SessionProgressLiveData.PaymentDetailsState>() {

    enum class PaymentDetailsState { OPEN, CLOSED }

    private val contentView: View
        get() = activity.findViewById(android.R.id.content)

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val frame = Rect()
        contentView.getWindowVisibleDisplayFrame(frame)
        val heightDiff = contentView.height - frame.height()
        val threshold = (100 * Resources.getSystem().displayMetrics.density).toInt()
        val state = if (heightDiff > threshold) PaymentDetailsState.OPEN else PaymentDetailsState.CLOSED
        // Only a change is posted, so observers are not called on every layout pass.
        if (value != state) value = state
    }

    override fun onActive() {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onInactive() {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
