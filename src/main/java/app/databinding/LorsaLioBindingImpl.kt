/*
 * Attaches a click handler to confirmButton and, on click, shows a message dialog built from
 * string resources through the fragment stored by setFragment. The ClickHandler created in init
 * sends clicks back to this object's onClick with handler id 1. executeBindings rewires the
 * listener only when bit 0x4 is set, and invalidateAll sets that bit during init; setFragment only
 * marks 0x2 and requests a rebind. executeAction forces any pending bindings to run at once.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.databinding.callback.ClickHandler
import app.util2.AppConstants.AppUtils
import lorsalio.links.NoOpActionB
import lorsalio.links.OpenHelpLinkAction
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.lorsalio.LorsaLioFragment
import viewmodel.LorsaLioNavigator as BudgetingToolNavigator

class LorsaLioBindingImpl private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        LorsaLioBinding(component, root, bindings[1] as Button, bindings[8] as TextView, bindings[7] as TextView), ClickHandler.ClickCallback {
    /**
     * Single click forwarder created with id 1; the same instance is set on confirmButton each
     * time bit 0x4 is handled.
     */
    val mCallback20: ClickHandler?
    var mDirtyFlags: Long

    constructor(root: View, component: DataBindingComponent?) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, sViewsWithIds))

    // callback impls
    override fun onClick(handlerId: Int) {
        // mFragment is read at click time, so a fragment set after binding is still used; a null
        // fragment makes the click do nothing.
        val fragment = mFragment

        fragment?.run {
            // requireContext throws when the fragment is not attached, so this path needs an
            // attached fragment.
            val context = requireContext()

            val headerText = resources.getString(R.string.budget_financial_header_txt)
            val contentText = resources.getString(R.string.budget_financial_content_txt)
            val buttonText = resources.getString(R.string.txt_continue)
            val dismissText = resources.getString(R.string.cancel)

            // The continue text is paired with OpenHelpLinkAction, which is given the fragment,
            // and the cancel text with NoOpActionB.
            AppUtils.showMessageDialog(context,
                    headerText,
                    contentText,
                    buttonText,
                    OpenHelpLinkAction(this),
                    dismissText,
                    NoOpActionB)
        }
    }

    override fun executeBindings() {
        // Flags are read and cleared together under the lock; 0x4 is the only bit acted on here.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        if (dirtyFlags and 0x4L != 0L) {
            confirmButton.setOnClickListener(mCallback20)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Id 58 stores the fragment; ids other than 58 and 59 return false.
        if (59 == variableId) {
            variable as BudgetingToolNavigator?
        } else if (58 == variableId) {
            setFragment(variable as LorsaLioFragment?)
        } else {
            variableSet = false
        }
        return variableSet

    }

    override fun setFragment(Fragment: LorsaLioFragment?) {
        this.mFragment = Fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        // Notifies with the same id 58 that setVariable matches, then schedules a rebind.
        notifyPropertyChanged(58)
        super.requestRebind()
    }

    /**
     * Runs any pending bindings synchronously instead of waiting for the scheduled rebind.
     */
    override fun executeAction() {
        executePendingBindings()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            // Maps layout ids to slots in the bindings array that mapBindings fills; slots 2 to 8
            // match the casts in init and the base constructor arguments, while slot 0 is the root
            // ScrollView and slot 1 the button.
            sViewsWithIds.put(R.id.guideline_begin, 2)
            sViewsWithIds.put(R.id.guideline_end, 3)
            sViewsWithIds.put(R.id.budgeting_tool_logo, 4)
            sViewsWithIds.put(R.id.budget_discover_txt, 5)
            sViewsWithIds.put(R.id.budget_click_txt, 6)
            sViewsWithIds.put(R.id.budget_login_txt, 7)
            sViewsWithIds.put(R.id.budget_employee_code, 8)
        }
    }

    init {
        // Views the base class keeps no field for are still type-checked
        bindings[6] as TextView
        bindings[5] as TextView
        bindings[4] as ConstraintLayout
        bindings[2] as Guideline
        bindings[3] as Guideline
        mDirtyFlags = -0x1L
        confirmButton.setTag(null)
        (bindings[0] as ScrollView).setTag(null)
        setRootTag(root)
        mCallback20 = ClickHandler(this, 1)
        // Must run after mCallback20 is assigned, because it replaces the all-ones flags with 0x4
        // and the first pass then sets mCallback20 on the button.
        invalidateAll()
    }
}
