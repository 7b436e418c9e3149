/*
 * Binds the on-demand detail layout to a fragment and a view model. The setters and the LiveData
 * change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings then takes a
 * snapshot of those bits, clears them, and updates only the parts those bits cover: three text
 * views, their LiveData observers and, on a full pass, two click listeners. Clicks on those
 * listeners come back through onClick, which either goes back or picks a pay period in
 * SessionState and navigates. Every read and write of the flags happens under the binding's own
 * lock.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.callback.ClickHandler
import app.ondemand.ActionOnDemandDetailToOnDemand
import app.ondemand2.OnDemandDetailViewModel
import app.session.SessionState
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.ondemand.OnDemandDetailFragment

/**
 * The array comes from mapBindings with 14 slots, and each cast index must match the view the
 * superclass expects in that parameter position.
 */
class OnDemandDetailBindingImpl private constructor(
  component: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>,
) : OnDemandDetailBinding(
  component, view,
  bindings[5] as MaterialButton,
  bindings[1] as ImageView,
  bindings[9] as ConstraintLayout,
  bindings[11] as RecyclerView,
  bindings[13] as RecyclerView,
  bindings[3] as TextView,
  bindings[4] as TextView,
  bindings[12] as TextView,
  bindings[2] as TextView
), ClickHandler.ClickCallback {

  /**
   * Views with layout tags take their own slots, and views found by id take the slots listed in
   * sViewsWithIds.
   */
  constructor(view: View, component: DataBindingComponent?) : this(
    component, view,
    ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds)
  )

  // Bits 0-2: observed live data, 3: fragment, 4: view model, 5: full rebind
  @JvmField
  var mDirtyFlags = -1L

  /**
   * Id 2 sends clicks to the pay-period branch of onClick. Id 1 in backListener sends them to the
   * back branch.
   */
  @JvmField
  val payPeriodListener: ClickHandler
  @JvmField
  val backListener: ClickHandler

  init {
    val v = bindings[0] as NestedScrollView
    // These tags were used only to locate the views, so they are cleared once the views have been
    // mapped.
    v.tag = null
    actionButton.tag = null
    iconView.tag = null
    titleText.tag = null
    subtitleText.tag = null
    statusText.tag = null
    setRootTag(view)
    payPeriodListener = ClickHandler(this, 2)
    backListener = ClickHandler(this, 1)
    // This must run after both listeners are assigned, because the first full pass attaches them.
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Bit 0x20 is inside the 0x31, 0x32 and 0x34 masks, so a full pass refreshes all three texts
      // and also reattaches the listeners.
      mDirtyFlags = 0x20L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

  /**
   * Returning false tells the caller that this layout does not declare the variable.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean = when {
    156 == variableId -> {
      setFragment(variable as OnDemandDetailFragment?)
      true
    }
    157 == variableId -> {
      setViewState(variable as OnDemandDetailViewModel?)
      true
    }
    else -> false
  }

  override fun setFragment(Fragment: OnDemandDetailFragment?) {
    this.mFragment = Fragment
    synchronized(this) {
      // No mask in executeBindings tests bit 0x8, so this only schedules a pass. onClick reads the
      // fragment when a click happens.
      mDirtyFlags = mDirtyFlags or 8L
    }
    notifyPropertyChanged(156)
    super.requestRebind()
  }

  override fun setViewState(ViewState: OnDemandDetailViewModel?) {
    this.mViewState = ViewState
    synchronized(this) {
      // Bit 0x10 is inside all three text masks, so a new view model refreshes every text and
      // moves each observer to its LiveData.
      mDirtyFlags = mDirtyFlags or 0x10L
    }
    notifyPropertyChanged(157)
    super.requestRebind()
  }

  /**
   * localFieldId is the slot passed to updateLiveDataRegistration: 0 is messageText, 1 is
   * errorText and 2 is titleText.
   */
  override fun onFieldChange(localFieldId: Int, modifiedObj: Any?, fieldId: Int): Boolean = when (localFieldId) {
    0 -> {
      modifiedObj as MutableLiveData<*>?
      onChangeViewModelTextZero(fieldId)
    }
    1 -> {
      modifiedObj as MutableLiveData<*>?
      onChangeViewModelTextOne(fieldId)
    }
    2 -> {
      modifiedObj as MutableLiveData<*>?
      onChangeViewModelTextTwo(fieldId)
    }
    else -> false
  }

  private fun onChangeViewModelTextZero(fieldId: Int): Boolean {
    // Only fieldId 0 marks the text as dirty. Any other id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 1L
      }
      return true
    }
    return false
  }

  fun onChangeViewModelTextOne(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 2L
      }
      return true
    }
    return false
  }

  fun onChangeViewModelTextTwo(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 4L
      }
      return true
    }
    return false
  }

  override fun executeBindings() {
    var viewModelTextValue: String? = null
    var viewModelTextValue1: String? = null
    var viewModelTextValue2: String? = null
    val dirtyFlags: Long
    // Clearing the flags inside the same lock means a change that arrives during this pass is kept
    // for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val ViewState = viewState
    // For example, dirty 0x02 (errorText changed) passes this test but only the 0x32 branch below,
    // so only subtitleText is set.
    if (dirtyFlags and 0x37L != 0L) {
      if (dirtyFlags and 0x31L != 0L) {
        // If ViewState is null, the value stays null and the registration is cleared, so the text
        // view is set to null.
        viewModelTextValue = ViewState?.messageText?.getValue()
        updateLiveDataRegistration(0, ViewState?.messageText)
      }
      if (dirtyFlags and 0x32L != 0L) {
        viewModelTextValue1 = ViewState?.errorText?.getValue()
        updateLiveDataRegistration(1, ViewState?.errorText)
      }
      if (dirtyFlags and 0x34L != 0L) {
        viewModelTextValue2 = ViewState?.titleText?.getValue()
        updateLiveDataRegistration(2, ViewState?.titleText)
      }
    }
    if (dirtyFlags and 0x20L != 0L) {
      // This runs only on a full rebind, so the listeners are attached once rather than on every
      // text change.
      actionButton.setOnClickListener(payPeriodListener)
      iconView.setOnClickListener(backListener)
    }
    if (dirtyFlags and 0x34L != 0L) {
      TextViewBindingAdapter.setText(titleText, viewModelTextValue2)
    }
    if (dirtyFlags and 0x32L != 0L) {
      TextViewBindingAdapter.setText(subtitleText, viewModelTextValue1)
    }
    if (dirtyFlags and 0x31L != 0L) {
      TextViewBindingAdapter.setText(statusText, viewModelTextValue)
    }
  }

  override fun onClick(ClickId: Int) {
    when (ClickId) {
      1 -> {
        val fragmentVar = fragment
        // A click that arrives before a fragment is bound does nothing.
        if (fragmentVar != null) {
          fragmentVar.requireActivity().onBackPressed()
        }
      }
      2 -> {
        val fragmentVar = fragment
        if (fragmentVar != null) {
          // If the button shows the switch_next_pay_period text, index 1 is chosen, otherwise
          // index 0. The enabled flag decides which list is used. A null list sets the current
          // period to null.
          val actionClick = fragmentVar.onDemandDetailFragmentBinding.actionButton.text == fragmentVar.resources.getString(R.string.switch_next_pay_period)
          val resolve = fragmentVar.onDemandDetailViewModel.enabled
          if (resolve) {
            SessionState.currentPayPeriod =
              SessionState.payPeriods?.get(if (actionClick) 1 else 0)
          } else {
            SessionState.currentTipsPayPeriod =
              SessionState.tipsPayPeriods?.get(if (actionClick) 1 else 0)
          }
          // The destination receives the same enabled flag and choice that picked the period.
          fragmentVar.navigateTo(
            ActionOnDemandDetailToOnDemand(
              fragmentVar.onDemandDetailViewModel.enabled,
              actionClick
            )
          )
        }
      }
    }
  }

  companion object {

    /**
     * This maps views that have ids but no binding tags to slots 6 to 13. It is shared by every
     * instance.
     */
    @JvmField
    val sViewsWithIds: SparseIntArray

    init {
      sViewsWithIds = SparseIntArray().apply {
        put(R.id.guideline_begin, 6)
        put(R.id.guideline_end, 7)
        put(R.id.guideline_center, 8)
        put(R.id.pay_card_detail, 9)
        put(R.id.txt_first_title, 10)
        put(R.id.recycler_pay_details, 11)
        put(R.id.txt_title, 12)
        put(R.id.recycler_view_details, 13)
      }
    }
  }
}
