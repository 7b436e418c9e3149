package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout holding a single message text view.
 */
public abstract class MessageTextBinding extends ViewDataBinding {


    @NonNull
    public final TextView messageText;

    /**
     * Create a binding for the provided layout root view.
     *
     * @param _bindingComponent data-binding component used by generated binding classes.
     * @param _root layout root view.
     * @param messageText message text view.
     */
    public MessageTextBinding(Object _bindingComponent, View _root, TextView messageText) {
        // 0 means no observable fields are tracked; the view is held only for direct access.
        super(_bindingComponent, _root, 0);
        this.messageText = messageText;
    }
}
