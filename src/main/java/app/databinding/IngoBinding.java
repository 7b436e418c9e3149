/*
 * Abstract binding for a screen with a submit button and a message label inside a scroll view. Its
 * only bindable variable is the screen fragment, set through setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.ingo.IngoFragment;

public abstract class IngoBinding extends ViewDataBinding {
    public static final int BINDING_FLAGS;

    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView messageText;

    @Bindable
    public IngoFragment fragment;

    static {
        BINDING_FLAGS = 0;
    }

    public IngoBinding(Object _bindingComponent, View _root, MaterialButton submitButton, ScrollView scrollView, TextView messageText) {
        // No observable-field slots are reserved.
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.messageText = messageText;
    }
    public abstract void setFragment(@Nullable IngoFragment fragment);

    /**
     * Abstract hook for the concrete subclass; nothing in this class calls it.
     */
    public abstract void executeUpdates();
}
