/*
 * Binds the on-demand summary layout to a summary view model and a fragment, putting five LiveData
 * strings into text views and sending three view clicks back through one onClick. Every change is
 * recorded as a bit in mDirtyFlags under a lock. LiveData changes arrive through onFieldChange,
 * variable changes through setFragment and setSummary, and invalidateAll sets the full-binding
 * bit. executeBindings takes and clears the flags in one locked step, then refreshes only the
 * views whose bits are set, re-registering LiveData observers as it reads them. The secondary
 * constructor runs mapBindings first, because the superclass views are taken from the array it
 * returns.
 */
package app.databinding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import app.databinding.callback.ClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.ondemand.OnDemandSummaryFragment
import app.ondemand2.OnDemandSummaryViewModel
import util.InteractionTracker

/**
 * The superclass gets its views by slot in the mapBindings array: slots 9 to 23 come from
 * sViewsWithIds and the lower slots from tagged views, so each cast depends on that layout.
 */
class OnDemandSummaryBindingImpl private constructor(
  component: DataBindingComponent?,
  view: View,
  os: Array<Any?>
) : OnDemandSummaryBinding(component, view, os[8] as MaterialButton,
    os[6] as ImageView, os[0] as ScrollView, os[11] as Slider,
    os[23] as TextView, os[7] as TextView, os[4] as TextView,
    os[15] as TextView, os[2] as TextView, os[21] as TextView,
    os[5] as TextView, os[1] as TextView, os[3] as TextView), ClickHandler.ClickCallback {
  /**
   * Bit layout: 0x1 to 0x10 are the five LiveData fields in local field id order, 0x20 is the
   * fragment, 0x40 is the summary and 0x80 is a full invalidation. The value starts at -1 (all
   * bits set) until init's invalidateAll replaces it with 0x80.
   */
  var mDirtyFlags: Long = -1

  /**
   * Local field ids 0 to 4 match the ids given to updateLiveDataRegistration. Only fieldId 0 sets
   * a bit and returns true, and any unknown localFieldId returns false.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      LOCAL_FIELD_VIEW_MODEL_REMAINING_BALANCE -> {
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
          }
          return true
        }
        return false
      }
      LOCAL_FIELD_VIEW_MODEL_TRANSFER_FEE -> {
        return onChangeViewModelTransferFee(fieldId)
      }
      LOCAL_FIELD_VIEW_MODEL_FEE -> {
        return onChangeViewModelFee(fieldId)
      }
      LOCAL_FIELD_VIEW_MODEL_TRANS_AMOUNT -> {
        return onChangeViewModelTransAmount(fieldId)
      }
      LOCAL_FIELD_VIEW_MODEL_NET_AMOUNT -> {
        return onChangeViewModelNetAmount(fieldId)
      }
    }
    return false
  }

  /**
   * Each onChangeViewModel helper ORs in the one bit for its field and returns true only for
   * fieldId 0. Any other fieldId leaves the flags unchanged.
   */
  fun onChangeViewModelNetAmount(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
      }
    }
    return false
  }

  fun onChangeViewModelFee(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }

  fun onChangeViewModelTransferFee(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }

  fun onChangeViewModelTransAmount(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
      }
    }
    return false
  }

  /**
   * Example: after setSummary alone the flags are 0x40, and every per-field mask (0xc1, 0xc2,
   * 0xc4, 0xc8, 0xd0) contains 0x40, so all five LiveData are re-read. If only remainingText
   * changes, the flags are 0x1 and only referenceText is rewritten.
   */
  public override fun executeBindings() {
    var viewModelRemainingBalanceGetValue: String? = null
    var viewModelTransferFeeText: String? = null
    var viewModelFeeGetValue: String? = null
    var viewModelTransAmountText: String? = null
    var viewModelNetAmountText: String? = null
    val dirtyFlags: Long
    // Copying and clearing under the lock means changes that arrive during this pass set fresh
    // bits for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel = summary
    // 0xdf covers every bit except 0x20, so setting only the fragment skips all text work; onClick
    // reads the fragment when a click happens.
    if (dirtyFlags and 0xdfL != 0L) {
      if (dirtyFlags and 0xc1L != 0L) {
        val remainingBalance: LiveData<String>? = viewModel?.remainingText
        // Registering on every pass moves the observer to the current view model's LiveData, or
        // drops it when viewModel is null.
        updateLiveDataRegistration(LOCAL_FIELD_VIEW_MODEL_REMAINING_BALANCE, remainingBalance)
        viewModelRemainingBalanceGetValue = remainingBalance?.value
      }
      if (dirtyFlags and 0xc2L != 0L) {
        val transferFee: LiveData<String>? = viewModel?.feeText
        updateLiveDataRegistration(LOCAL_FIELD_VIEW_MODEL_TRANSFER_FEE, transferFee)
        viewModelTransferFeeText = "-\$" + transferFee?.value
      }
      if (dirtyFlags and 0xc4L != 0L) {
        val fee: LiveData<String>? = viewModel?.balanceText
        updateLiveDataRegistration(LOCAL_FIELD_VIEW_MODEL_FEE, fee)
        viewModelFeeGetValue = fee?.value
      }
      if (dirtyFlags and 0xc8L != 0L) {
        val transAmount: LiveData<String>? = viewModel?.amountInput
        updateLiveDataRegistration(LOCAL_FIELD_VIEW_MODEL_TRANS_AMOUNT, transAmount)
        viewModelTransAmountText = "\$" + transAmount?.value
      }
      if (dirtyFlags and 0xd0L != 0L) {
        val netAmount: LiveData<String>? = viewModel?.totalText
        updateLiveDataRegistration(LOCAL_FIELD_VIEW_MODEL_NET_AMOUNT, netAmount)
        viewModelNetAmountText = "-\$" + netAmount?.value
      }
    }
    // Listeners are attached only on a full invalidation, because the three handlers are fixed for
    // the life of this binding.
    if (dirtyFlags and 0x80L != 0L) {
      this.confirmButton.setOnClickListener(mCallbackToggle)
      this.iconView.setOnClickListener(mCallbackCheck)
      this.feeText.setOnClickListener(mCallbackAgreement)
    }
    // These setText calls use the same masks as the reads above, so a view is written only when
    // its value was just computed.
    if (dirtyFlags and 0xc4L != 0L) {
      TextViewBindingAdapter.setText(this.dateText, viewModelFeeGetValue)
    }
    if (dirtyFlags and 0xc2L != 0L) {
      TextViewBindingAdapter.setText(this.statusText, viewModelTransferFeeText)
    }
    if (dirtyFlags and 0xc1L != 0L) {
      TextViewBindingAdapter.setText(this.referenceText, viewModelRemainingBalanceGetValue)
    }
    if (dirtyFlags and 0xc8L != 0L) {
      TextViewBindingAdapter.setText(this.noteText, viewModelTransAmountText)
    }
    if (dirtyFlags and 0xd0L != 0L) {
      TextViewBindingAdapter.setText(this.footerText, viewModelNetAmountText)
    }
  }

  /**
   * The sourceId values 1, 2 and 3 are the ids given in init to mCallbackCheck (iconView),
   * mCallbackAgreement (feeText) and mCallbackToggle (confirmButton).
   */
  override fun onClick(sourceId: Int) {
    when (sourceId) {
      1 -> {
        // terms checkbox: flips the accepted state and its icon
        val fragment = fragment
        if (fragment != null) {
          InteractionTracker.onInteraction()
          // Both branches invert termsAccepted and swap the icon together, so the drawable always
          // matches the stored state. Nothing happens when no fragment is bound.
          if (!fragment.onDemandSummaryViewModel.termsAccepted) {
            fragment.onDemandSummaryFragmentBinding.iconView.setImageDrawable(
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_circle_check))
            fragment.onDemandSummaryViewModel.termsAccepted = true
          } else {
            fragment.onDemandSummaryFragmentBinding.iconView.setImageDrawable(
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_circle_uncheck_brand))
            fragment.onDemandSummaryViewModel.termsAccepted = false
          }
        }
      }
      2 -> {
        // agreement link: opens the agreement document in a browser
        val fragment = fragment
        if (fragment != null) {
          // The address is a fixed viewer prefix plus the agreement string resource.
          // ActivityNotFoundException is caught, so a device with no matching app shows a toast
          // instead of crashing.
          val url = "https://docs.google.com/gview?embedded=true&url=" +
              fragment.resources.getString(R.string.onDemand_agreement_1)
          val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
          intent.addCategory("android.intent.category.BROWSABLE")
          try {
            fragment.startActivity(Intent.createChooser(intent,
                fragment.resources.getString(R.string.browse_with)))
          } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.requireContext(), "No application can handle the link",
                Toast.LENGTH_SHORT).show()
          }
        }
      }
      3 -> {
        // confirm button
        val summary = summary
        if (summary != null) {
          // Confirming sets payoutStatusCode to null when terms are accepted and to 1 otherwise.
          // Nothing happens when no summary is bound.
          if (summary.termsAccepted) {
            summary.payoutStatusCode.value = null
          } else {
            summary.payoutStatusCode.value = 1
          }
        }
      }
    }
  }

  /**
   * Returns true while any dirty bit remains, including right after construction, because init
   * leaves 0x80 set.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  /**
   * This assigns instead of ORing, so pending bits are dropped. 0x80 alone is enough because every
   * mask in executeBindings includes it.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L
    }
    requestRebind()
  }

  /**
   * Returns false for any other variable id, so the caller knows this binding did not accept the
   * variable.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    if (166 == variableId) {
      setFragment(variable as OnDemandSummaryFragment?)
    }
    else if (167 == variableId) {
      setSummary(variable as OnDemandSummaryViewModel?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  /**
   * The 0x20 bit is not part of any executeBindings mask, so this rebind changes no views.
   */
  override fun setFragment(fragment: OnDemandSummaryFragment?) {
    this.mFragment = fragment
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x20L
    }
    notifyPropertyChanged(166)
    super.requestRebind()
  }

  override fun setSummary(summary: OnDemandSummaryViewModel?) {
    this.mSummary = summary
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x40L
    }
    notifyPropertyChanged(167)
    super.requestRebind()
  }

  companion object {
    /**
     * Maps layout ids that have no binding expressions to their slot in the mapBindings array. The
     * companion init below fills it once.
     */
    val sViewsWithIds = SparseIntArray()

    private val LOCAL_FIELD_VIEW_MODEL_REMAINING_BALANCE = 0

    private val LOCAL_FIELD_VIEW_MODEL_TRANSFER_FEE = 1

    private val LOCAL_FIELD_VIEW_MODEL_FEE = 2

    private val LOCAL_FIELD_VIEW_MODEL_TRANS_AMOUNT = 3

    private val LOCAL_FIELD_VIEW_MODEL_NET_AMOUNT = 4

    init {
      sViewsWithIds.put(R.id.guideline_begin, 9)
      sViewsWithIds.put(R.id.guideline_end, 10)
      sViewsWithIds.put(R.id.slider, 11)
      sViewsWithIds.put(R.id.txt_transfer_details, 12)
      sViewsWithIds.put(R.id.txt_trans_amt, 13)
      sViewsWithIds.put(R.id.view_hr1, 14)
      sViewsWithIds.put(R.id.txt_on_demand_fee, 15)
      sViewsWithIds.put(R.id.view_hr2, 16)
      sViewsWithIds.put(R.id.txt_transfer_fee, 17)
      sViewsWithIds.put(R.id.view_hr3, 18)
      sViewsWithIds.put(R.id.txt_net_amt_fee, 19)
      sViewsWithIds.put(R.id.view_hr4, 20)
      sViewsWithIds.put(R.id.txt_remaining_bal, 21)
      sViewsWithIds.put(R.id.view_hr5, 22)
      sViewsWithIds.put(R.id.text_terms, 23)
    }
  }

  /**
   * The 24 is the size of the slot array, one past the highest slot, 23.
   */
  constructor(view: View, component: DataBindingComponent?) : this(component, view,
      ViewDataBinding.mapBindings(component, view, 24, null, sViewsWithIds))

  /**
   * The handlers are created in init before invalidateAll, so the first executeBindings finds them
   * already set when it attaches listeners.
   */
  val mCallbackAgreement: ClickHandler?

  val mCallbackToggle: ClickHandler?

  val mCallbackCheck: ClickHandler?

  init {
    // The binding tags on these views are cleared after mapBindings has used them to fill the slot
    // array.
    this.confirmButton.setTag(null)
    this.iconView.setTag(null)
    this.scrollView.setTag(null)
    this.feeText.setTag(null)
    this.dateText.setTag(null)
    this.statusText.setTag(null)
    this.referenceText.setTag(null)
    this.noteText.setTag(null)
    this.footerText.setTag(null)
    setRootTag(view)
    // listeners
    mCallbackAgreement = ClickHandler(this, 2)
    mCallbackToggle = ClickHandler(this, 3)
    mCallbackCheck = ClickHandler(this, 1)
    // Sets the 0x80 bit and requests the first full binding.
    invalidateAll()
  }
}
