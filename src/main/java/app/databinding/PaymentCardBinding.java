/*
 * Binds two icons and two labels of a card layout from four values held in inherited fields, with
 * one dirty bit per value and 0x10 for a full rebind. Each setter stores its value, sets its bit,
 * notifies observers of the property id and requests a rebind. setVariable routes the same ids to
 * these setters, except id 258, which it handles inline. executeBindings takes and clears the bits
 * under the lock, then updates only the views whose own bit or the full-rebind bit is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

public final class PaymentCardBinding extends TwoIconsBinding {
    /**
     * Gives the card view and the inner layout slots 5 and 6 in the bindings array; slots 1 to 4
     * come from tagged views and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_payment, 5);
        sViewsWithIds.put(R.id.constraint_layout, 6);
    }

    public long dirtyFlags;

    public PaymentCardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 is the array size: the root, four bound views and the two id-mapped layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PaymentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((ImageView) bindings[1]),
                ((ImageView) bindings[4]),
                ((TextView) bindings[3]),
                ((TextView) bindings[2]));
        CardView paymentCardView = (CardView) bindings[5];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[6];
        // invalidateAll at the end of the constructor overwrites this value.
        dirtyFlags = -1L;
        // Clears the binding tags on the bound views now that mapBindings has placed them in the
        // array.
        topImage.setTag(null);
        bottomImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        topLabel.setTag(null);
        bottomLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Set the given start icon
     * @param value icon to bind
     */
    public void setStartIcon(@Nullable Drawable value) {
        this.mTopIcon = value;
        // The bit is set under the lock so that it is not lost while executeBindings swaps the
        // flags to zero.
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * Set the given end icon
     * @param value icon to bind
     */
    public void setEndIcon(@Nullable Drawable value) {
        this.mBottomIcon = value;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }

    /**
     * Set the given label
     * @param value text to bind
     */
    public void setDescription(@Nullable String value) {
        this.mTopText = value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs later marks a fresh
            // bit for the next pass instead of having it wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Drawable topIcon = this.mTopIcon;
        Drawable bottomIcon = this.mBottomIcon;
        String bottomLabel = this.mBottomText;
        String topLabel = this.mTopText;

        // Each mask is one value's bit plus 0x10. For example, setStartIcon followed by
        // setDescription leaves flags 0x6, so only topImage and the bottomLabel view change; 0x10
        // alone updates all four views.
        if ((dirtyFlags & 0x14L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.topImage, topIcon);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.bottomImage, bottomIcon);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The this qualifier is needed because the locals above share the names of the view
            // fields.
            TextViewBindingAdapter.setText(this.topLabel, bottomLabel);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.bottomLabel, topLabel);
        }
    }

    /**
     * Check if we got a pending binding
     * @return {@code true} if we got a pending operation
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 258 is stored directly rather than through a setter, with bit 0x1 and its own
        // notification and rebind request.
        if (258 == variableId) {
            this.mBottomText = (String) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(258);
            super.requestRebind();
        }
        else if (261 == variableId) {
            setDescription((String) variable);
        }
        else if (133 == variableId) {
            setStartIcon((Drawable) variable);
        }
        else if (230 == variableId) {
            setEndIcon((Drawable) variable);
        }
        else {
            // Unknown ids leave the binding unchanged and return false.
            variableSet = false;
        }
        return variableSet;
    }

}
