/*
 * Abstract binding for a row that shows a payee through one name TextView; the bindable payee
 * field is set through the abstract setPayee, which a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PayeeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView nameText;
    @Bindable
    public com.belrarix.rapidpay.screen.billpay.model.Payee payee;

    public PayeeBinding(Object _bindingComponent, View _root, android.widget.TextView nametext) {
        // No observable fields are registered.
        super(_bindingComponent, _root, 0);
        this.nameText = nametext;
    }

    public abstract void setPayee(@Nullable com.belrarix.rapidpay.screen.billpay.model.Payee payee);
}
