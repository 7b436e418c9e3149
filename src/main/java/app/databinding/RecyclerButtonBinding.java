/*
 * Binds a layout with an action button, a RecyclerView and an empty-state text to a
 * ZalraVioConsentDialogViewModel supplied through setViewModel. This class has no inflate method
 * and no NONE constant. The view model field is public and @Bindable, so change notifications can
 * refer to it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.zalravio.consent2.ZalraVioConsentDialogViewModel;

public abstract class RecyclerButtonBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView emptyText;
    @Bindable
    public ZalraVioConsentDialogViewModel mViewModel;

    public RecyclerButtonBinding(Object _bindingComponent, View _root, MaterialButton actionButton,
            RecyclerView list, TextView emptyText) {
        // Zero local field slots, so this base class reserves no slot for observing the view
        // model's data.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.list = list;
        this.emptyText = emptyText;
    }

    public abstract void setFragment();

    public abstract void setViewModel(@Nullable ZalraVioConsentDialogViewModel viewModel);
}
