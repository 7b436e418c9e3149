/*
 * Holds typed references to the offer detail views, including two nested TitleSubtitleBinding
 * rows, plus a bindable CashBack variable that a concrete subclass fills through setCashBack. The
 * subclass's constructor passes the located views to this constructor, which stores each one in a
 * final field for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cashback.CashBack;

/**
 * Views of the offer detail dialog (offer_detail_view); RedeemedOfferBinding binds the offer.
 */
public abstract class RedeemedOfferDetailBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout closeButton;
    @NonNull
    public final ImageView merchantImage;
    /**
     * expiryItem and activatedItem are bindings of included layouts, not views, so their inner
     * views and variables are reached through them.
     */
    @NonNull
    public final TitleSubtitleBinding expiryItem;
    @NonNull
    public final ConstraintLayout itemsContainer;
    @NonNull
    public final TitleSubtitleBinding activatedItem;
    @NonNull
    public final TextView activateSuccessText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView postMessageText;
    /**
     * Stays null until setCashBack runs; getCashBack returns only the last value stored.
     */
    @Bindable
    protected CashBack cashBack;

    protected RedeemedOfferDetailBinding(Object _bindingComponent, View _root, ConstraintLayout closeButton,
            ImageView merchantImage, TitleSubtitleBinding expiryItem, ConstraintLayout itemsContainer,
            TitleSubtitleBinding activatedItem, TextView activateSuccessText, TextView descriptionText,
            TextView titleText, TextView postMessageText) {
        // 2 is the number of observable local field slots the subclass may register.
        super(_bindingComponent, _root, 2);
        this.closeButton = closeButton;
        this.merchantImage = merchantImage;
        this.expiryItem = expiryItem;
        this.itemsContainer = itemsContainer;
        this.activatedItem = activatedItem;
        this.activateSuccessText = activateSuccessText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.postMessageText = postMessageText;
    }

    @Nullable
    public CashBack getCashBack() {
        return cashBack;
    }

    public abstract void setCashBack(@Nullable CashBack cashBack);
}
