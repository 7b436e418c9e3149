/*
 * Declares the title and subtitle views for a ReceiptRow item. TwoLineTextBinding extends it,
 * storing the row in setItem and copying its title and subtitle into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.receipt.ReceiptRow;

public abstract class TitleSubtitleBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * TwoLineTextBinding reads title and subtitle from this row on each rebind. When the row is
     * null, both views get null.
     */
    @Bindable
    public ReceiptRow mItem;

    public TitleSubtitleBinding3(Object bindingComponent, View view, TextView title, TextView subtitle) {
        super(bindingComponent, view, 0);
        this.titleView = title;
        this.subtitleView = subtitle;
    }

    public abstract void setItem(@Nullable ReceiptRow item);
}
