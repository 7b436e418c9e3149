/*
 * Binds a title string into a layout with a header, a body and a label. setTitle supplies the
 * @Bindable mTitle value, and the subclass applies it to the views. The title is a plain String
 * and no local slots are reserved, so the shown text changes only through another setTitle call.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextStringBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ConstraintLayout body;
    @NonNull
    public final TextView label;
    @Bindable
    public String mTitle;

    public TextStringBinding(Object _bindingComponent, View _root, ConstraintLayout header, ConstraintLayout body,
            TextView label) {
        super(_bindingComponent, _root, 0);
        this.header = header;
        this.body = body;
        this.label = label;
    }

    public abstract void setTitle(@Nullable String title);
}
