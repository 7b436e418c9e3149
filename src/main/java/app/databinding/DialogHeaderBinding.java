/*
 * Shows a PayDetailInfo item in a dialog header: setHeaderItem stores the item, sets dirty bit 0x1
 * and requests a rebind, and executeBindings later writes the item's title and value into two text
 * views. mDirtyFlags is only read and written under the instance lock, so a setter that runs
 * during a binding pass adds its bit instead of losing it. The constructor pulls views out of the
 * inflated root by slot index, clears their tags and calls invalidateAll, so the first pass fills
 * both views even if no item is ever set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;
import payment.info.PayDetailInfo;

public final class DialogHeaderBinding extends AbstractDialogHeaderBinding {

    /**
     * Maps view ids with no bound expressions to their slot in the bindings array. Slot 0 is the
     * root layout, and slots 1 and 2 are the two bound text views, so those three are not listed
     * here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline_center, 3);
        sViewsWithIds.put(R.id.txt_sub_title, 4);
        sViewsWithIds.put(R.id.image_close, 5);
        sViewsWithIds.put(R.id.view_hr, 6);
    }

    // 0x1: headerItem changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public DialogHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 is the size of the bindings array, which covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor expects, in its parameter
        // order, so a layout change that moves a view to another slot must be matched here.
        super(bindingComponent, root,
                (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (View) bindings[6]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes the title and value views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A plain assignment is enough here: 2 is the full-rebind bit, and executeBindings
            // refreshes every bound view when it is set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 184 is the id of the headerItem variable. Any other id returns false, which tells the
        // caller this layout has no such variable.
        if (184 == variableId) {
            setHeaderItem((PayDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHeaderItem(@Nullable PayDetailInfo HeaderItem) {
        this.headerItem = HeaderItem;
        synchronized(this) {
            // The bit is OR-ed in so a pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step. A setter that runs after this
            // sets its bit again and schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // headerItem.title
        java.lang.Integer headerItemTitle = null;
        // headerItem != null
        boolean headerItemJavaLangObjectNull = false;
        PayDetailInfo headerItem = this.headerItem;
        // headerItem.value
        java.lang.String headerItemValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(headerItem.title)
        int androidxDatabindingViewDataBindingSafeUnboxHeaderItemTitle = 0;

        // 0x3 means the item changed (0x1) or a full rebind was requested (0x2); either one
        // refreshes both views.
        if ((dirtyFlags & 0x3L) != 0) {

            // headerItem != null
            headerItemJavaLangObjectNull = (headerItem) != (null);
            // With a null item, both locals stay null: the title unboxes to 0 and the value text
            // is set to null.
            if (headerItemJavaLangObjectNull) {
                headerItemTitle = headerItem.getTitle();
                headerItemValue = headerItem.getValue();
            }

            // androidx.databinding.ViewDataBinding.safeUnbox(headerItem.title)
            androidxDatabindingViewDataBindingSafeUnboxHeaderItemTitle = ViewDataBinding.safeUnbox(headerItemTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The unboxed Integer goes to setText(int), the overload that takes a string resource
            // id. The title is therefore read as a resource reference, not as literal text.
            this.titleText.setText(androidxDatabindingViewDataBindingSafeUnboxHeaderItemTitle);
            TextViewBindingAdapter.setText(this.valueText, headerItemValue);
        }
    }
}
