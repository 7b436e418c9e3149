/*
 * Abstract holder for an input form's views: an icon, two TextInputLayouts with their
 * TextInputEditTexts, a label and three hint TextViews. The constructor stores each view in a
 * final field for a concrete subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout secondLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstInput;
    @NonNull
    public final android.widget.TextView firstLabel;
    @NonNull
    public final android.widget.TextView firstHint;
    @NonNull
    public final android.widget.TextView secondHint;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText secondInput;
    @NonNull
    public final android.widget.TextView thirdHint;

    public InputFormBinding(Object _bindingComponent, View _root, com.google.android.material.textfield.TextInputEditText firstInput,
        com.google.android.material.textfield.TextInputEditText secondInput,
        android.widget.TextView firstLabel,
        android.widget.ImageView iconImage,
        com.google.android.material.textfield.TextInputLayout firstLayout,
        com.google.android.material.textfield.TextInputLayout secondLayout,
        android.widget.TextView firstHint,
        android.widget.TextView secondHint,
        android.widget.TextView thirdHint) {
        // The 0 tells the base class that this binding tracks no observable local fields, so no
        // field change alone can trigger a rebind.
        super(_bindingComponent, _root, 0);
        // Fields are assigned by name, not by position. A subclass must pass the views in the
        // constructor's parameter order, which differs from the field order because firstInput and
        // secondInput come first.
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstInput = firstInput;
        this.firstLabel = firstLabel;
        this.firstHint = firstHint;
        this.secondHint = secondHint;
        this.secondInput = secondInput;
        this.thirdHint = thirdHint;
    }
}
