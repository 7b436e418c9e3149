/*
 * Abstract data-binding holder for a layout with one title TextView and a bindable AccountData
 * model; a concrete subclass implements setData to push the model into the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.settings.model.AccountData;

public abstract class AccountDataBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @Bindable
    public AccountData data;

    public AccountDataBinding(Object _bindingComponent, View _root, android.widget.TextView titletext) {
        // Passes 0 observable-field slots to ViewDataBinding, so this base watches no observable.
        super(_bindingComponent, _root, 0);
        this.titleText = titletext;
    }

    public abstract void setData(@Nullable AccountData ad);
}
