/*
 * A compound input lets the user enter a value either as a dollar amount or as a percentage,
 * switching between two toggle labels. On every keystroke a text watcher notifies the listeners,
 * trims the text to two decimal places and copies the field's text into amountLiveData, which
 * amountValue reads back. Switching mode stores the new unit symbol and reports the current value
 * with it. It then restyles the toggles so only the inactive one is clickable, and revalidates.
 * Validation messages appear only once showError is set.
 */
package com.belrarix.rapidpay.core.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import ui.shimmer.AmountValidationListener
import ui.shimmer.OnAmountChangedListener
import ui.shimmer.ToggleClickListener

class AmountPercentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Replaced by the dollar_symbol resource during init, so this literal only holds until
     * selectDollarMode runs.
     */
    var amountUnit: String = "$"
    val amountLiveData = MutableLiveData<String>()
    var errorPresent = false
    /**
     * While false, validateAmount shows nothing and returns false whatever the input.
     */
    var showError = false
    var onAmountChangedListener: OnAmountChangedListener? = null
    /**
     * Holds the last text produced by decimal truncation.
     */
    private var lastAmount = ""
    var listener: AmountValidationListener? = null
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Reads the LiveData, not the EditText: before the first keystroke the value is null, and
     * toString() yields the text "null", which validateAmount treats as empty.
     */
    val amountValue: String
        get() = amountLiveData.value.toString()
    private lateinit var edtAmount: EditText
    /**
     * getOrPut treats a stored null as missing, so an id that finds no view is looked up again on
     * every call.
     */
    fun getCachedView(@IdRes viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById(viewId)
        }
    }
    /**
     * The layout is inflated before any lookup. Dollar mode is applied before the text watcher is
     * attached. At that point onAmountChangedListener is null and showError is false, so the first
     * mode switch neither notifies anyone nor shows an error.
     */
    init {
        inflate(context, R.layout.amount_percent_view, this)
        val amountView = findViewById<TextView>(R.id.txt_amount)
        val percentView = findViewById<TextView>(R.id.txt_percentage)
         edtAmount = findViewById<EditText>(R.id.edt_amount)
        selectDollarMode(amountView,percentView)

        // Both toggles get the same two views; the last argument, 0 for the amount label and 1 for
        // the percent label, is the only difference between the two listeners.
        amountView.setOnClickListener(ToggleClickListener(this, amountView, percentView, 0))
        percentView.setOnClickListener(ToggleClickListener(this, amountView, percentView, 1))

        setupAmountTextWatcher(edtAmount)
    }

    /**
     * The listener hears the current value with the new unit before any restyling. The amount
     * field and symbol label are made visible and txt_coming_soon is hidden.
     */
    fun selectDollarMode(amountView: TextView,percentView: TextView) {
        amountUnit = resources.getString(R.string.dollar_symbol)
        onAmountChangedListener?.onAmountChanged(amountValue.toString(),
            amountUnit            )
        amountView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        amountView.setTextColor(ContextCompat.getColor(context, R.color.brand_primary))
        percentView.setTextColor(ContextCompat.getColor(context, R.color.black))
        amountView.isClickable = false
        percentView.isClickable = true
        percentView.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_100))
        findViewById<TextView>(R.id.txt_coming_soon).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.txt_dollar).visibility = View.VISIBLE
        findViewById<EditText>(R.id.edt_amount).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txt_dollar).text = resources.getString(R.string.dollar_symbol)
        validateAmount(amountValue.toString(), false)
    }

    /**
     * Unlike dollar mode, this leaves the visibility of txt_coming_soon, txt_dollar and edt_amount
     * as it was; txt_dollar shows the percent symbol and validation applies the 100 limit.
     */
    fun selectPercentMode(amountView: TextView,percentView: TextView) {
        amountUnit = resources.getString(R.string.percentage_symbol)
        onAmountChangedListener?.onAmountChanged(amountValue.toString(),
            amountUnit            )
        percentView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        percentView.setTextColor(ContextCompat.getColor(context, R.color.brand_primary))
        amountView.setTextColor(ContextCompat.getColor(context, R.color.black))
        amountView.isClickable = true
        percentView.isClickable = false
        amountView.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_100))
        findViewById<TextView>(R.id.txt_dollar).text = resources.getString(R.string.percentage_symbol)
        validateAmount(amountValue.toString(), true)
    }

    /**
     * errorPresent follows the label's visibility; the message is ignored when hiding.
     */
    fun showAmountError(message: String?, show: Boolean) {
        with(findViewById<TextView>(R.id.txt_amount_validate)) {
            if (show) {
                visibility = View.VISIBLE
                text = message
                errorPresent = true
            } else {
                errorPresent = false
                visibility = View.GONE
            }
        }
    }

    fun validateAmount(amount: String, isPercentage: Boolean): Boolean {
        var validateAmount=false
        if (showError) {
            when {
                amount.isEmpty() || amount == "null" -> {
                    showAmountError(resources.getString(R.string.required), true)
                    validateAmount=true
                }
                isPercentage && AppConstants.formatAmountString(amount).toDouble() > 100.0 -> {
                    showAmountError(resources.getString(R.string.amount_percent_error), true)
                    validateAmount=true
                }
                AppConstants.formatAmountString(amount).toDouble() > 0.0 -> showAmountError(null, false)
                !isPercentage -> {
                    showAmountError(resources.getString(R.string.invalid_autoTransfer_amount), true)
                    validateAmount=true
                }
                else -> {
                    showAmountError(resources.getString(R.string.txt_percentage_error), true)
                    validateAmount=true
                }
            }
        }
        return validateAmount
    }

    /**
     * Focus, click and cursor follow the same flag, so editing of the amount field is switched on
     * or off as a whole.
     */
    fun setupView(isAutoTransferSetupOptionClicked:Boolean){
        edtAmount.isFocusable = isAutoTransferSetupOptionClicked
        edtAmount.isClickable = isAutoTransferSetupOptionClicked
        edtAmount.isCursorVisible = isAutoTransferSetupOptionClicked
    }

    private fun setupAmountTextWatcher(editText:EditText) {
        with(editText) {
            addTextChangedListener(object : TextWatcher {
                // Listeners receive the raw text before truncation, while amountLiveData receives
                // the field's text after it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    listener?.onAmountUpdated(false)
                    onAmountChangedListener?.onAmountChanged(s.toString(), amountUnit)
                    // Cut the input down to at most two decimal places
                    val decimalPlaceLimit = 2
                    val dotIndex = s.toString().indexOf(".")
                    // Example: "12.345" has its dot at index 2 and three digits after it, so it
                    // becomes "12.34". setText re-enters this method, but the new text has only
                    // two decimals, so truncation does not repeat.
                    if (lastAmount!=s && dotIndex != -1 && (s.toString().length - dotIndex) - 1 > decimalPlaceLimit) {
                        lastAmount = s.toString().substring(0, dotIndex + 1 + decimalPlaceLimit)
                        setText(lastAmount)
                        // Keeps the cursor at the end after the text is replaced.
                        setSelection(text?.length ?: 0)
                    }
                    amountLiveData.value = edtAmount.text.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    setFirstLoad(false)
                }
            })
        }
    }

    fun setFirstLoad(firstLoad: Boolean) {
    }

    companion object AmountPercentLayoutCompanion {
        @JvmStatic
        fun formatAmountOnFocusLost(etAmount: EditText, hasFocus: Boolean) {
            if (!hasFocus && (etAmount.text.isNullOrEmpty().not())) {
                etAmount.setText(
                            AppConstants.formatCurrency(
                                AppConstants.formatAmountString(etAmount.text.toString()).toDouble(),
                            false,
                            true
                        ))
            }
        }
    }
}
