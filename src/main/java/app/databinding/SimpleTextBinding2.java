/*
 * Declares a binding with a single label TextView and a bindable AlertSetting model, set through
 * the abstract setModel, with no observable local fields reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alert.AlertSetting;

public abstract class SimpleTextBinding2 extends ViewDataBinding {

    @Bindable
    public AlertSetting model;

    @NonNull
    public final TextView label;

    public SimpleTextBinding2(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.label = textView;
    }

    public abstract void setModel(@Nullable AlertSetting alertSetting);
}
