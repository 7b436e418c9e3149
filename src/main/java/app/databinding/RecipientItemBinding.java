/*
 * Holds an icon ImageView and a label TextView for an item row, plus the bindable ItemUiState that
 * a subclass's setAccount applies to them. getAccount returns the stored value, which is null
 * until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import settingsstate.ItemUiState;

public abstract class RecipientItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @Bindable
    public ItemUiState mAccount;

    public RecipientItemBinding(Object _bindingComponent, View _root,
        ImageView iconImage, TextView labelText) {
        // Passing 0 observable field slots means no field of the item state is watched.
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public abstract void setAccount(@Nullable ItemUiState account);

    @Nullable
    public ItemUiState getAccount() {
        return mAccount;
    }
}
