/*
 * Declares the views of a card image tile (a card, a container, an image and a caption) and a
 * bindable title string that a subclass sets through setTitle.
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

public abstract class CardImageBinding extends ViewDataBinding {

    @Bindable
    public String title;

    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView image;

    /**
     * The image comes before the container in the arguments, unlike the field order.
     */
    public CardImageBinding(Object obj, View view, CardView card, ImageView imageView, ConstraintLayout container, TextView caption) {
        // 0 means no observable local field slots are reserved; the title is a plain String.
        super(obj, view, 0);
        this.card = card;
        this.image = imageView;
        this.container = container;
        this.caption = caption;
    }

    public abstract void setTitle(@Nullable String title);
}
