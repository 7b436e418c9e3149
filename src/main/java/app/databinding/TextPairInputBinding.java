/*
 * Two-way binds the pair of strings in a ClaimCodeDetails to a title view and a value view.
 * executeBindings pushes first into the title view and second into the value view. On a full
 * rebind it also attaches listeners that copy user edits back into those same fields. setInfo
 * marks bit 0x1 and invalidateAll marks 0x2. Edits go to whichever details object is current when
 * the text changes, and they are dropped while it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

import stringpair.ClaimCodeDetails;

public final class TextPairInputBinding extends AccountBinding {

    /**
     * Only the guideline is mapped by id, to slot 3; slot 0 is the root and slots 1 and 2 come
     * from binding tags.
     */
    @Nullable
    public static final SparseIntArray indexMap;
    static {
        indexMap = new SparseIntArray();
        indexMap.put(R.id.guideline3, 3);
    }


    /**
     * Copies the title view's text into info.first; because the field is read at each change,
     * edits follow a replaced info object.
     */
    public final InverseBindingListener titleWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String titleString = TextViewBindingAdapter.getTextString(titleView);
                    // A local copy ensures the null check and the write use the same object even
                    // if setInfo runs in between.
                    ClaimCodeDetails infoState = info;
                    boolean hasState = infoState != null;
                    if (hasState)
                        infoState.first = titleString;
                }
            };

    /**
     * Works like titleWatcher, but for the value view and info.second.
     */
    public final InverseBindingListener subtitleWatcher =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String valueString = TextViewBindingAdapter.getTextString(valueView);
                    ClaimCodeDetails infoState = info;
                    boolean hasState = infoState != null;
                    if (hasState)
                        infoState.second = valueString;
                }
            };

    /**
     * Bits: 0x1 means info changed and 0x2 means full rebind; guarded by synchronized(this).
     */
    public long dirtyFlags;

    public TextPairInputBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 4 covers the root, both text views and the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, indexMap));
    }

    private TextPairInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((TextView) bindings[1]),
                ((TextView) bindings[2]));
        Guideline guideline = (Guideline) bindings[3];
        // invalidateAll below replaces this value.
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleView.setTag(null);
        valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assign the details to bind
     * @param value details to bind
     */
    @Override
    public void setInfo(@Nullable ClaimCodeDetails value) {
        this.info = value;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings resets
            // the flags.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClaimCodeDetails info = this.info;
        String info_valueString = null;
        String info_labelString = null;

        // With no info, both strings stay null and both views are given null, so text from an
        // earlier object is not kept.
        if ((dirtyFlags & 0x3L) != 0 && info != null) {
            info_valueString = info.second;
            info_labelString = info.first;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, info_labelString);
            TextViewBindingAdapter.setText(this.valueView, info_valueString);
        }
        // Listeners are attached only on a full rebind, not on each setInfo, because they read
        // info when called rather than capturing it.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleView, null, null, null, titleWatcher);
            TextViewBindingAdapter.setTextWatcher(this.valueView, null, null, null, subtitleWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 80 is accepted; any other id returns false.
        if (80 == variableId) {
            setInfo((ClaimCodeDetails) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
