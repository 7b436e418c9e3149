/*
 * Binds the WelveVio screen: labelSecond shows the selected company name from the view model's
 * LiveData, submitButton starts loading default accounts, and labelFifth opens recent
 * transactions. setFilterState and setFragment store the two variables under bits 0x2 and 0x4, a
 * change in the observed company-name LiveData sets bit 0x1 through onFieldChange, and
 * invalidateAll sets 0x8. executeBindings clears the bits under the lock, refreshes the label on
 * mask 0xb and attaches both click handlers on 0x8. Both handlers share onClick, which tells them
 * apart by handler id and acts through the fragment stored in mFragment.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.callback.ClickHandler
import app.welvevio.viewmodel.GetDefaultAccountsContinuation
import app.welvevio.viewmodel.WelveVioViewModel
import app.session.SessionState
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.component.RpToggleView
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCompany
import com.belrarix.rapidpay.screen.welvevio.WelveVioFragment
import kotlinx.coroutines.launch
import home.navigation.HomeToRecentTransactionsDirections

/**
 * Of the 30 slots mapBindings fills, 16 go to the base class; slots 0 to 3 have no entry in
 * sViewsWithIds, and the rest follow its id-to-slot map.
 */
class WelveVioBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) :
        WelveVioBinding(component, view, bindings[2] as Button, bindings[12] as AutoCompleteTextView, bindings[29] as Group, bindings[25] as ImageView, bindings[14] as ImageView, bindings[19] as ImageView, bindings[26] as CardView, bindings[0] as RelativeLayout, bindings[24] as RecyclerView, bindings[4] as SwipeRefreshLayout, bindings[16] as RpToggleView, bindings[20] as TextView, bindings[1] as TextView, bindings[18] as TextView, bindings[15] as TextView, bindings[3] as TextView), ClickHandler.ClickCallback {
    var mDirtyFlags: Long
    /**
     * Click forwarders with ids 1 and 2; onClick branches on these ids to choose which action
     * runs.
     */
    val mCallback1: ClickHandler?
    val mCallback2: ClickHandler?

    constructor(view: View, component: DataBindingComponent?) :
            this(component, view, ViewDataBinding.mapBindings(component, view, 30, null, sViewsWithIds))

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val filterState = mFilterState
        var selectedCompanyName: LiveData<String>? = null
        val companyName: String?
        if (dirtyFlags and 0xbL != 0L) {
            selectedCompanyName = filterState?.selectedCompanyName
            // Registers the LiveData as local field 0 so its updates come back through
            // onFieldChange; a null filterState registers null.
            updateLiveDataRegistration(0, selectedCompanyName)
            // The value is read once here; a null LiveData or an unset value leaves the label text
            // null.
            companyName = if (selectedCompanyName != null) {
                selectedCompanyName.value
            } else {
                null
            }
        } else {
            companyName = null
        }
        // Listeners attach only on 0x8, which only invalidateAll sets, so changes to the variables
        // alone never rewire the clicks.
        if (dirtyFlags and 0x8L != 0L) {
            submitButton.setOnClickListener(mCallback1)
            labelFifth.setOnClickListener(mCallback2)
        }
        if (dirtyFlags and 0xbL != 0L) {
            TextViewBindingAdapter.setText(labelSecond, companyName)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Marks only bit 0x1 for fieldId 0, which is enough for the 0xb mask to refresh the label on
     * the next pass.
     */
    private fun onChangeFilterStateSelectedCompanyName(FilterStateSelectedCompanyName: MutableLiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Id 161 stores the view model and 160 the fragment; any other id returns false.
        if (161 == variableId) {
            setFilterState(variable as WelveVioViewModel?)
        } else if (160 == variableId) {
            setFragment(variable as WelveVioFragment?)
        } else {
            variableSet = false
        }
        return variableSet

    }

    override fun setFilterState(viewModel: WelveVioViewModel?) {
        mFilterState = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Notifies with the same id setVariable matches, then schedules a rebind.
        notifyPropertyChanged(161)
        super.requestRebind()
    }

    override fun setFragment(fragment: WelveVioFragment?) {
        mFragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        // Notifies with id 160, the one setVariable routes here, then schedules a rebind.
        notifyPropertyChanged(160)
        super.requestRebind()
    }

    /**
     * Local field 0 is the company-name LiveData registered in executeBindings; no other field is
     * observed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeFilterStateSelectedCompanyName(`object` as MutableLiveData<String?>?, fieldId)
        }
        return false
    }

    // callback impls
    override fun onClick(handlerId: Int) {
        // Handler 1 dismisses the current progress dialog, shows a loading one, and launches
        // GetDefaultAccountsContinuation in viewModelScope, so the work is cancelled if the view
        // model is cleared; a null fragment skips it.
        if (handlerId == 1) {
            val fragment = mFragment
            if (fragment != null) {
                fragment.dismissProgressDialog()
                fragment.showProgressDialog(R.string.loading)
                val viewModel = fragment.welveVioViewModel
                viewModel.viewModelScope.launch { GetDefaultAccountsContinuation(viewModel)() }
            }
        } else if (handlerId == 2) {
            val fragment = mFragment

            // Handler 2 falls back to a default-constructed RecipientCompany when
            // SessionState.companyOld is null, so navigation still happens; a null fragment skips
            // it.
            fragment?.navigateTo(HomeToRecentTransactionsDirections(SessionState.companyOld
                    ?: RecipientCompany()))
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray?

        init {
            // Maps layout ids to binding slots 4 to 29; the scrollView id comes from the
            // androidx.biometric R class rather than the app's own R.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.swipeRefreshLayout, 4)
            sViewsWithIds.put(androidx.biometric.R.id.scrollView, 5)
            sViewsWithIds.put(R.id.guideline_begin, 6)
            sViewsWithIds.put(R.id.guideline_end, 7)
            sViewsWithIds.put(R.id.guideline_center, 8)
            sViewsWithIds.put(R.id.cv_company_icon, 9)
            sViewsWithIds.put(R.id.company_icon, 10)
            sViewsWithIds.put(R.id.txt_cardtype, 11)
            sViewsWithIds.put(R.id.edt_cardtype, 12)
            sViewsWithIds.put(R.id.layout_primary, 13)
            sViewsWithIds.put(R.id.img_primary, 14)
            sViewsWithIds.put(R.id.txt_primary, 15)
            sViewsWithIds.put(R.id.toggle_view, 16)
            sViewsWithIds.put(R.id.layout_amount, 17)
            sViewsWithIds.put(R.id.txt_error, 18)
            sViewsWithIds.put(R.id.loading, 19)
            sViewsWithIds.put(R.id.txt_alert, 20)
            sViewsWithIds.put(R.id.view_divider, 21)
            sViewsWithIds.put(R.id.txt_recent_transactions, 22)
            sViewsWithIds.put(R.id.rv_design, 23)
            sViewsWithIds.put(R.id.rv_recent_transcations_view, 24)
            sViewsWithIds.put(R.id.history_loading, 25)
            sViewsWithIds.put(R.id.no_transactions, 26)
            sViewsWithIds.put(R.id.history_icon, 27)
            sViewsWithIds.put(R.id.txt_no_transcations, 28)
            sViewsWithIds.put(R.id.group_wages, 29)
        }
    }

    init {
        // Views the base class keeps no field for are still type-checked
        bindings[10] as ImageView
        bindings[9] as CardView
        bindings[6] as Guideline
        bindings[8] as Guideline
        bindings[7] as Guideline
        bindings[27] as ImageView
        bindings[17] as ConstraintLayout
        bindings[13] as ConstraintLayout
        bindings[23] as ConstraintLayout
        bindings[5] as NestedScrollView
        bindings[11] as TextInputLayout
        bindings[28] as TextView
        bindings[22] as TextView
        bindings[21] as View
        // invalidateAll below replaces this all-ones value with 0x8; it runs last so both
        // ClickHandlers exist when the first pass attaches them.
        mDirtyFlags = -0x1L
        submitButton.setTag(null)
        headerLayout.setTag(null)
        labelSecond.setTag(null)
        labelFifth.setTag(null)
        setRootTag(view)
        mCallback1 = ClickHandler(this, 1)
        mCallback2 = ClickHandler(this, 2)
        invalidateAll()
    }
}
