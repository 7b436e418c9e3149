/*
 * Declares the views of a recipient account card and the RecipientAccountInfo it binds. The card
 * view, two containers, avatar and status images, and name and number texts arrive through the
 * constructor. setRecipient is left to the concrete subclass, which decides how mRecipient reaches
 * those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo;

public abstract class RecipientAccountBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout topContainer;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final ConstraintLayout detailsContainer;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberText;
    /**
     * Holds the bound recipient. It is null until one is set.
     */
    @Bindable
    public RecipientAccountInfo mRecipient;

    public RecipientAccountBinding(Object bindingComponent, View view, CardView cardView, ConstraintLayout container, ImageView avatar, ImageView status, ConstraintLayout details, TextView name, TextView number) {
        // Zero observable local fields, so only setRecipient can lead to a rebind.
        super(bindingComponent, view, 0);
        this.cardView = cardView;
        this.topContainer = container;
        this.avatarImage = avatar;
        this.statusImage = status;
        this.detailsContainer = details;
        this.nameText = name;
        this.numberText = number;
    }

    /**
     * Takes null, which the subclass then stores as the current recipient.
     */
    public abstract void setRecipient(@Nullable RecipientAccountInfo recipient);

}
