/*
 * Wraps a scrollable message layout: a text view inside a ScrollView and a button. It also carries
 * a bindable TextViewModel, which a generated subclass sets through setViewModel.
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

import locator.viewmodel.TextViewModel;

public abstract class MessageBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ScrollView scrollView;
    @Bindable
    public TextViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public MessageBinding(Object obj, View view, MaterialButton materialButton, ScrollView scrollView, TextView textView) {
        // One observable slot is reserved for the subclass; the views are stored exactly as
        // passed.
        super(obj, view, 1);
        this.button = materialButton;
        this.scrollView = scrollView;
        this.messageText = textView;
    }

    public abstract void setViewModel(@Nullable TextViewModel textViewModel);
}
