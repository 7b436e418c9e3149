/*
 * Binds the add-account screen's views to an AddAccountFragment and turns clicks on the icon and
 * the add button into changes on that fragment's AddAccountViewModel. The public constructor lets
 * mapBindings fill 13 view slots, and the primary constructor hands selected slots to the base
 * class. The init block then creates two ClickHandlers and calls invalidateAll, whose rebind
 * attaches them. Each click comes back through onClick with the handler's id, and onClick reads
 * the current fragment at that moment. A dirty-flag mask, guarded by the instance lock, records
 * which rebinds are pending.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.accounts.viewmodel.AddAccountViewModel
import app.accounts.viewmodel.CopyAccountsAction
import app.databinding.callback.ClickHandler
import app.util2.AppConstants
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.accounts.AddAccountFragment
import kotlinx.coroutines.launch

/**
 * Binds the add-account screen. Both listeners read fragment when clicked, so they are attached
 * only on a full rebind.
 */
@Suppress("UNCHECKED_CAST")
class AddAccountFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : AddAccountBinding(
    bindingComponent,
    root,
    (os[2] as MaterialButton?),
    (os[12] as Group?),
    (os[1] as ImageView?),
    (os[9] as RecyclerView?),
    (os[0] as NestedScrollView?),
    (os[8] as SwitchCompat?),
    (os[10] as TextView?),
    (os[11] as TextView?)
), ClickHandler.ClickCallback {
    /**
     * Pending-change mask: 0x2 means the fragment was set and 0x4 means a full rebind. It starts
     * with every bit set until init runs invalidateAll.
     */
    var mDirtyFlags: Long = -1

    /**
     * Both handlers are created once in init and reused on every rebind. The id each one is given
     * (2 for the add button, 1 for the icon) is the viewId that onClick receives.
     */
    val mCallback2: ClickHandler
    val mCallback1: ClickHandler

    /**
     * mapBindings walks root into a 13-slot array, using sViewsWithIds to place views that have
     * ids. The primary constructor casts slots 0, 1, 2 and 8 to 12 by these positions.
     */
    constructor(root: View, component: DataBindingComponent?) : this(
        component, root,
        ViewDataBinding.mapBindings(
            component,
            root,
            13,
            null,
            sViewsWithIds
        )
    ) {
    }

    init {
        mDirtyFlags = -1

        // The binding tags on the mapped views are cleared, and setRootTag ties the root view to
        // this binding.
        addButton?.tag = null
        icon?.tag = null
        scrollView?.tag = null
        setRootTag(root)
        mCallback2 = ClickHandler(this, 2)
        mCallback1 = ClickHandler(this, 1)
        // This must come after both callbacks are assigned, because the rebind it schedules reads
        // mCallback1 and mCallback2.
        invalidateAll()
    }

    override fun setFragment(fragment: AddAccountFragment?) {
        this.fragment = fragment
        synchronized(this) {
            // Only the fragment bit is set. executeBindings does no work for it, because clicks
            // read fragment directly.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // 13 is the same id that setVariable routes to setFragment, so observers of that property
        // are told about the change.
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    /**
     * Returns true while any bit is set. It returns false after executeBindings clears the mask,
     * until a setter or invalidateAll runs again.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The mask is overwritten with 0x4 rather than combined with it, so a pending 0x2 is
            // dropped; executeBindings never reads 0x2.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        // No observable fields are registered, so a field change never causes a rebind.
        return false
    }

    /**
     * Variable id 14 is the view model and 13 is the fragment. Any other id returns false, which
     * tells the caller that the layout has no such variable.
     */
    override fun setVariable(
        variableId: Int,
        variable: Any?
    ): Boolean {
        var variableSet = true
        if (14 == variableId) {
            // The view model variable is accepted but not bound by this layout
            variable as AddAccountViewModel?
        } else if (13 == variableId) {
            setFragment(variable as AddAccountFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var btnAddListener: ClickHandler? = null
        var imgIconListener: ClickHandler? = null
        synchronized(this) {
            // The mask is read and reset under the lock, so bits set by a concurrent setter are
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Listeners are attached only when 0x4 is set. After setFragment alone the mask is 0x2, so
        // nothing is rebound here.
        if (dirtyFlags and 0x4L != 0L) {
            btnAddListener = mCallback2
            imgIconListener = mCallback1
        }
        if (dirtyFlags and 0x4L != 0L) {
            addButton.setOnClickListener(btnAddListener)
            icon.setOnClickListener(imgIconListener)
        }
    }

    override fun refreshViews() {
    }
    /**
     * Each branch does nothing when fragment is null.
     */
    override fun onClick(viewId: Int) {
        when (viewId) {
            1 -> {
                /* Terms & conditions check box */
                val accountsFragmentAddBtn = fragment
                if (accountsFragmentAddBtn != null) {
                    AppConstants.helper.dismissSnackbar()
                    // The view model's loaded flag serves as the checked state. A click when it is
                    // false shows ic_radio_check and sets it true; the next click shows
                    // ic_radio_uncheck and sets it false. Any snackbar is dismissed first.
                    if (!accountsFragmentAddBtn.addAccountViewModel.loaded) {
                        accountsFragmentAddBtn.addAccountFragmentBinding.icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                accountsFragmentAddBtn.requireContext(),
                                R.drawable.ic_radio_check
                            )
                        )
                        accountsFragmentAddBtn.addAccountViewModel.loaded = true
                    } else {
                        accountsFragmentAddBtn.addAccountFragmentBinding.icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                accountsFragmentAddBtn.requireContext(),
                                R.drawable.ic_radio_uncheck
                            )
                        )
                        accountsFragmentAddBtn.addAccountViewModel.loaded = false
                    }
                }
            }
            2 -> {
                /* Add account button */
                val accountsFragmentAddBtn = fragment
                if (accountsFragmentAddBtn != null) {
                    val vm = accountsFragmentAddBtn.addAccountViewModel
                    // A selection exists when at least one recipient account has selected == true;
                    // a null value counts as unselected.
                    val isAnyAcc = (vm.recipientAccounts.find {
                        it.selected == true
                    } != null)

                    val mutableLiveData =
                        vm.accountTypeLiveData
                    if (isAnyAcc) {
                        /* Proceed */
                        if (vm.loaded) {
                            // Both error LiveData values are cleared and loading is set before
                            // CopyAccountsAction runs in viewModelScope, which is cancelled when
                            // the view model is cleared.
                            mutableLiveData.value = null
                            vm.accountTypeIndex.value = null
                            vm.loading.value = true
                            vm.viewModelScope.launch {
                                CopyAccountsAction(vm).invoke()
                            }
                        }
                        /* Terms & conditions not checked */
                        else {
                            // Errors are posted as string resource ids: accountTypeIndex carries
                            // the terms error and accountTypeLiveData the selection error.
                            vm.accountTypeIndex.value = R.string.validation_terms_condition
                        }
                    }
                    /* no account selected */
                    else {
                        mutableLiveData.value = R.string.card_selection_error
                    }
                }
            }
        }
    }
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.payment_card_fragment_root, 3)
            put(R.id.guideline_begin, 4)
            put(R.id.guideline_end, 5)
            put(R.id.txt_add_existing_acc, 6)
            put(R.id.txt_select_all, 7)
            put(R.id.switch_select_all, 8)
            put(R.id.rv_accounts, 9)
            put(R.id.txt_agree, 10)
            put(R.id.txt_result, 11)
            put(R.id.group, 12)
        }
    }
}
