/*
 * Abstract binding for a card with front and back images and a label. It exposes three bindable
 * variables (start icon, title and end icon), which the concrete subclass pushes into the layout
 * through the setters.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding2 extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView frontImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView labelText;

    @Bindable
    public Drawable mStartIcon;
    @Bindable
    public String mTitle;
    @Bindable
    public Drawable mEndIcon;

    public CardImageBinding2(Object _bindingComponent, View _root, CardView cardView,
                                 ImageView frontImage, ImageView backImage, TextView labelText) {
        // Zero observable-field slots: the three variables are plain values, so the layout updates
        // only through the setters.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.labelText = labelText;
    }
    /**
     * Each setter accepts null.
     */
    public abstract void setStartIcon(@Nullable Drawable startIcon);
    public abstract void setEndIcon(@Nullable Drawable endIcon);
    public abstract void setTitle(@Nullable String title);
}
