/*
 * Binds the accounts screen to an AccountsFragment and its AccountsViewModel: the title shows the
 * view model's messages LiveData, and an add-account click becomes a default-account update.
 * Setters and LiveData callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the same lock and updates only the views
 * whose bits are set. View fields are resolved once from the array built by mapBindings, so the
 * slots in sViewsWithIds and the os indexes must stay in step.
 */
package app.databinding

import app.accounts.viewmodel.AccountsViewModel
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.callback.OnClickListener
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.account.UpdateDefaultAccountRequest
import com.belrarix.rapidpay.screen.accounts.AccountsFragment
import app.session.SessionState

/**
 * os holds the views found by mapBindings in slot order; for example recycler_view_accounts is put
 * at slot 7 in sViewsWithIds, so os[7] is cast to RecyclerView here.
 */
class FragmentAccountsBindingImpl private constructor(
  view: View,
  bindingComponent: DataBindingComponent?,
  os: Array<Any?>
) : AccountsBinding(
  bindingComponent,
  view,
  os[2] as MaterialButton,
  os[9] as Group,
  os[7] as RecyclerView,
  os[0] as NestedScrollView,
  os[1] as TextView,
  os[6] as TextView,
  os[8] as TextView
), OnClickListener.Listener {

  /**
   * Ten slots are requested because the highest slot used, group, is 9.
   */
  constructor(view: View, bindingComponent: DataBindingComponent?) : this(
    view,
    bindingComponent,
    ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds)
  )

  /**
   * sourceId is not read; the only callback created is mCallback with id 1, which is bound to the
   * add-account button.
   */
  override fun _internalCallbackOnClick(sourceId: Int) {
    fragment?.let { fragment ->
      val defaultAccount = fragment.accountsViewModel.accounts.value?.find { it != null && it.isDefaultAccount }
      // Only switch the default when the account marked default differs from the primary one
      if (defaultAccount != null && defaultAccount.recipientAccountKey != AccountsViewModel.primaryAccount.recipientAccountKey) {
        fragment.showProgressDialog(R.string.loading)
        val accountsViewModel = fragment.accountsViewModel
        // This repeats the search done for defaultAccount, so once the branch is entered a first
        // match exists and get(0) returns that account.
        val selectedAccount = accountsViewModel.accounts.value?.filter { it != null && it.isDefaultAccount }?.get(0)
        accountsViewModel.updateDefaultAccount(
          UpdateDefaultAccountRequest(
            accountKey = selectedAccount?.recipientAccountKey,
            paymentTypeId = selectedAccount?.paymentTypeId,
            divisionKey = SessionState.selectedCompany?.divisionKey
          )
        )
      }
    }
  }

  /**
   * Starts with every bit set, but invalidateAll in the init block immediately replaces it with 8.
   */
  @JvmField
  var mDirtyFlags: Long = -1L

  init {
    this.addAccountButton.setTag(null)
    this.scrollContainer.setTag(null)
    this.titleText.setTag(null)
    setRootTag(view)
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 8
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return if (this.mDirtyFlags != 0.toLong()) true else false
    }
  }

  /**
   * Only local field 0, the messages LiveData registered in executeBindings, is handled; a change
   * reported with fieldId 0 sets bit value 1, and returning true tells the base class a rebind is
   * needed, while anything else returns false.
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
      }
    }
    return false
  }

  /**
   * Any id other than 7 or 8 returns false, so the caller knows this layout has no such variable.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    return when (variableId) {
      7 -> {
        setFragment(variable as AccountsFragment?)
        variableSet
      }
      8 -> {
        setViewState(variable as AccountsViewModel?)
        variableSet
      }
      else -> false
    }
  }

  override fun setFragment(accountsFragment: AccountsFragment?) {
    this.fragment = accountsFragment
    synchronized(this) {
      // Value 2 lies outside mask 13 in executeBindings, so a new fragment updates no view; it is
      // read only when the button is clicked.
      this.mDirtyFlags = mDirtyFlags or 2L
    }
    notifyPropertyChanged(7)
    super.requestRebind()
  }

  override fun setViewState(viewModel: AccountsViewModel?) {
    this.viewState = viewModel
    synchronized(this) {
      this.mDirtyFlags = mDirtyFlags or 4L
    }
    notifyPropertyChanged(8)
    super.requestRebind()
  }

  public override fun executeBindings() {
    val dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags
      this.mDirtyFlags = 0L
    }
    // Bit 0: messages LiveData; 1: fragment; 2: view model; 3: full rebind
    val viewState = this.viewState
    var viewState2: String? = null
    // Mask 13 is 8 + 4 + 1, so the title is recomputed on a full rebind, a new view model or a
    // messages change, but not for a fragment change alone.
    val i: Int = (dirtyFlags and 13L).toInt()
    if (dirtyFlags and 13L != 0L) {
      val liveData: LiveData<*>? = viewState?.messages
      // Re-registering slot 0 moves the observer to the current view model's messages, so later
      // changes reach onFieldChange with localFieldId 0; with no view model the registration is
      // cleared and the title is set to null.
      updateLiveDataRegistration(0, liveData)
      if (liveData != null) {
        viewState2 = liveData.value as String?
      }
    }
    if (dirtyFlags and 8 != 0L) {
      // mCallback is a fixed field, so it only needs attaching on a full rebind; it routes clicks
      // to _internalCallbackOnClick.
      this.addAccountButton.setOnClickListener(this.mCallback)
    }
    if (i != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewState2)
    }
  }

  @JvmField
  val mCallback = OnClickListener(this, 1)

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray().also {
      it.put(R.id.payment_card_fragment_root, 3)
      it.put(R.id.guideline_begin, 4)
      it.put(R.id.guideline_end, 5)
      it.put(R.id.txt_existing_account, 6)
      it.put(R.id.recycler_view_accounts, 7)
      it.put(R.id.txt_result, 8)
      it.put(R.id.group, 9)
    }
  }
}
