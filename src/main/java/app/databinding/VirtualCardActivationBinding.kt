/*
 * Binds a PIN activation form to a VirtualCardActivationViewModel. It keeps two text inputs in
 * two-way sync with the view model's confirmPin and pin LiveData and handles the submit button.
 * Setters and LiveData callbacks OR bits into mDirtyFlags, and executeBindings takes and clears
 * them under the lock before updating only the affected inputs. The included recipient account
 * layout is a child binding that receives invalidation, pending checks, the lifecycle owner and
 * execution. The submit click runs every validation on the view model, then either only enables
 * submission or starts card activation or validation answers.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.databinding.callback.OnClickListener
import app.model2.AccountType2 as AccountType
import app.session.SessionState
import app.viewmodel.card.VirtualCardActivationViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.virtualcard.VirtualCardActivationFragment

/**
 * Slots of the 14-entry mapBindings array are cast to the superclass views: 5 is the included
 * child binding, 10 the dynamic_view LinearLayout, and 11 and 12 the two TextInputLayouts. Slots 6
 * to 9 are filled but not kept.
 */
class VirtualCardActivationBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    `objects`: Array<Any?>
) : ScrollFormBinding(bindingComponent, view, `objects`[4] as MaterialButton, `objects`[10] as LinearLayout, `objects`[3] as TextInputEditText, `objects`[2] as TextInputEditText, `objects`[13] as Group, `objects`[0] as NestedScrollView, `objects`[5] as RecipientAccountBinding, `objects`[12] as TextInputLayout, `objects`[11] as TextInputLayout, `objects`[1] as ConstraintLayout, ), OnClickListener.Listener{

  constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds))

  // dirty flag
  /* flag mapping
        flag 0 (0x1L): includedLayout
        flag 1 (0x2L): viewModel.confirmPin
        flag 2 (0x4L): viewModel.pin
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
  @JvmField
  var mDirtyFlags = -1L

  /**
   * Source id 1 is passed back to _internalCallbackOnClick. It is built before invalidateAll, so
   * the first pass can attach it to submitButton.
   */
  @JvmField
  val activateClickCallback: OnClickListener?

  init {
    submitButton.setTag(null)
    confirmInput.setTag(null)
    amountInput.setTag(null)
    scrollView.setTag(null)
    setContainedBinding(includedLayout)
    rootLayout.setTag(null)
    setRootTag(view)
    activateClickCallback = OnClickListener(this, 1)
    invalidateAll()
  }

  /**
   * Only bit 0x20 remains, and every mask in executeBindings includes it, so the next pass reads
   * both LiveData, sets both inputs and attaches the click listener and text watchers. The mapping
   * uses no bit 0x8.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 32L
    }
    includedLayout.invalidateAll()
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
          if (mDirtyFlags != 0L) {
              return true
          }
      }
      if (includedLayout.hasPendingBindings()) {
          return true
      }
      return false
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    includedLayout.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * Id 294 is accepted and cast, so a value of the wrong type still throws, but nothing is stored
   * and no rebind is requested.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    when (variableId) {
      294 -> {
        // The fragment variable is not read by any binding expression
        variable as VirtualCardActivationFragment?
      }
      295 -> {
        setViewModel(variable as VirtualCardActivationViewModel?)
      }
      else -> {
        variableSet = false
      }
    }
    return variableSet
  }

  /**
   * Bit 0x10 matches 0x32 and 0x34, so both inputs are re-read and their LiveData re-registered,
   * but the listeners are not re-attached.
   */
  public override fun setViewModel(viewModel: VirtualCardActivationViewModel?) {
    this.mViewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x10L
    }
    notifyPropertyChanged(295)
    super.requestRebind()
  }

  override fun clearForm() {}

  /**
   * Slot 0 is the child binding; slots 1 and 2 are the LiveData registered for confirmPin and pin.
   * A true result schedules a rebind, and other slots or field ids return false.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        `object` as RecipientAccountBinding?
        var changed = false
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
            changed = true
          }
        }
        return changed
      }
      1 -> {
        `object` as MutableLiveData<*>?
        return onChangeViewModelConfirmPin(fieldId)
      }
      2 -> {
        `object` as MutableLiveData<*>?
        return onChangeViewModelPin(fieldId)
      }
    }
    return false
  }

  fun onChangeViewModelConfirmPin(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
          return true
        }
      }
    }
    return false
  }

  fun onChangeViewModelPin(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
          return true
        }
      }
    }
    return false
  }

  /**
   * Example: typing into amountInput writes pin through secondInputListener and onFieldChange sets
   * 0x4. This pass then matches only 0x36 and 0x34, so amountInput is the only input rewritten.
   */
  public override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var viewModelConfirmPinValue: String? = null
    val viewModel = mViewModel
    var viewModelPinValue: String? = null
    if ((dirtyFlags and 0x36L) != 0L) {
      if ((dirtyFlags and 0x32L) != 0L) {
            // read viewModel.confirmPin.getValue()
            val viewModelConfirmPin = viewModel?.confirmPin
            updateLiveDataRegistration(1, viewModelConfirmPin)
            viewModelConfirmPinValue = viewModelConfirmPin?.getValue()
      }
      if ((dirtyFlags and 0x34L) != 0L) {
            // read viewModel.pin.getValue()
            val viewModelPin = viewModel?.pin
            updateLiveDataRegistration(2, viewModelPin)
            viewModelPinValue = viewModelPin?.getValue()
      }
    }
    if ((dirtyFlags and 0x20L) != 0L) {
      this.submitButton.setOnClickListener(activateClickCallback)
      // confirmInput writes back to confirmPin and amountInput writes back to pin. Each watcher
      // fires after an edit.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, firstInputListener)
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, secondInputListener)
    }
    if ((dirtyFlags and 0x32L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, viewModelConfirmPinValue)
    }
    if ((dirtyFlags and 0x34L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelPinValue)
    }
    // The child binding runs on every pass, regardless of its 0x1 bit.
    executeBindingsOn(includedLayout)
  }

  // Validates the inputs and then activates the card or submits the validation answers
  public override fun _internalCallbackOnClick(sourceId: Int ) {
    // With no view model set, the click is ignored.
    val viewModel = mViewModel

    if (viewModel != null) {
        // validationEnabled is set and isEditing cleared before any check, so both reflect this
        // click even when submission stops later.
        viewModel.validationEnabled.setValue(true)
        viewModel.isEditing = false
          // For the AC account type the PIN fields are not validated and both errors are cleared.
          // Otherwise a null pin or confirmPin is validated as an empty string.
          val viewModelDashboardValueAccountTypeAC = (viewModel.getDashboardValue() == AccountType.AC.value)
          val viewModelConfirmPinError = viewModel.confirmPinError
          val viewModelPinError = viewModel.pinError
          if(viewModelDashboardValueAccountTypeAC) {
              viewModelPinError.value = null
              viewModelConfirmPinError.value = null
          }else{
              val viewModelPinValue = viewModel.pin.value
              viewModel.validatePin(viewModelPinValue?:"")
              val viewModelConfirmPinValue = viewModel.confirmPin.value
              viewModel.validateConfirmPin(viewModelConfirmPinValue?:"")
          }

              // validationFieldTypes must be non-null here or the !! throws. Each index i looks up
              // the value keyed by the i-th field type in the i-th fieldValues map and validates
              // it, treating a missing value as empty.
              for(i in 0 until viewModel.validationFieldTypes!!.size){
                  var field = viewModel.fieldValues.get(i).get(viewModel.validationFieldTypes!!.get(i))
                  if(field == null){
                      field = ""
                  }
                  viewModel.validateFieldInput(i, field)
              }

              // Any non-null value in any fieldInitialValues map sets isEditing back to true,
              // which stops the submission below. Empty maps, or maps holding only nulls, leave it
              // false.
              for(initVals in viewModel.fieldInitialValues) {
                  val set = initVals.keys
                  val iterator = set.iterator()
                  while(iterator.hasNext()){
                      val key = iterator.next()
                      val value = initVals.get(key)
                      if(value != null){
                          viewModel.isEditing = true
                      }
                  }
              }

        // Submission needs isEditing false and both errors null, and the errors are read after the
        // validation calls above.
        if (!viewModel.isEditing && viewModelPinError.value == null && viewModelConfirmPinError.value == null) {

            // A cached profile card at the selected index that is visible, with no badge on the
            // selected virtual card, only enables submit. A missing or hidden card, or a badge,
            // sets loading and sends a request.
            val profileCard = SessionState.profileCache.get(viewModel.selectedCardIndex)
            if (profileCard != null && profileCard.visible && !viewModel.getSelectedVirtualCard().hasBadge) {
                viewModel.submitEnabled.value = true
            } else {

                viewModel.loading.setValue(true)

                // A non-empty dashboard value equal to AC sends the validation answers; any other
                // value activates the card.
                if(viewModel.getDashboardValue().isNotEmpty() && viewModel.getDashboardValue() == AccountType.AC.value) {
                    viewModel.performValidationAnswers()
                }else{
                    viewModel.activateCard()
                }
            }

        }
    }
  }
  @JvmField
  val firstInputListener: InverseBindingListener = object : InverseBindingListener{
    // Copies confirmInput's text into confirmPin, skipping when no view model or LiveData is set.
    // The resulting LiveData change comes back through onFieldChange.
    override fun onChange() {
            // Inverse of viewModel.confirmPin.getValue()
            //         is viewModel.confirmPin.setValue(callbackArg0)
            val callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmInput)
            val viewModel = mViewModel

            if (viewModel != null) {
                val viewModelConfirmPin = viewModel.confirmPin
                if (viewModelConfirmPin != null) {
                    viewModelConfirmPin.value = callbackArg0
                }
            }
        }
  }
  @JvmField
  val secondInputListener: InverseBindingListener = object : InverseBindingListener{
    override fun onChange() {
            // Inverse of viewModel.pin.getValue()
            //         is viewModel.pin.setValue(callbackArg0)
            val callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput)
            val viewModel = mViewModel

            if (viewModel != null) {
                val viewModelPin = viewModel.pin
                if (viewModelPin != null) {
                    viewModelPin.value = callbackArg0
                }
            }
        }
  }
  companion object {
    private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts?
    @JvmField
    val sViewsWithIds: android.util.SparseIntArray?
    init {
        // The root layout at slot 1 holds the included recipient account layout, which is bound
        // into slot 5. The ids below find the untagged views in slots 6 to 13.
        val includes = androidx.databinding.ViewDataBinding.IncludedLayouts(14)
        includes.setIncludes(1,
            arrayOf("recipient_account_info" ),
            intArrayOf(5),
            intArrayOf(R.layout.recipient_account_info)
            )
        sIncludes = includes
        val viewsWithIds = android.util.SparseIntArray()
        viewsWithIds.put(R.id.guideline_begin, 6)
        viewsWithIds.put(R.id.guideline_end, 7)
        viewsWithIds.put(R.id.txt_validate_info_title, 8)
        viewsWithIds.put(R.id.txt_validate_info, 9)
        viewsWithIds.put(R.id.dynamic_view, 10)
        viewsWithIds.put(R.id.txt_four_digit_pin, 11)
        viewsWithIds.put(R.id.txt_confirm_pin, 12)
        viewsWithIds.put(R.id.group, 13)
        sViewsWithIds = viewsWithIds
    }

  }
}
