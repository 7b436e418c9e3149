/*
 * Lays out six inflated input boxes in a ConstraintLayout, chained evenly across the width, and
 * keeps one string per box in otpCode. Each box's edit text gets an OtpKeyListener and an
 * OtpTextWatcher built with its index and this view. setOtpDigit stores a box's value and
 * setBoxText writes a box's visible text. otp joins the stored strings, and validate turns them
 * into an error string resource once buttonPressed is true.
 */
package com.belrarix.rapidpay.core.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import com.google.android.material.textfield.TextInputEditText
import com.belrarix.rapidpay.R
import ui.shimmer.OtpKeyListener
import ui.shimmer.OtpTextWatcher

class OtpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * lateinit, so getOnTextChangedListener throws if it runs before setOnTextChangedListener.
     */
    private lateinit var onTextChangedListener: OnTextChangedListener
    private val container = ConstraintLayout(context)
    private val constraintSet = ConstraintSet()
    /**
     * Holds the generated box ids in insertion order, which is the order of the horizontal chain.
     */
    private val viewIds = arrayListOf<Int>()
    /**
     * Joined as-is by otp, so unfilled "-1" markers are included: digits 1 and 2 with four
     * unfilled boxes give "12-1-1-1-1".
     */
    private var otpCode = arrayListOf<String>()
    val otp
        get() = kotlin.run {
            var otp = ""
            otpCode.forEach {
                otp = "$otp$it"
            }
            otp
        }
    var buttonPressed = MutableLiveData(false)

    private var lastView: View? = null
    /**
     * Returns a string resource id or null. Example: stored entries 1, 2, "-1", "", "-1", "-1"
     * count four empty ones, which gives validation_otp; six empty ones give required; none gives
     * null. While buttonPressed is false it always returns null.
     */
    fun validate(): Int? {
        if (buttonPressed.value!!) {
            // "-1" marks a box that was never filled
            val emptyCount = otpCode.count { it == "-1" || it == "" }
            return if (emptyCount == 6) {
                R.string.required
            } else if (emptyCount in 1 until 6) {
                R.string.validation_otp
            } else {
                null
            }
        } else {
            return null
        }
    }

    fun getOnTextChangedListener(): OnTextChangedListener {
        return onTextChangedListener
    }

    fun setOnTextChangedListener(onTextChangedListener: OnTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener
    }

    interface OnTextChangedListener {
        fun onTextChanged(index: Int?)
    }

    init {
        container.layoutParams = LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        for (i in 0..5) {
            val mInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null root, the box is added below with the container's default layout params.
            val otpView = mInflater.inflate(R.layout.otp_box_view, null)
            // Each box needs its own id so the ConstraintSet can refer to it.
            otpView.id = View.generateViewId()
            viewIds.add(otpView.id)
            container.addView(otpView)
        }
        constraintSet.clone(container)
        // Id 0 is ConstraintSet.PARENT_ID, so the first box is pinned left to the container, each
        // other box to the previous box's right, and the last box also to the container's right.
        for (i in 0 until container.childCount) {
            if (lastView == null) {
                constraintSet.connect(
                    container.getChildAt(i).id, ConstraintSet.LEFT, 0, ConstraintSet.LEFT
                )
            } else {
                constraintSet.connect(
                    container.getChildAt(i).id,
                    ConstraintSet.LEFT,
                    lastView!!.id,
                    ConstraintSet.RIGHT
                )
                if (i == container.childCount - 1) {
                    constraintSet.connect(
                        container.getChildAt(i).id, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT
                    )
                }
            }
            lastView = container.getChildAt(i)
        }
        with(constraintSet) {
            // Chains every box from parent left to parent right with CHAIN_SPREAD so the six boxes
            // share the width evenly.
            createHorizontalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                viewIds.toIntArray(),
                null,
                ConstraintSet.CHAIN_SPREAD
            )
            applyTo(container)
        }
        addView(container)
        // Each listener gets its box index, 0 to 5, and this view.
        for (i in 0 until container.childCount) {
            container.getChildAt(i).findViewById<TextInputEditText>(R.id.edt_view)
                .setOnKeyListener(OtpKeyListener(i, this))
            container.getChildAt(i).findViewById<TextInputEditText>(R.id.edt_view)
                .addTextChangedListener(OtpTextWatcher(i, this))
        }
        // The six entries match the six boxes, so setOtpDigit accepts only indices 0 to 5.
        otpCode = arrayListOf("-1", "-1", "-1", "-1", "-1", "-1")
        this.buttonPressed.value = false
    }

    fun setOtpDigit(index: Int, digit: String) {
        otpCode[index] = digit
    }


    companion object {
        const val NO_VALUE = 0

        /**
         * Uses only the first character of newString, so newString must not be empty. It places
         * the cursor after that character and leaves otpCode unchanged.
         */
        fun setBoxText(otpView: OtpView, newString: CharSequence, index: Int) {
            val activeEditText =
                otpView.container.getChildAt(index).findViewById<TextInputEditText>(R.id.edt_view)
            if (otpView.otpCode[index] != newString[0].toString()) {
                activeEditText.setText(newString[0].toString())
            } else {
                activeEditText.setText(newString[0].toString())
            }
            activeEditText.setSelection(newString[0].toString().length)
        }
    }
}
