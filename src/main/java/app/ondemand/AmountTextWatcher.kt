/*
 * Checks the on-demand amount field after each edit and sets or clears the TextInputLayout error.
 * An entry is rejected when it is empty, a lone dot, below the view model's tax amount, or above
 * its total amount. Wage transfers are also capped by the current pay period's remaining daily
 * allowance. Only afterTextChanged does any work.
 */
package app.ondemand

import android.text.Editable
import android.text.TextWatcher
import app.session.SessionState
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.ondemand.OnDemandFragment

internal class AmountTextWatcher(
  private val fragment: OnDemandFragment,
  private val layout: TextInputLayout,
  private val errorMessage: String
) : TextWatcher {
  override fun afterTextChanged(s: Editable) {
    val amount = s.toString()
    val shouldShowError = when {
      amount.isEmpty() -> true
      amount.length == 1 && amount[0].toString() == "." -> true
      amount.toDouble() < fragment.onDemandViewModel.taxAmountText.value!!.toDouble() -> true
      amount.toFloat() > fragment.onDemandViewModel.totalAmount.value!!.toFloat() -> true
      else -> false
    }
    when {
      shouldShowError -> {
        layout.error = errorMessage
        layout.isErrorEnabled = true
      }

      // Wage transfers may not exceed what is still available for the current day
      SessionState.currentPayPeriod?.currentDayAmountMax != null &&
          fragment.onDemandViewModel.isWages &&
          amount.toDouble() >
          // For example, with currentDayAmountMax 500 and currentDayAmount 320, any amount above
          // 180 gets the max-amount error. A null currentDayAmount counts as 0.
          SessionState.currentPayPeriod!!.currentDayAmountMax!! - (SessionState.currentPayPeriod!!.currentDayAmount ?: 0) -> {
        layout.error = fragment.resources.getString(R.string.error_larger_than_max_amount)
        layout.isErrorEnabled = true
      }

      else -> {
        // This branch runs only when every check has passed, and it clears any error shown
        // earlier.
        layout.isErrorEnabled = false
      }
    }
  }

  override fun beforeTextChanged(
    s: CharSequence,
    start: Int,
    count: Int,
    after: Int
  ) {
    // no-op
  }

  override fun onTextChanged(
    s: CharSequence,
    start: Int,
    before: Int,
    count: Int
  ) {
    // no-op
  }
}
