/*
 * Fragment base that fills sliderIndicatorLayout with inactive dot images and then marks one as
 * active; the subclass must assign the layout before calling either method.
 */
package com.belrarix.rapidpay.core.base

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.belrarix.rapidpay.R

abstract class SliderIndicatorFragment : BaseFragment() {
    lateinit var sliderIndicatorLayout: LinearLayout
    fun addIndicators(count: Int) {
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same margin on both sides; one LayoutParams object is shared by every added dot.
        val left: Int = resources.getDimensionPixelOffset(R.dimen.slider_margin)
        val right: Int = resources.getDimensionPixelOffset(R.dimen.slider_margin)
        layoutParams.setMargins(left, 0, right, 0)
        // Appends to whatever is already there; a count of zero or less adds nothing.
        for (i in 0 until count) {
            val imageView = ImageView(context)
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.view_pager_indicator_inactive
                )
            )
            imageView.setLayoutParams(layoutParams)
            sliderIndicatorLayout.addView(imageView)
        }
    }

    fun selectIndicator(selectedIndex: Int) {
        for (i in 0 until sliderIndicatorLayout.childCount) {
            // Every child must be an ImageView or the cast throws.
            val imageView: ImageView = sliderIndicatorLayout.getChildAt(i) as ImageView
            // An index outside 0 until childCount leaves all dots inactive; e.g. 3 dots and index
            // 1 gives inactive, active, inactive.
            if (i == selectedIndex) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.view_pager_indicator_active
                    )
                )
            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.view_pager_indicator_inactive
                    )
                )
            }
        }
    }
}
