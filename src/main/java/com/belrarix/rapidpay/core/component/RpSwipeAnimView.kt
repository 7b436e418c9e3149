/*
 * Shows three right-arrow icons in a row, each fading its alpha toward 0.25 on an endlessly
 * repeating animator. Staggered start delays make the fade move across the arrows. One AnimatorSet
 * plays them together: it starts in init, starts again on attach if it is not running, and is
 * cancelled on detach.
 */
package com.belrarix.rapidpay.core.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.belrarix.rapidpay.R

class RpSwipeAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val arrowCount = 3
    private val animators = ArrayList<ObjectAnimator>()
    private val animatorSet = AnimatorSet()
    init {
        setOrientation(LinearLayout.HORIZONTAL)
        for (i in 0 until arrowCount) {
            val imageView = ImageView(context).apply {
                setImageResource(R.drawable.ic_right_arrow)
                setColorFilter(
                    ContextCompat.getColor(context, R.color.brand_primary_dark),
                    PorterDuff.Mode.SRC_IN
                )
                // 32 is in raw pixels, not dp.
                layoutParams = ViewGroup.LayoutParams(32, 32)
            }
            animators.add(
                ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.25f).apply {
                    // Each fade runs 1200 ms, and the start delays are 0, 400 and 800 ms for
                    // arrows 0, 1 and 2.
                    duration = 400L * arrowCount
                    startDelay = 400L * i
                    repeatCount = ObjectAnimator.INFINITE
                }
            )
            addView(imageView)
        }
        // Starts at construction; every animator repeats infinitely until the view is detached.
        animatorSet.apply {
            playTogether(animators as Collection<Animator>)
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a cancel on detach the set is no longer started, so attaching again restarts it.
        if (!animatorSet.isStarted) {
            animatorSet.start()
        }
    }

    override fun onDetachedFromWindow() {
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }
}
