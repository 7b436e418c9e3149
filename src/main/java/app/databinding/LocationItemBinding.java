/*
 * Binds one ItemNameData location to a card row, writing its first value, a formatted distance and
 * its third value into three TextViews. setLocation stores the item, sets dirty bit 1 and requests
 * a rebind, while invalidateAll sets bit 2. executeBindings takes and clears the bits under
 * synchronized(this) and rewrites all three texts when either bit is present. The binding is
 * one-way: no listener writes view text back to the model.
 */
package app.databinding;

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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;
import app.item.ItemNameData;

public final class LocationItemBinding extends LocationItemBindingBase {
    public long mDirtyFlags;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public LocationItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 8 slots: the root at 0, the bound text views at 1 to 3, and the views of sViewsWithIds
        // at 4 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] is cv_location and bindings[6] is img_location. Slots 5 and 7 are located
        // but not passed on.
        super(bindingComponent, root, (CardView) bindings[4], (ImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.firstText.setTag((Object) null);
        this.distanceText.setTag((Object) null);
        this.thirdText.setTag((Object) null);
        this.setRootTag(root);
        // Overwrites -1 with 2. The first executeBindings then sees 2 & 3 != 0 and sets all three
        // texts even before a location is supplied.
        this.invalidateAll();
    }

    @Override
    public final void setLocation(@Nullable ItemNameData location) {
        // The location is stored before the bit is set, so the queued pass reads it.
        this.location = location;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // 137 is the id that setVariable routes to this method.
        this.notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String location1 = null;
        String firstItem = null;
        ItemNameData location = this.location;
        String distance = null;
        // 3 = 1 + 2, meaning a new location or a full invalidation. Both bits trigger the same
        // work, so there is no partial refresh.
        if ((dirtyFlags & 3L) != 0L) {
            // With a null location, all three values stay null.
            if (location != null) {
                distance = location.getDistance();
                firstItem = location.getFirstValue();
                location1 = location.getThirdValue();
            }
            // This runs outside the null check, so R.string.miles is formatted even without a
            // location, with a null argument.
            distance = this.distanceText.getResources().getString(R.string.miles, distance);
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.firstText, firstItem);
            TextViewBindingAdapter.setText(this.distanceText, distance);
            TextViewBindingAdapter.setText(this.thirdText, location1);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning bit 2 drops any pending bit 1. Nothing is lost, because both bits trigger
            // the same update.
            this.mDirtyFlags = 2L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (137 == variableId) {
            this.setLocation((ItemNameData) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_location, 4);
        sViewsWithIds.put(R.id.constraint_layout, 5);
        sViewsWithIds.put(R.id.img_location, 6);
        sViewsWithIds.put(R.id.txt_direction, 7);
    }
}
