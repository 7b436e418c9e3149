/*
 * Exposes the action button and message text of its layout as final fields; the 0 passed to the
 * base constructor means it tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTextBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnAction;
    @NonNull
    public final TextView txtMessage;

    public ButtonTextBinding(Object _bindingComponent, View _root,
        MaterialButton btnAction, TextView txtMessage) {
        super(_bindingComponent, _root, 0);
        this.btnAction = btnAction;
        this.txtMessage = txtMessage;
    }
}
