/*
 * Abstract binding for a layout with two image-and-label pairs, top and bottom, holding a bindable
 * string and Drawable for each pair. No setters are declared here, and the four bindable fields
 * are public.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoIconsBinding extends ViewDataBinding {

    @Bindable
    public String mBottomText;
    @Bindable
    public String mTopText;
    @Bindable
    public Drawable mBottomIcon;
    @Bindable
    public Drawable mTopIcon;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final TextView topLabel;
    @NonNull
    public final TextView bottomLabel;

    /**
     * The views arrive as both images first, then both labels, top before bottom in each pair.
     */
    public TwoIconsBinding(Object _bindingComponent, View _root, ImageView topImage, ImageView bottomImage, TextView topLabel, TextView bottomLabel) {
        super(_bindingComponent, _root, 0);
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.topLabel = topLabel;
        this.bottomLabel = bottomLabel;
    }

}
