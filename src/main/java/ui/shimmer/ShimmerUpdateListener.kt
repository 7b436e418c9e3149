package ui.shimmer

import android.animation.ValueAnimator
import com.belrarix.rapidpay.core.component.ShimmerLayout

/**
 * Moves the shimmer to the animated value plus [offset] and redraws the layout
 * when that position plus [delta] is not negative.
 */
class ShimmerUpdateListener(private val layout: ShimmerLayout, private val offset: Int, private val delta: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The cast needs an int-valued animator (such as ofInt); any other value type throws
        // ClassCastException.
        layout.shimmerPosition = valueAnimator.animatedValue as Int + offset
        // Redraws are skipped while the shifted position is negative, e.g. offset -100, value 20,
        // delta 50 gives -30, so no invalidate.
        if (layout.shimmerPosition + delta >= 0) layout.invalidate()
    }
}
