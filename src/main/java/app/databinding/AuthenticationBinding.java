/*
 * Declares typed fields for the views of the authentication_fragment layout and two bindable
 * variables, an AuthenticationFragment and an AuthenticationViewModel. A concrete subclass
 * supplies the setters and the binding logic. inflate hands the layout to DataBindingUtil and
 * returns the binding created for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.kioskrecipientenroll.AuthenticationFragment;

import melmetix.viewmodel.AuthenticationViewModel;

public abstract class AuthenticationBinding extends ViewDataBinding {
    public static final int VERSION = 0;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView errorText;

    @Bindable
    protected AuthenticationFragment fragment;

    @Bindable
    protected AuthenticationViewModel state;

    public AuthenticationBinding(Object _bindingComponent, View _root,
        MaterialButton submitButton, TextInputEditText inputField, ImageView iconView,
        TextView errorText, TextInputLayout inputLayout) {
        // The 1 reserves one observable field slot for the subclass's change tracking.
        super(_bindingComponent, _root, 1);
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.iconView = iconView;
        this.errorText = errorText;
        this.inputLayout = inputLayout;
    }

    public abstract void setFragment(@Nullable AuthenticationFragment fragment);

    public abstract void setState(@Nullable AuthenticationViewModel state);

    @NonNull
    public static AuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it. With true, the view is also attached to root.
        return DataBindingUtil.inflate(inflater, R.layout.authentication_fragment, root, attachToRoot);
    }
}
