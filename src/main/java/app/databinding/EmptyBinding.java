/*
 * Base binding for a layout that exposes no views, variables or observed values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {
    public EmptyBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
