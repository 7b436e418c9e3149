/*
 * Binds a bill-pay layout to a BillPayFragment and a BillPayViewModel, routing two clicks through
 * ClickHandler into onClick. The constructor maps ten view slots and creates handlers with ids 1
 * and 2. It then calls invalidateAll, so the first executeBindings attaches these handlers to
 * titleText and nextButton. Click 1 opens the agreement in a browser chooser through the fragment.
 * Click 2 stores the selected card id in the view model and SessionState, then launches
 * billPayProfileCoroutine in the view model's scope. setFragment and setViewModel set bits 0x1 and
 * 0x2, which executeBindings does not read.
 */
package app.databinding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.billpay.viewmodel.billPayProfileCoroutine
import app.billpay.viewmodel.BillPayViewModel
import app.databinding.callback.ClickHandler
import app.session.SessionState
import kotlinx.coroutines.launch
import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.component.DotPageIndicator
import com.belrarix.rapidpay.screen.billpay.BillPayFragment

class BillPayBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : BillPayBinding(
    bindingComponent, root,
    bindings[2] as MaterialButton,
    bindings[8] as ConstraintLayout,
    bindings[6] as DotPageIndicator,
    bindings[5] as RecyclerView,
    bindings[9] as TextView,
    bindings[7] as TextView,
    bindings[1] as TextView
), ClickHandler.ClickCallback {

    // dirty flag
    var dirtyFlags: Long = -0x1L

    // listeners
    val agreementClickCallback: ClickHandler
    val billPayClickCallback: ClickHandler

    /**
     * Both handlers must exist before invalidateAll, because the rebind it requests attaches them
     * as click listeners.
     */
    init {
        nextButton.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        titleText.tag = null
        setRootTag(root)
        // The second argument is the id handed back to onClick: 1 for the agreement text, 2 for
        // the next button.
        agreementClickCallback = ClickHandler(this, 1)
        billPayClickCallback = ClickHandler(this, 2)
        invalidateAll()
    }

    constructor(root: View, component: DataBindingComponent?) : this(
        component, root,
        mapBindings(component, root, 10,
            null,
            SPARSE_VIEW_IDS
        )
    ) {
    }

    /**
     * Dispatches on the handler id; ids other than 1 and 2 do nothing. The fragment and view model
     * are read at click time, so clicks before they are set are ignored.
     */
    override fun onClick(sourceView: Int) {
        if (sourceView != 1) {
            if (sourceView == 2) {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // selectedIndex must be a valid index into cardIds, or get throws. The id is a
                    // string: toIntOrNull stores null in SessionState for a non-numeric id such as
                    // "A1", while selectedCardId keeps the string.
                    val accountId = viewModel.cardIds.get(viewModel.selectedIndex)
                    viewModel.selectedCardId = accountId
                    SessionState.selectedAccountId = accountId.toIntOrNull()
                    // loading is set before the coroutine starts; the coroutine runs in
                    // viewModelScope, so clearing the view model cancels it.
                    viewModel.loading.value = true
                    viewModel.viewModelScope.launch { billPayProfileCoroutine(viewModel) }
                }
            }
        } else {
            val fragment = this.fragment
            if (fragment != null) {
                // The agreement is opened in a browser only on the first click
                if (!fragment.billPayViewModel.agreementOpened) {
                    // The address is the R.string.billPay_agreement resource appended to a fixed
                    // viewer prefix.
                    val url = "https://docs.google.com/gview?embedded=true&url=" +
                            fragment.resources.getString(R.string.billPay_agreement)
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    intent.addCategory("android.intent.category.BROWSABLE")
                    try {
                        // The chooser lets the user pick an app. If no activity can handle the
                        // intent, startActivity throws ActivityNotFoundException and a short toast
                        // is shown instead.
                        fragment.startActivity(
                            Intent.createChooser(intent, fragment.resources.getString(R.string.browse_with))
                        )
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(fragment.requireContext(), "No application can handle the link", Toast.LENGTH_SHORT).show()
                    }
                }
                // Set on every click, even after a failed launch, so later clicks on titleText
                // open nothing.
                fragment.billPayViewModel.agreementOpened = true
            }
        }
    }

    /**
     * Bit 0x1 and property id 45 match setVariable; the stored fragment is read only by onClick.
     */
    override fun setFragment(fragment: BillPayFragment?) {
        this.mFragment = fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(45)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: BillPayViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(53)
        super.requestRebind()
    }

    /**
     * @return true if there are binding changes that have not been executed yet
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Executes pending databinding requests
     */
    public override fun executeBindings() {
        // Flags are taken and cleared under the lock. Only 0x4 does work here: listeners are
        // attached once per invalidateAll, since the handlers fetch the fragment and view model
        // when clicked.
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        if (dirtyFlags and 0x4L != 0L) {
            nextButton.setOnClickListener(billPayClickCallback)
            titleText.setOnClickListener(agreementClickCallback)
        }
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Ids 45 and 53 are the same ids the setters pass to notifyPropertyChanged; any other id
     * returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            45 -> {
                setFragment(variable as BillPayFragment?)
                variableSet = true
            }
            53 -> {
                setViewModel(variable as BillPayViewModel?)
                variableSet = true
            }
            else -> variableSet = false
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val SPARSE_VIEW_IDS = SparseIntArray()

        /**
         * Each id maps to the array index the constructor casts, e.g. R.id.rv_rapidCards to 5, the
         * RecyclerView; index 0 is the root ConstraintLayout.
         */
        init {
            SPARSE_VIEW_IDS.put(R.id.guideline_begin, 3)
            SPARSE_VIEW_IDS.put(R.id.guideline_end, 4)
            SPARSE_VIEW_IDS.put(R.id.rv_rapidCards, 5)
            SPARSE_VIEW_IDS.put(R.id.layout_slider_indicator, 6)
            SPARSE_VIEW_IDS.put(R.id.txt_select_account, 7)
            SPARSE_VIEW_IDS.put(R.id.go_to_billPay_view, 8)
            SPARSE_VIEW_IDS.put(R.id.txt_billPayFeature, 9)
        }
    }
}
