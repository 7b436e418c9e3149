package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listitem.HeaderItem;

/**
 * Views of a list section header (list_section): one label bound to a HeaderItem's text.
 */
public abstract class NoteBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @Bindable
    protected HeaderItem mItem;

    protected NoteBindingBase(Object _bindingComponent, View _root, TextView label) {
        super(_bindingComponent, _root, 0);
        this.label = label;
    }

    @Nullable
    public HeaderItem getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable HeaderItem item);
}
