/*
 * Abstract binding exposing a title, subtitle and footer TextView and a bindable AutoTransfer
 * variable, whose setter a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.autotransfer2.AutoTransfer;

public abstract class TextViewsBinding extends ViewDataBinding {

    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    @Bindable
    public AutoTransfer viewModel;

    public TextViewsBinding(
            Object bindingComponent,
            View root,
            TextView titleText,
            TextView subtitleText,
            TextView footerText
    ) {
        // Passes 0 observer slots, so this base tracks no LiveData itself.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable AutoTransfer viewModel);
}
