package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo;

/**
 * Base binding for a recipient account row; recipientInfo is the only bindable variable.
 */
public abstract class RecipientInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final CardView infoCard;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final View divider;

    @Bindable
    public RecipientAccountInfo recipientInfo;

    /**
     * Constructor order differs from field order; a subclass passing views by position must follow
     * this parameter list.
     */
    public RecipientInfoBinding(Object _bindingComponent, View _root, LinearLayout infoLayout,
                                   CardView infoCard, ImageView leftIcon, ImageView rightIcon, TextView titleText,
                                   TextView subtitleText, View divider) {
        // No observable local fields, so only setRecipientInfo triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.infoLayout = infoLayout;
        this.infoCard = infoCard;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setRecipientInfo(@Nullable RecipientAccountInfo recipientInfo);
}
