/*
 * Abstract binding for a fragment layout with a title, a message and a confirm button, plus a
 * bindable LorsaLioFragment that the concrete subclass sets. inflate loads
 * R.layout.budgeting_tool_fragment through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.lorsalio.LorsaLioFragment;

public abstract class LorsaLioBinding extends ViewDataBinding {

    /**
     * Always 0, set once in the static block.
     */
    public static final int viewId;
    @NonNull
    public final Button confirmButton;
    @Bindable
    public LorsaLioFragment mFragment;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView titleView;

    static {
        viewId = 0;
    }

    /**
     * Takes the title before the message, the reverse of the field declaration order, so callers
     * must match it.
     */
    public LorsaLioBinding(Object _bindingComponent, View _root, Button confirmButton, TextView titleView, TextView messageView) {
        // Zero: no observed local fields.
        super(_bindingComponent, _root, 0);
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    public abstract void setFragment(@Nullable LorsaLioFragment fragment);

    public abstract void executeAction();

    @NonNull
    public static LorsaLioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.budgeting_tool_fragment, root, attachToRoot);
    }
}
