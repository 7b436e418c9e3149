/*
 * Abstract base for a layout whose content is collected in a ConstraintLayout Group framed by top,
 * middle and bottom divider views. Subclasses supply the concrete binding and must implement
 * clearListeners and refreshViews.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class GroupedViewsBinding extends ViewDataBinding {

    public static final int sLayoutFlag = 0;

    @NonNull
    public final Group groupContent;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerTop;

    public GroupedViewsBinding(
            Object bindingComponent,
            View root,
            View dividerTop,
            Group groupContent,
            View dividerMiddle,
            View dividerBottom
    ) {
        // Passes 0 as the count of observed fields, so this base registers no LiveData or
        // observable slots of its own.
        super(bindingComponent, root, 0);
        this.dividerTop = dividerTop;
        this.groupContent = groupContent;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }

    public abstract void clearListeners();

    public abstract void refreshViews();
}
