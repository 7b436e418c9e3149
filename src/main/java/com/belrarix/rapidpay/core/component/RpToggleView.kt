/*
 * Builds a two-option toggle from on_demand_toggle_view, with label texts taken from the
 * firstToggleTxt and secondToggleTxt attributes. Each label gets an RpToggleClickListener built
 * with this view and its index, 0 or 1. applyToggleState paints the chosen label brand_primary
 * with white text. It colours the other label by its enabled state, and the card background
 * follows that other label. init never calls applyToggleState, so the starting colours come from
 * the layout.
 */
package com.belrarix.rapidpay.core.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StyleableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belrarix.rapidpay.R
import ui.shimmer.OnValueChangedListener
import ui.shimmer.RpToggleClickListener

/**
 * Lets the plain ints index0 and index1 act as styleable indices without a lint error.
 */
@SuppressLint("ResourceType")
class RpToggleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var rpFirstToggleView: TextView
    lateinit var rpSecondToggleView: TextView
    lateinit var cvMain: CardView
    var listener: OnValueChangedListener? = null

    /**
     * Returns a colour resource id, not a resolved colour: grey_100 when enabled, otherwise
     * grey_disabled.
     */
    private fun colorForState(forTextView: TextView): Int {
        return when {
            forTextView.isEnabled -> R.color.grey_100
            else -> R.color.grey_disabled
        }
    }

    /**
     * Positions in the array passed to obtainStyledAttributes: 0 is firstToggleTxt and 1 is
     * secondToggleTxt. They must change if that array's order changes.
     */
    @StyleableRes
    var index0 = 0

    @StyleableRes
    var index1 = 1

    init {
        inflate(context, R.layout.on_demand_toggle_view, this)
        val styledAttributes = context.obtainStyledAttributes(
            attrs, intArrayOf(R.attr.firstToggleTxt, R.attr.secondToggleTxt)
        )
        rpFirstToggleView = findViewById(R.id.first_toggle_txt)
        rpSecondToggleView = findViewById(R.id.second_toggle_txt)
        cvMain = findViewById(R.id.cv_main)

        rpFirstToggleView.setOnClickListener(RpToggleClickListener(this, 0))
        rpSecondToggleView.setOnClickListener(RpToggleClickListener(this, 1))

        // getText gives null when the attribute is not set, and the label then shows no text.
        rpFirstToggleView.text = styledAttributes.getText(index0)
        rpSecondToggleView.text = styledAttributes.getText(index1)

        // Called only after both texts are read, because the TypedArray must not be used after
        // recycle.
        styledAttributes.recycle()
    }

    /**
     * true selects the first label and false the second. Example: if false and the first label is
     * disabled, the first label gets a grey_disabled tint with black_12 text. The card also turns
     * grey_disabled, and the second label gets brand_primary with white text.
     */
    fun applyToggleState(firstPressed: Boolean) {
        if (firstPressed) {
            rpFirstToggleView.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.brand_primary)
            rpFirstToggleView.setTextColor(ContextCompat.getColor(context, R.color.white))
            rpSecondToggleView.backgroundTintList = ContextCompat.getColorStateList(
                context, colorForState(rpSecondToggleView)
            )
            rpSecondToggleView.setTextColor(
                ContextCompat.getColor(
                    context,
                    when (rpSecondToggleView.isEnabled) {
                        true -> R.color.black_hint
                        else -> R.color.black_12
                    }
                )
            )
            cvMain.setCardBackgroundColor(
                ContextCompat.getColor(
                    context, colorForState(rpSecondToggleView)
                )
            )
        } else {
            rpFirstToggleView.backgroundTintList = ContextCompat.getColorStateList(
                context, colorForState(rpFirstToggleView)
            )
            rpFirstToggleView.setTextColor(
                ContextCompat.getColor(
                    context,
                    when (rpFirstToggleView.isEnabled) {
                        true -> R.color.black_hint
                        else -> R.color.black_12
                    }
                )
            )
            rpSecondToggleView.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.brand_primary)
            rpSecondToggleView.setTextColor(ContextCompat.getColor(context, R.color.white))
            cvMain.setCardBackgroundColor(
                ContextCompat.getColor(
                    context, colorForState(rpFirstToggleView)
                )
            )
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
