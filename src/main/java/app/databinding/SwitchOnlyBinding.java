package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout that holds only a switch.
 */
public abstract class SwitchOnlyBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final SwitchCompat toggle;

    static {
        NONE = 0;
    }

    public SwitchOnlyBinding(Object _bindingComponent, View _root, SwitchCompat toggle) {
        // Has no observed local fields.
        super(_bindingComponent, _root, 0);
        this.toggle = toggle;
    }

    public abstract void setFragment();

    public abstract void setViewModel();
}
