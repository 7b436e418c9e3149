/*
 * Binds a screen's submit button to a fragment so that a press shows a message dialog built from
 * the fragment's resources. setFragment stores the fragment and marks bit 0x2, while invalidateAll
 * marks 0x4. executeBindings acts only on 0x4, attaching the single click handler, so the button
 * is wired once after construction. The view model variable is accepted by setVariable but never
 * stored, and no LiveData is observed, so onFieldChange always reports no change.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.google.android.material.button.MaterialButton
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.ingo.IngoFragment
import app.databinding.callback.ClickHandler
import app.util2.AppConstants
import screen.ingo.NoOpAction
import screen.ingo.OpenPlayStoreReference
import viewmodel.factory2.IngoStateViewModel
import android.widget.ScrollView
import android.widget.TextView

class IngoFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    IngoBinding(
        bindingComponent, root, bindings[1] as MaterialButton, bindings[0] as ScrollView,
        bindings[5] as TextView
    ),
    ClickHandler.ClickCallback {
    /**
     * Starts with all bits set, but init's invalidateAll sets it to 0x4 before any rebind.
     */
    var mDirtyFlags: Long = -1L
    val mCallback6: ClickHandler?

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    init {
        submitButton.setTag(null)
        scrollView.setTag(null)
        setRootTag(root)
        mCallback6 = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * sourceId is ignored because only one handler exists, and with no fragment set a press does
     * nothing. The positive button runs OpenPlayStoreReference with the fragment, and the negative
     * one runs NoOpAction.
     */
    override fun onClick(sourceId: Int) {
        val ingoFragmentVar: IngoFragment? = fragment
        if (ingoFragmentVar != null) {
            val context = ingoFragmentVar.requireContext()
            val title = ingoFragmentVar.resources.getString(R.string.alert)
            val message = ingoFragmentVar.resources.getString(R.string.ingo_alert)
            val positiveText = ingoFragmentVar.resources.getString(R.string.ok)
            val negativeText = ingoFragmentVar.resources.getString(R.string.cancel)
            val messageDialogParams: OpenPlayStoreReference =
                OpenPlayStoreReference(ingoFragmentVar)
            val emptyAction: NoOpAction =
                NoOpAction()
            AppConstants.showMessageDialog(
                context,
                title,
                message,
                positiveText,
                messageDialogParams,
                negativeText,
                emptyAction
            )
        }
    }

    /**
     * Bit 0x2 matches nothing in executeBindings, so replacing the fragment changes no view;
     * onClick reads it at click time.
     */
    override fun setFragment(fragment: IngoFragment?) {
        this.fragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(123)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only a full invalidation wires the button, which makes a new fragment alone leave the
        // listener as it was.
        if ((dirtyFlags and 0x4L) != 0L) {
            submitButton.setOnClickListener(mCallback6)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Ignores any state of other bindings, since this layout has no included binding.
            return if (mDirtyFlags != 0L) {
                true
            } else false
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
        // Id 124 is cast, which throws on a wrong type, but it is not stored, and the method still
        // returns true.
        if (124 == variableId) {
            // no viewmodel to set
            variable as IngoStateViewModel?
        } else if (123 == variableId) {
            setFragment(variable as IngoFragment?)
        } else {
            return false
        }
        return variableSet
    }

    // The view model variable is not bound in this layout.
    fun setViewModel() {}

    /**
     * Delegates straight to executePendingBindings.
     */
    override fun executeUpdates() = executePendingBindings()

    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any,
        fieldId: Int
    ): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            // Slots 2 to 6 locate views that have ids; of these the constructor casts only slot 5,
            // to TextView, besides the unmapped slots 0 and 1.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.guideline_begin, 2)
            sViewsWithIds.put(R.id.guideline_end, 3)
            sViewsWithIds.put(R.id.img_ingo, 4)
            sViewsWithIds.put(R.id.txt_ingo_title, 5)
            sViewsWithIds.put(R.id.txt_ingo, 6)
        }
    }
}
