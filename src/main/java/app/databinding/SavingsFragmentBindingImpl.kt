/*
 * Binds a savings screen layout to a TransferViewModel and a SavingsFragment. It keeps two text
 * views in two-way sync with the view model's balanceText and feeText LiveData, and sends two
 * button clicks back to the fragment. Setters and LiveData change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock, then updates just the views whose bits are set. The included card detail layout is a
 * child binding, so invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to it, while clicks read the fragment's savingsViewModel at click time.
 */
package app.databinding

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.databinding.callback.OnClickListener
import com.belrarix.rapidpay.core.data.model.AccountStatus
import app.savings.model.Bank
import app.savings.nav.ActionSavingsFragmentToSavingsActivityFragment
import app.savings.nav.ActionSavingsFragmentToSavingsAgreementFragment
import savings.viewmodel.TransferViewModel
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.savings.SavingsFragment

/**
 * Each superclass argument is the view mapBindings stored at a fixed slot of the 16-entry array:
 * slot 0 is the root ScrollView and slot 8 the included child binding. Slots 9 to 12 are filled
 * but not kept.
 */
class SavingsFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    `objects`: Array<Any?>
) : SavingsFragmentBinding(bindingComponent, view, `objects`[5] as MaterialButton, `objects`[2] as ConstraintLayout, `objects`[13] as Group, `objects`[7] as View, `objects`[0] as ScrollView, `objects`[8] as RecipientAccountInfoBinding, `objects`[3] as TextView, `objects`[14] as TextView, `objects`[15] as TextView, `objects`[4] as TextView, `objects`[6] as TextView, ), OnClickListener.Listener{

  constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
      ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds))

  // dirty flag
  /* flag mapping
        flag 0 (0x1L): recipientAccountInfo
        flag 1 (0x2L): viewModel.balanceText
        flag 2 (0x4L): viewModel.feeText
        flag 3 (0x8L): sourceFragment
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
  @JvmField
  var mDirtyFlags = -1L

  /**
   * Both callbacks call _internalCallbackOnClick with their source id. They are created in init
   * before invalidateAll, so the first binding pass can attach them.
   */
  @JvmField
  val linkClickCallback: OnClickListener?
  @JvmField
  val savingsClickCallback: OnClickListener?

  init {
    // Clearing the tags removes the binding tags the layout carried for mapBindings once the views
    // have been located.
    savingsButton.setTag(null)
    contentLayout.setTag(null)
    (`objects`[1] as ConstraintLayout).setTag(null)
    scrollView.setTag(null)
    setContainedBinding(recipientAccountInfo)
    balanceTextView.setTag(null)
    feeTextView.setTag(null)
    payButton.setTag(null)
    setRootTag(view)
    // Source id 2 is attached to payButton and source id 1 to savingsButton in executeBindings.
    linkClickCallback = OnClickListener(this, 2)
    savingsClickCallback = OnClickListener(this, 1)
    invalidateAll()
  }

  /**
   * Replacing the flags with 0x20, rather than OR-ing, leaves only the first-binding bit. Because
   * 0x20 is in every mask in executeBindings, the next pass re-reads both LiveData, sets both
   * texts and attaches the listeners and watchers.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 32L
    }
    recipientAccountInfo.invalidateAll()
    requestRebind()
  }

  /**
   * True while this binding has unconsumed bits or the child binding reports pending work of its
   * own.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
          if (mDirtyFlags != 0L) {
              return true
          }
      }
      if (recipientAccountInfo.hasPendingBindings()) {
          return true
      }
      return false
  }

  /**
   * Forwarding the owner lets the child binding observe its own LiveData under the same lifecycle.
   */
  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    recipientAccountInfo.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * Returns false for any other id, so the caller can tell that the variable does not belong to
   * this layout.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    when (variableId) {
      239 -> {
        setSourceFragment(variable as SavingsFragment?)
      }
      250 -> {
        setViewModel(variable as TransferViewModel?)
      }
      else -> {
        variableSet = false
      }
    }
    return variableSet
  }

  /**
   * Bit 0x8 is in none of the masks in executeBindings, so setting the fragment triggers a pass
   * that changes no view. The fragment is only read when a button is clicked.
   */
  public override fun setSourceFragment(sourceFragment: SavingsFragment?) {
    this.sourceFragment = sourceFragment
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(239)
    super.requestRebind()
  }

  /**
   * Bit 0x10 matches both 0x32 and 0x34, so a new view model re-registers both LiveData observers
   * and rewrites both texts, but does not re-attach the listeners.
   */
  public override fun setViewModel(viewModel: TransferViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x10L
    }
    notifyPropertyChanged(250)
    super.requestRebind()
  }

  /**
   * localFieldId 0 is the child binding; 1 and 2 are the slots given to updateLiveDataRegistration
   * for balanceText and feeText. Returning true asks the base class to schedule a rebind, and any
   * other id is ignored.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        `object` as RecipientAccountInfoBinding?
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
        return onChangeViewModelBalanceText(fieldId)
      }
      2 -> {
        `object` as MutableLiveData<*>?
        return onChangeViewModelFeeText(fieldId)
      }
    }
    return false
  }

  /**
   * Only field id 0, the LiveData value itself, marks balanceText dirty. For example, a new value
   * sets 0x2, which passes only the 0x32 check in executeBindings.
   */
  fun onChangeViewModelBalanceText(fieldId: Int): Boolean {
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

  fun onChangeViewModelFeeText(fieldId: Int): Boolean {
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
   * Flags are copied and cleared under the lock, so changes that arrive during the pass are kept
   * for the next one. Example: after a balanceText change dirtyFlags is 0x2, so 0x36 and 0x32
   * match but 0x34 and 0x20 do not, and only balanceTextView is rewritten.
   */
  public override fun executeBindings() {
    var balanceTextValue: String? = null
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel = viewModel
    var feeTextValue: String? = null
    if ((dirtyFlags and 0x36L) != 0L) {
      if ((dirtyFlags and 0x32L) != 0L) {
            // read viewModel.balanceText.getValue()
            val viewModelBalanceText = viewModel?.balanceText
            // Registering slot 1 with the current LiveData, or with null, moves the observer when
            // the view model changes, and that observer is what routes later changes to
            // onFieldChange.
            updateLiveDataRegistration(1, viewModelBalanceText)
            balanceTextValue = viewModelBalanceText?.getValue()
      }
      if ((dirtyFlags and 0x34L) != 0L) {
            // read viewModel.feeText.getValue()
            val viewModelFeeText = viewModel?.feeText
            updateLiveDataRegistration(2, viewModelFeeText)
            feeTextValue = viewModelFeeText?.getValue()
      }
    }
    if ((dirtyFlags and 0x20L) != 0L) {
      this.savingsButton.setOnClickListener(savingsClickCallback)
      // The watchers call the inverse listeners after user edits, writing the text back into the
      // view model. The null arguments leave the before, on and after text hooks unset.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.balanceTextView, null, null, null, firstInputListener)
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feeTextView, null, null, null, secondInputListener)
      this.payButton.setOnClickListener(linkClickCallback)
    }
    if ((dirtyFlags and 0x32L) != 0L) {
      // A user edit writes to LiveData, which leads back here. TextViewBindingAdapter.setText
      // leaves the view alone when the text is unchanged, which ends that loop.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceTextView, balanceTextValue)
    }
    if ((dirtyFlags and 0x34L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeTextView, feeTextValue)
    }
    // The child binding is executed after this one on every pass, whether or not its 0x1 bit was
    // set.
    executeBindingsOn(recipientAccountInfo)
  }

  // Source 1 opens the savings screens, source 2 opens the bank link
  public override fun _internalCallbackOnClick(sourceId: Int ) {
    // With no fragment set, both clicks do nothing.
    val sourceFragment = sourceFragment

    if (sourceId == 2) {

        if (sourceFragment != null) {
            val savingsViewModel = sourceFragment.savingsViewModel
            val viewModelSelectedIndex = savingsViewModel.selectedIndex
            val greenDotBankId = Bank.GREEN_DOT_BANK.id
            val viewModelLinkPrefix = savingsViewModel.resourceBaseUrl
            // A null selected index, or any id other than the bank constant's id read above, picks
            // the first link resource. Only an exact match uses the other one, and both are
            // appended to resourceBaseUrl.
            if (viewModelSelectedIndex == null || viewModelSelectedIndex != greenDotBankId) {
                sourceFragment.openLink(viewModelLinkPrefix + sourceFragment.resources.getString(R.string.pathward_link2))
            } else {
                sourceFragment.openLink(viewModelLinkPrefix + sourceFragment.resources.getString(R.string.green_dot_link2))
            }
        }
    }
    else if (sourceId == 1) {

        if (sourceFragment != null) {

             // A status equal to the OPEN type clears isLoading and goes to the activity
             // destination. Any other status sets isLoading and goes to the agreement destination,
             // which also receives the selected index.
             if(sourceFragment.savingsViewModel.savingsAccountStatus == AccountStatus.OPEN.type) {

                  val savingsViewModel = sourceFragment.savingsViewModel
                  savingsViewModel.isLoading = false
                  val viewModelRecipientCardInfo = savingsViewModel.recipientCardInfo
                  val viewModelRecipientCardInfoValue = viewModelRecipientCardInfo.value
                  // A null recipientCardInfo value passes a null external id on to the
                  // destination.
                  val viewModelRecipientCardInfoValueCardExternalID = viewModelRecipientCardInfoValue?.cardExternalID
                  val viewModelCardNumber = sourceFragment.savingsViewModel.referenceNumber
                  sourceFragment.navigateTo(ActionSavingsFragmentToSavingsActivityFragment(
                      viewModelRecipientCardInfoValueCardExternalID, viewModelCardNumber))

             }else{

                  val savingsViewModel = sourceFragment.savingsViewModel
                  savingsViewModel.isLoading = true
                  val viewModelRecipientCardInfo = savingsViewModel.recipientCardInfo
                  val viewModelRecipientCardInfoValue = viewModelRecipientCardInfo.value
                  val viewModelRecipientCardInfoValueCardExternalID = viewModelRecipientCardInfoValue?.cardExternalID
                  val viewModelCardNumber = sourceFragment.savingsViewModel.referenceNumber
                  // Kotlin's toString on a null index yields the text "null".
                  val viewModelSelectedIndex = sourceFragment.savingsViewModel.selectedIndex.toString()
                  sourceFragment.navigateTo(ActionSavingsFragmentToSavingsAgreementFragment(
                      viewModelRecipientCardInfoValueCardExternalID, viewModelCardNumber,
                      viewModelSelectedIndex))

             }
        }
    }
  }
  @JvmField
  val firstInputListener: InverseBindingListener = object : InverseBindingListener{
    // Reads the view's current text and writes it into balanceText. It does nothing while no view
    // model or no LiveData is set.
    override fun onChange() {
            // Inverse of viewModel.balanceText.getValue()
            //         is viewModel.balanceText.setValue(callbackArg0)
            val callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(balanceTextView)
            val viewModel = viewModel

            if (viewModel != null) {
                val viewModelBalanceText = viewModel.balanceText
                if (viewModelBalanceText != null) {
                    viewModelBalanceText.value = callbackArg0
                }
            }
        }
  }
  @JvmField
  val secondInputListener: InverseBindingListener = object : InverseBindingListener{
    override fun onChange() {
            // Inverse of viewModel.feeText.getValue()
            //         is viewModel.feeText.setValue(callbackArg0)
            val callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(feeTextView)
            val viewModel = viewModel

            if (viewModel != null) {
                val viewModelFeeText = viewModel.feeText
                if (viewModelFeeText != null) {
                    viewModelFeeText.value = callbackArg0
                }
            }
        }
  }
  companion object {
    private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts?
    @JvmField
    val sViewsWithIds: android.util.SparseIntArray?
    init {
        // Slot 2, the content layout, contains the included card detail layout, whose binding is
        // placed in slot 8. The ids below locate untagged views by id, and the count of 16 matches
        // the mapBindings call.
        val includes = androidx.databinding.ViewDataBinding.IncludedLayouts(16)
        includes.setIncludes(2,
            arrayOf("rapid_card_detail_view" ),
            intArrayOf(8),
            intArrayOf(R.layout.rapid_card_detail_view)
            )
        sIncludes = includes
        val viewsWithIds = android.util.SparseIntArray()
        viewsWithIds.put(R.id.no_pay_card, 7)
        viewsWithIds.put(R.id.guideline_begin, 9)
        viewsWithIds.put(R.id.guideline_end, 10)
        viewsWithIds.put(R.id.txt_cards_available, 11)
        viewsWithIds.put(R.id.txt_savings_available, 12)
        viewsWithIds.put(R.id.group_savings, 13)
        viewsWithIds.put(R.id.txt_enroll_note, 14)
        viewsWithIds.put(R.id.txt_note, 15)
        sViewsWithIds = viewsWithIds
    }

  }
}
