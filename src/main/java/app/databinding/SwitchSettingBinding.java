/*
 * Binds one settings row, made of a separator, a switch and a label, to an AlertSetting passed
 * through setViewModel. This base class passes zero local field slots, so it reserves no slot for
 * observing the setting; the subclass applies the value it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.alert.AlertSetting;

public abstract class SwitchSettingBinding extends ViewDataBinding {
    @NonNull
    public final View separator;
    @NonNull
    public final SwitchCompat toggle;
    @NonNull
    public final TextView label;
    @Bindable
    public AlertSetting mViewModel;

    public SwitchSettingBinding(Object _bindingComponent, View _root, View separator, SwitchCompat toggle,
            TextView label) {
        super(_bindingComponent, _root, 0);
        this.separator = separator;
        this.toggle = toggle;
        this.label = label;
    }

    public abstract void setViewModel(@Nullable AlertSetting viewModel);
}
