/*
 * Gives typed access to two checkbox-and-label pairs plus a footer text view; it holds no bindable
 * variables and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckboxPairBinding extends ViewDataBinding {
    public CheckboxPairBinding(Object _bindingComponent, View _root, CheckBox checkOne, TextView labelOne, CheckBox checkTwo, TextView labelTwo, TextView footerText) {
        // The zero passed to the base class means there are no observable fields to watch.
        super(_bindingComponent, _root, 0);
        this.checkOne = checkOne;
        this.labelOne = labelOne;
        this.checkTwo = checkTwo;
        this.labelTwo = labelTwo;
        this.footerText = footerText;
    }

    @NonNull
    public final CheckBox checkOne;
    @NonNull
    public final CheckBox checkTwo;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
}
