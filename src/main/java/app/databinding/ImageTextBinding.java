/*
 * Pairs an image view and a title text with a bindable PayCardSettings view model, which a
 * generated subclass sets.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.paycard.PayCardSettings;

public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @Bindable
    public PayCardSettings mViewModel;
    @NonNull
    public final TextView titleText;

    public ImageTextBinding(Object obj, View view, ImageView imageView, TextView textView) {
        // No observable slots are reserved, so the base watches nothing for changes.
        super(obj, view, 0);
        this.imageView = imageView;
        this.titleText = textView;
    }

    /**
     * Abstract; the subclass decides how the value reaches the views.
     */
    public abstract void setViewModel(@Nullable PayCardSettings payCardSettings);
}
