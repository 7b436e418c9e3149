/*
 * Binds the payment details layout to a PaymentDetailsFragment and a PayeePaymentViewModel in both
 * directions. Amount, date, frequency and selected-payee LiveData fill the inputs and labels,
 * while edits in the two text inputs are written back through inverse listeners. Each LiveData has
 * a registration slot, 0 to 3, whose change sets the matching dirty bit; the two variable setters
 * set bits 4 and 5, and invalidateAll sets bit 6. executeBindings takes and clears the flags under
 * the lock, re-registers the LiveData whose bits are set, and then updates only the views those
 * bits cover.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import app.billpay.viewmodel.PayeePaymentViewModel
import app.databinding.callback.OnClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.billpay.PaymentDetailsFragment
import com.belrarix.rapidpay.screen.billpay.model.Payee

/**
 * Slots 7 to 15 come from sViewsWithIds by view id, for example txt_input_amount at 12 is cast
 * here to TextInputLayout; the lower slots are not listed there.
 */
class FragmentPaymentDetailsBindingImpl private constructor(
  view: View,
  bindingComponent: DataBindingComponent?,
  os: Array<Any?>
) : PaymentDetailsBinding(
  bindingComponent,
  view,
  os[6] as MaterialButton,
  os[3] as TextInputEditText,
  os[4] as TextInputEditText,
  os[0] as ScrollView,
  os[5] as TextView,
  os[12] as TextInputLayout,
  os[2] as TextView,
  os[15] as TextView,
  os[1] as TextView,
  os[9] as TextView
), OnClickListener.Listener {

  constructor(view: View, bindingComponent: DataBindingComponent?) : this(
    view,
    bindingComponent,
    ViewDataBinding.mapBindings(bindingComponent, view, 16, null, sViewsWithIds)
  )

  /**
   * sourceId is not read, because mCallback with id 1 on the pay button is the only callback; a
   * null amount is passed on as an empty string rather than skipped.
   */
  override fun _internalCallbackOnClick(sourceId: Int) {
    val paymentDetailsFragment: PaymentDetailsFragment? = this.fragment
    if (paymentDetailsFragment != null) {
      val paymentDetailsViewModel: PayeePaymentViewModel = paymentDetailsFragment.paymentDetailsViewModel
      val valueChecked =  paymentDetailsViewModel.amount.value ?: ""
      paymentDetailsViewModel.setAmount(valueChecked, true)
    }

  }

  /**
   * Starts with all bits set, but invalidateAll in init replaces it with 64, the full-rebind bit.
   */
  @JvmField
  var mDirtyFlags: Long = -1L

  init {
    this.payButton.setTag(null)
    this.amountInput.setTag(null)
    this.noteInput.setTag(null)
    this.scrollContainer.setTag(null)
    this.titleText.setTag(null)
    this.feeLabel.setTag(null)
    this.hintLabel.setTag(null)
    setRootTag(view)
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 64
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return if (this.mDirtyFlags != 0.toLong()) true else false
    }
  }

  /**
   * Each registration slot maps to one dirty bit: slot 0 to value 1 here, and slots 1 to 3 through
   * the helpers to values 2, 4 and 8; only fieldId 0 counts as a change, and true tells the base
   * class to schedule a rebind.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        (`object` as MutableLiveData<String?>?)
        if (fieldId == 0) {
          synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 1L
          }
          return true
        }
        return false
      }
      1 -> {
        (`object` as MutableLiveData<String?>?)
        return onChangeViewModelDate(fieldId)
      }
      2 -> {
        (`object` as MutableLiveData<*>?)
        return onChangeViewModelNotes(fieldId)
      }
      3 -> {
        (`object` as MutableLiveData<*>?)
        return onChangeViewModelPayee(fieldId)
      }
    }
    return false
  }

  /**
   * Sets value 4, the bit for registration slot 2, which executeBindings registers to the
   * frequency LiveData.
   */
  fun onChangeViewModelNotes(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags = mDirtyFlags or 4L
      }
      return true
    }
    return false
  }

  fun onChangeViewModelPayee(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags = mDirtyFlags or 8L
      }
      return true
    }
    return false
  }

  fun onChangeViewModelDate(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags = mDirtyFlags or 2L
      }
      return true
    }
    return false
  }

  /**
   * Only ids 187 and 188 belong to this layout; any other id returns false.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    return when (variableId) {
      187 -> {
        setFragment(variable as PaymentDetailsFragment?)
        variableSet
      }
      188 -> {
        setPaymentState(variable as PayeePaymentViewModel?)
        variableSet
      }
      else -> false
    }
  }

  override fun setFragment(paymentDetailsFragment: PaymentDetailsFragment?) {
    this.fragment = paymentDetailsFragment
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 16L
    }
    notifyPropertyChanged(187)
    super.requestRebind()
  }

  /**
   * Value 32 lies in every LiveData mask (97, 98, 100 and 104), so a new view model re-registers
   * and redraws all four LiveData-backed parts.
   */
  override fun setPaymentState(viewModel: PayeePaymentViewModel?) {
    this.paymentState = viewModel
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 32L
    }
    notifyPropertyChanged(188)
    super.requestRebind()
  }

  /**
   * Runs on amountInput edits once a full rebind has attached it; the text goes into the amount
   * LiveData, which through slot 0 sets value 1 and rebinds amountInput, and
   * TextViewBindingAdapter.setText leaves the view alone when its text is unchanged, which ends
   * the round trip.
   */
  @JvmField
  val amountTextListener: InverseBindingListener =
    object : InverseBindingListener {
      override fun onChange() {
        val viewDataBinding: String? = TextViewBindingAdapter.getTextString(amountInput)
        val viewModel: PayeePaymentViewModel? = paymentState
        if (viewModel != null) {
          val liveData: MutableLiveData<String>? = viewModel.amount
          liveData?.value = viewDataBinding
        }
      }
    }
  /**
   * Copies noteInput text into the view model's date LiveData; with no view model the edit is
   * dropped.
   */
  @JvmField
  val dateTextListener: InverseBindingListener =
    object : InverseBindingListener {
      override fun onChange() {
        val viewDataBinding: String? = TextViewBindingAdapter.getTextString(noteInput)
        val viewModel: PayeePaymentViewModel? = paymentState
        if (viewModel != null) {
          val liveData: MutableLiveData<String>? = viewModel.date
          liveData?.value = viewDataBinding
        }
      }
    }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags
      this.mDirtyFlags = 0L
    }
    // Bits 0-3: amount, date, frequency and payee LiveData; 4: fragment; 5: view model; 6: full rebind
    var viewState: String? = null
    var account: String? = null
    var viewState2: String? = null
    var viewState3: String? = null
    var payeeSummary: String? = null
    var viewState4: PayeePaymentViewModel? = this.paymentState
    // Mask 111 is 64 + 32 + 8 + 4 + 2 + 1, every bit except the fragment's 16, so a fragment
    // change alone skips all LiveData work.
    if (dirtyFlags and 111 != 0L) {

      if (dirtyFlags and 97 != 0L) {
        val viewState5: MutableLiveData<String>? = viewState4?.amount
        updateLiveDataRegistration(0, viewState5)
        if (viewState5 != null) {
          viewState2 = viewState5.value
        }
      }
      // Example: a date change sets value 2; 2 and 98 is nonzero, so noteInput is refreshed below,
      // while 2 and 97 is zero, so amountInput is left alone.
      if (dirtyFlags and 98 != 0L) {
        val viewState6: MutableLiveData<String>? = viewState4?.date
        updateLiveDataRegistration(1, viewState6)
        if (viewState6 != null) {
          viewState = viewState6.value
        }
      }
      if (dirtyFlags and 100 != 0L) {
        val viewState7: MutableLiveData<String?>? = viewState4?.frequency
        updateLiveDataRegistration(2, viewState7)
        if (viewState7 != null) {
          viewState3 = viewState7.value
        }
      }
      if (dirtyFlags and 104 != 0L) {
        val viewState8: MutableLiveData<*>? = viewState4?.selectedPayee
        updateLiveDataRegistration(3, viewState8)
        val payee: Payee? = viewState8?.value as Payee?
        var payeeName: String? = null
        var payeeDescription: String? = null
        if (payee != null) {
          account = payee.accountId
          payeeName = payee.payeeName
          payeeDescription = payee.nickName
        }
        // With no payee, both parts stay null and string concatenation gives the literal text null
        // - null, while account stays null and clears hintLabel.
        payeeSummary = payeeName + " - " + payeeDescription
      }
    }
    // The listeners are fixed fields, so click and text-watcher wiring happens only on a full
    // rebind; until then, edits do not reach the view model.
    if (dirtyFlags and 64 != 0L) {
      this.payButton.setOnClickListener(this.mCallback)
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, null as androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged?,
      null as androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged?,
      null as androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged?, this.amountTextListener)
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteInput, null as androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged?,
      null as androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged?,
      null as androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged?, this.dateTextListener)
    }
    if (dirtyFlags and 97 != 0L) {

      TextViewBindingAdapter.setText(this.amountInput, viewState2)
    }
    if (dirtyFlags and 98 != 0L) {

      TextViewBindingAdapter.setText(this.noteInput, viewState)
    }
    if (dirtyFlags and 100 != 0L) {

      TextViewBindingAdapter.setText(this.titleText, viewState3)
    }
    if (dirtyFlags and 104 != 0L) {
      TextViewBindingAdapter.setText(this.feeLabel, payeeSummary)
      TextViewBindingAdapter.setText(this.hintLabel, account)
    }
  }

  @JvmField
  val mCallback: OnClickListener = OnClickListener(this, 1)
  /**
   * The constructor's casts of os[9], os[12] and os[15] depend on these slot positions.
   */
  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray().also {
      it.put(R.id.guideline_begin, 7)
      it.put(R.id.guideline_end, 8)
      it.put(R.id.txt_setup_recurring_payment, 9)
      it.put(R.id.divider_line, 10)
      it.put(R.id.divider, 11)
      it.put(R.id.txt_input_amount, 12)
      it.put(R.id.txt_input_payment_date, 13)
      it.put(R.id.txt_delivery_date, 14)
      it.put(R.id.txt_notes, 15)
    }
  }
}
