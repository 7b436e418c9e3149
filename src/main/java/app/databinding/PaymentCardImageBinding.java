/*
 * Binds three values onto a card: a start Drawable into frontImage, an end Drawable into backImage
 * and a title String into labelText. Each setter stores its value in a field of CardImageBinding2,
 * sets its own dirty bit and requests a rebind. executeBindings then takes and clears the bits
 * under the lock and touches only the views whose bit, or the full-rebind bit from invalidateAll,
 * is set.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

public final class PaymentCardImageBinding extends CardImageBinding2 {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_view_payment, 4);
        sViewsWithIds.put(R.id.constraint_layout, 5);
    }
    /**
     * Starting at -1 sets every bit. The constructor's invalidateAll replaces it with 8 before any
     * bind runs.
     */
    public long mDirtyFlags = -1L;

    public PaymentCardImageBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills 6 slots. Slots 4 and 5 come from sViewsWithIds, and the private
        // constructor reads every view back by slot number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PaymentCardImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[4], (ImageView) bindings[1],
            (ImageView) bindings[3], (TextView) bindings[2]);
        this.frontImage.setTag(null);
        this.backImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter sends to notifyPropertyChanged. An unlisted id
        // returns false, and a value of the wrong type fails the cast with a ClassCastException.
        if (261 == variableId) {
            setTitle((String) variable);
        }
        else if (133 == variableId) {
            setStartIcon((Drawable) variable);
        }
        else if (230 == variableId) {
            setEndIcon((Drawable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setStartIcon(@Nullable Drawable StartIcon) {
        this.mStartIcon = StartIcon;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public final void setEndIcon(@Nullable Drawable EndIcon) {
        this.mEndIcon = EndIcon;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }

    @Override
    public final void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,
        Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the bits are cleared. A setter that runs in between shows its
        // new value in this pass and also gets a rebind of its own.
        java.lang.String title = mTitle;
        android.graphics.drawable.Drawable startIcon = mStartIcon;
        android.graphics.drawable.Drawable endIcon = mEndIcon;

        // bit 0: title, bit 1: start icon, bit 2: end icon, bit 3: full rebind
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa covers bits 1 and 3, so only setStartIcon or a full rebind reach this line. For
            // example, setEndIcon alone leaves the bits at 4, which passes only the 0xc check
            // below.
            ImageViewBindingAdapter.setImageDrawable(this.frontImage, startIcon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.backImage, endIcon);
        }
        // 0x9 is bits 0 and 3, so a title change refreshes labelText without touching either
        // image.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, title);
        }
    }
}
