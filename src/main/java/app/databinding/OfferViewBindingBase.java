/*
 * Keeps final references to the views of one reward offer row together with the CashBack offer
 * bound to it. A concrete subclass implements setOffer, which stores the offer and rebinds.
 * getOffer returns the last value stored, or null before the first set. The constructor assigns
 * every view once from views the caller already looked up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.cashback.CashBack;

/**
 * Views of one reward offer row (reward_offer_view); OfferViewBinding binds the offer's texts.
 */
public abstract class OfferViewBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView ivAddCard;
    @NonNull
    public final ImageView ivOfferImage;
    @NonNull
    public final LinearLayout llAddButtonContainer;
    @NonNull
    public final ConstraintLayout clAddCard;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView txtAddCard;
    @NonNull
    public final TextView cashbackPercentText;
    @NonNull
    public final TextView expDateText;
    @NonNull
    public final TextView expireText;
    @NonNull
    public final TextView merchantNameText;
    @NonNull
    public final TextView txtExc;
    @Bindable
    protected CashBack offer;

    protected OfferViewBindingBase(Object _bindingComponent, View _root, ImageView ivAddCard, ImageView ivOfferImage,
            LinearLayout llAddButtonContainer, ConstraintLayout clAddCard, ConstraintLayout rootLayout, TextView txtAddCard,
            TextView cashbackPercentText, TextView expDateText, TextView expireText, TextView merchantNameText, TextView txtExc) {
        // Zero local observable slots means no observable can be registered here, so the row
        // changes only when setOffer is called again.
        super(_bindingComponent, _root, 0);
        this.ivAddCard = ivAddCard;
        this.ivOfferImage = ivOfferImage;
        this.llAddButtonContainer = llAddButtonContainer;
        this.clAddCard = clAddCard;
        this.rootLayout = rootLayout;
        this.txtAddCard = txtAddCard;
        this.cashbackPercentText = cashbackPercentText;
        this.expDateText = expDateText;
        this.expireText = expireText;
        this.merchantNameText = merchantNameText;
        this.txtExc = txtExc;
    }

    @Nullable
    public CashBack getOffer() {
        return offer;
    }

    public abstract void setOffer(@Nullable CashBack offer);
}
