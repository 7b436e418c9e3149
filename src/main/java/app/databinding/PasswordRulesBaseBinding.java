/*
 * Keeps typed references to the password rules layout views for a generated subclass to fill. It
 * declares no bindable variable and reserves no observable slots, so these views change only when
 * code sets them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the password rules layout: one text and one indicator image per rule.
 */
public abstract class PasswordRulesBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgCase;

    @NonNull
    public final ImageView imgLength;

    @NonNull
    public final ImageView imgMatch;

    @NonNull
    public final ImageView imgNumber;

    @NonNull
    public final ImageView imgSymbol;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView txtCase;

    @NonNull
    public final TextView txtLength;

    @NonNull
    public final TextView txtMatch;

    @NonNull
    public final TextView txtNumber;

    @NonNull
    public final TextView txtSymbol;

    /**
     * Each argument is stored as given into the final field of the same name, and none is checked
     * for null despite the annotations.
     */
    public PasswordRulesBaseBinding(Object bindingComponent, View root, ImageView imgCase, ImageView imgLength,
            ImageView imgMatch, ImageView imgNumber, ImageView imgSymbol, ConstraintLayout rootLayout,
            TextView txtCase, TextView txtLength, TextView txtMatch, TextView txtNumber, TextView txtSymbol) {
        // The 0 is the number of local field observer slots, so no LiveData or observable can be
        // registered through this base.
        super(bindingComponent, root, 0);
        this.imgCase = imgCase;
        this.imgLength = imgLength;
        this.imgMatch = imgMatch;
        this.imgNumber = imgNumber;
        this.imgSymbol = imgSymbol;
        this.rootLayout = rootLayout;
        this.txtCase = txtCase;
        this.txtLength = txtLength;
        this.txtMatch = txtMatch;
        this.txtNumber = txtNumber;
        this.txtSymbol = txtSymbol;
    }
}
