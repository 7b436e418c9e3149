/*
 * Wires a success screen's icon to a click handler that navigates through the bound fragment. The
 * constructor creates one ClickHandler with source id 1, and invalidateAll sets bit 0x4;
 * executeBindings attaches the handler to iconView only when that bit is set. setFragment stores
 * the fragment and sets bit 0x2, which executeBindings never tests. onClick therefore uses
 * whichever fragment is stored at the moment of the tap rather than one applied by a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.base.NavigationFragment;
import com.belrarix.rapidpay.screen.paycard.VirtualCardSuccessFragment;
import app.paycard.ui.VirtualCardSuccessToHomeDirections;
import app.paycard.viewmodel.NoArgViewModel;

public final class VirtualCardSuccessBindingImpl extends VirtualCardSuccessBinding implements app.databinding.callback.ClickHandler.ClickCallback {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public  long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    public final app.databinding.callback.ClickHandler mCallback;

    static {
        // Four id-only views fill slots 2 to 5 of the six-slot array. Slot 1 is iconView, and slot
        // 5 is also passed to the base class.
        sViewsWithIds.put(R.id.guideline_begin, 2);
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.text_heading, 4);
        sViewsWithIds.put(R.id.txt_success_msg, 5);
    }

    public VirtualCardSuccessBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private VirtualCardSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.iconView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // mCallback is final and must be assigned here, before invalidateAll requests the pass
        // that attaches it to iconView.
        mCallback = new app.databinding.callback.ClickHandler(this, 1);
        invalidateAll();
    }

    // Tapping the icon navigates on from the success screen
    @Override
    public void onClick(int sourceId) {
        // sourceId is not consulted because only one handler exists. With no fragment set, a tap
        // does nothing; otherwise the argument true goes to VirtualCardSuccessToHomeDirections
        // unchanged.
        NavigationFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.navigateTo(new VirtualCardSuccessToHomeDirections(true));
        }
    }

    @Override
    public void setFragment(@Nullable VirtualCardSuccessFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(298);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (299 == variableId) {
            // Id 299 is cast and dropped, so setVariable returns true without storing a view
            // model.
            NoArgViewModel viewModel = (NoArgViewModel) variable;
        }
        else if (298 == variableId) {
            setFragment((com.belrarix.rapidpay.screen.paycard.VirtualCardSuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void resetViews()  {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the click listener. A pass triggered by setFragment
        // alone, with flags 0x2, changes nothing on screen.
        if ((dirtyFlags & 0x4L) != 0) {

            this.iconView.setOnClickListener(mCallback);
        }
    }
}
