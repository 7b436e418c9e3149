/*
 * Abstract base binding that passes its component and root upward with no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    public BaseLayoutBinding(Object component, View root) {
        super(component, root, 0);
    }

}
