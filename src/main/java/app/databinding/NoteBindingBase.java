package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import listitem.HeaderItem;

/**
 * Views of a list section header (list_section): one label bound to a HeaderItem's text. The lists
 * that show it (transfer types, history) hold it as an ItemTextBinding.
 */
public abstract class NoteBindingBase extends ItemTextBinding {
    @Bindable
    protected HeaderItem mItem;

    protected NoteBindingBase(Object _bindingComponent, View _root, TextView label) {
        super(_bindingComponent, _root, label);
    }

    @Nullable
    public HeaderItem getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable HeaderItem item);
}
