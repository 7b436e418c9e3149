/*
 * Abstract binding for a recipient account row: bank and status icons, name, number and type
 * texts, inside nested ConstraintLayout and RelativeLayout containers, with a bindable
 * RecipientAccountInfo set through the abstract setRecipientInfo.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RecipientInfoBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bankIcon;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView numberText;
    @NonNull
    public final android.widget.TextView typeText;
    @Bindable
    public com.belrarix.rapidpay.core.data.model.RecipientAccountInfo recipientInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout detailsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    /**
     * Parameter order does not follow the field order: root layout, two icons, the RelativeLayout,
     * the inner ConstraintLayout, then the three texts. The two ImageViews and the three TextViews
     * share a type, so a subclass that swaps them still compiles and binds the wrong view.
     */
    public RecipientInfoBinding2(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.ImageView bankicon, android.widget.ImageView staticon, android.widget.RelativeLayout detailsLayout, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.TextView nametext, android.widget.TextView numbertext, android.widget.TextView typetext) {
        // Passes no observable-field slots.
        super(_bindingComponent, _root, 0);
        this.rootLayout = constraintLayout;
        this.bankIcon = bankicon;
        this.statusIcon = staticon;
        this.detailsLayout = detailsLayout;
        this.contentLayout = contentLayout;
        this.nameText = nametext;
        this.numberText = numbertext;
        this.typeText = typetext;
    }

    public abstract void setRecipientInfo(@Nullable com.belrarix.rapidpay.core.data.model.RecipientAccountInfo recipientInfo);
}
