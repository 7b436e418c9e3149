/*
 * Fills two text views of a card-info layout from a bound lorsavel.LorsaVel. setInfo stores the
 * object and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings later reads and
 * clears those bits, and if either is set it copies getOrganizationName into titleText and
 * getAvailableWages into valueText. No field of the bound object is observed, so a change inside
 * it shows only after setInfo or invalidateAll runs again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrarix.rapidpay.R;

/**
 * Binds a card-info layout that shows a label and an explanation taken from an LorsaVel.
 */
public final class CardInfoBinding extends TwoTextBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Views with no binding expression get slots 3 to 8 of the nine-slot array built by
        // mapBindings. Slots 0 to 2 hold the root layout, titleText and valueText, which the
        // private constructor reads back by index.
        sViewsWithIds.put(R.id.constraintLayout, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.img_icon, 5);
        sViewsWithIds.put(R.id.guideline_begin, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.txt_note, 8);
    }

    public CardInfoBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private CardInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.valueText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Setting the flags to 0x2 makes the first pass fill both texts even when no LorsaVel has
        // been set; with a null info both views receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 169 is accepted. Any other id leaves the binding untouched and returns false,
        // and a value of the wrong type throws ClassCastException.
        if (169 == variableId) {
            setInfo((lorsavel.LorsaVel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable lorsavel.LorsaVel Info) {
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one synchronized block means a setInfo arriving
            // during the pass sets a fresh bit and schedules another pass. Example: setInfo before
            // the first frame leaves 0x2|0x1 = 0x3, the 0x3 mask matches, both views are written
            // once, and hasPendingBindings then reports false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoExplanation = null;
        java.lang.String infoLabel = null;
        lorsavel.LorsaVel info = this.info;

        if ((dirtyFlags & 0x3L) != 0) {



                if (info != null) {
                    // read info.explanation
                    infoExplanation = info.getAvailableWages();
                    // read info.label
                    infoLabel = info.getOrganizationName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, infoExplanation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, infoLabel);
        }
    }
}
