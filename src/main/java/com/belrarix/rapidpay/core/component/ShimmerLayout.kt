package com.belrarix.rapidpay.core.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Placeholder container of the loading layouts; ShimmerUpdateListener moves [shimmerPosition]
 * while its animator runs and redraws the layout.
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Horizontal position of the shimmer highlight, in pixels. */
    var shimmerPosition: Int = 0
}
