/*
 * Binds the redeemed cash-back offer layout, which embeds two redeemed_rewards_item_data layouts
 * as TitleSubtitleBinding children for the activation and expiry rows. setCashBack stores the
 * offer and sets bit 0x4, invalidateAll sets 0x8 and also invalidates both children, and
 * onFieldChange sets 0x1 or 0x2. executeBindings copies the offer's merchant name, cash-back
 * percent and dates into the text views and child rows. It then runs the children's pending
 * bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.belrarix.rapidpay.R;

import app.cashback.CashBack;

public final class RedeemedOfferBinding extends RedeemedOfferDetailBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndices;

    static {
        // There are fifteen slots. The view in slot 3 holds two includes of
        // redeemed_rewards_item_data, whose bindings go into slots 4 and 5.
        includes = new ViewDataBinding.IncludedLayouts(15);
        includes.setIncludes(3, new String[] {"redeemed_rewards_item_data", "redeemed_rewards_item_data"}, new int[] {4, 5}, new int[] {R.layout.redeemed_rewards_item_data, R.layout.redeemed_rewards_item_data});
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.guideline_begin, 6);
        viewIndices.put(R.id.guideline_end, 7);
        viewIndices.put(R.id.txt_offer_detail, 8);
        viewIndices.put(R.id.img_close, 9);
        viewIndices.put(R.id.txt_activate_success, 10);
        viewIndices.put(R.id.img_merchant, 11);
        viewIndices.put(R.id.txt_terms, 12);
        viewIndices.put(R.id.txt_post_msg, 13);
        viewIndices.put(R.id.txt_offer_info, 14);
    }

    public long dirtyFlags = -1L;

    public RedeemedOfferBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Passing includes makes mapBindings store binding objects in slots 4 and 5 instead of
        // views, which is why those slots are cast to TitleSubtitleBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIndices));
    }

    // The views are looked up once and handed to the base binding.
    private RedeemedOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (ConstraintLayout) bindings[9],
            (ImageView) bindings[11],
            (TitleSubtitleBinding) bindings[5],
            (ConstraintLayout) bindings[3],
            (TitleSubtitleBinding) bindings[4],
            (TextView) bindings[10],
            (TextView) bindings[2],
            (TextView) bindings[1],
            (TextView) bindings[13]);
        // Makes this binding the container of the included one, so a rebind the child requests is
        // routed through this binding.
        setContainedBinding(this.expiryItem);
        this.itemsContainer.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        setContainedBinding(this.activatedItem);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8;
        }
        // The children are invalidated along with this binding, so their rows are refreshed during
        // this binding's executeBindings pass.
        activatedItem.invalidateAll();
        expiryItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also counts as pending here, even when this binding's own
        // flags are zero.
        if (activatedItem.hasPendingBindings()) {
            return true;
        }
        if (expiryItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (77 == variableId) {
            setCashBack((CashBack) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCashBack(@Nullable final CashBack CashBack) {
        // The parameter shadows the CashBack type name. Bit 0x4 marks the offer as changed for
        // executeBindings.
        this.cashBack = CashBack;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        activatedItem.setLifecycleOwner(lifecycleOwner);
        expiryItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            // Local field 0 reacts only to field id 0, setting bit 0x1. Any other id returns false
            // and leaves the flags unchanged.
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onStatusChanged(fieldId);
        }
        return false;
    }

    /**
     * Handles local field 1: field id 0 sets bit 0x2 and returns true, and any other id returns
     * false.
     */
    public final boolean onStatusChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CashBack cashBack = this.cashBack;
        // title and expiryDate stay null when the offer is null; the other strings are assigned on
        // every branch below.
        String title = null;
        String expiryDate = null;
        String description;
        String activatedDate;
        String expireLabel;
        // 0x4: cash back changed, 0x8: everything invalidated
        long cashBackDirty = dirtyFlags & 0xcL;
        // For example, the constructor leaves the flags at 0x8, so the first pass enters here with
        // a null offer: expired is false, the label is txt_expire and the texts are null. A later
        // setCashBack sets 0x4 and refills them from the offer.
        if (cashBackDirty != 0) {
            boolean expired;
            if (cashBack != null) {
                expired = cashBack.isExpired();
                title = cashBack.getMerchantName();
                description = cashBack.getCashbackPercent();
                expiryDate = cashBack.getExpDate();
                activatedDate = cashBack.getActivatedDate();
            } else {
                expired = false;
                activatedDate = null;
                description = null;
            }
            if (cashBackDirty != 0) {
                dirtyFlags |= expired ? 0x20L : 0x10L;
            }
            expireLabel = getRoot().getResources().getString(expired ? R.string.txt_expired : R.string.txt_expire);
        } else {
            activatedDate = null;
            expireLabel = null;
            description = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.expiryItem.setSubtitle(expiryDate);
            this.expiryItem.setTitle(expireLabel);
            this.activatedItem.setSubtitle(activatedDate);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // The activated-on title is a fixed string, so it is set only on full invalidation and not
        // when the offer changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.activatedItem.setTitle(getRoot().getResources().getString(R.string.ofr_activated_on));
        }
        // Runs the children's pending bindings after their titles and subtitles were set above, so
        // both rows show the new values in this same pass.
        ViewDataBinding.executeBindingsOn(this.activatedItem);
        ViewDataBinding.executeBindingsOn(this.expiryItem);
    }
}
