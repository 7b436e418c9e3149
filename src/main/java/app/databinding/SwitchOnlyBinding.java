/*
 * Exposes a single SwitchCompat from balance_sneak_peak_fragment. There is no bindable variable
 * and there are zero local field slots, so the switch state is read and set from code through the
 * toggle field. inflate builds the subclass through DataBindingUtil, and both setters take no
 * arguments.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;

public abstract class SwitchOnlyBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final SwitchCompat toggle;

    static {
        NONE = 0;
    }

    public SwitchOnlyBinding(Object _bindingComponent, View _root, SwitchCompat toggle) {
        super(_bindingComponent, _root, 0);
        this.toggle = toggle;
    }

    public abstract void setFragment();

    public abstract void setViewModel();

    @NonNull
    public static SwitchOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.balance_sneak_peak_fragment, root, attachToRoot);
    }
}
