/*
 * Abstract binding for the login form. It holds username and password inputs with their layouts
 * and separate error labels, login, register and forgot buttons, a remember switch, a swipe
 * animation view, and two bindable variables: the login view model and the fragment. inflate
 * creates it from login_fragment. The concrete subclass returned by DataBindingUtil implements
 * both setters, which callers use to give the layout its model and screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.RpSwipeAnimView;
import com.belrarix.rapidpay.screen.login.LoginFragment;
import login.viewmodel.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {
    public static final int BINDING_FLAGS;

    @NonNull
    public final MaterialButton loginButton;
    @NonNull
    public final MaterialButton registerButton;
    @NonNull
    public final MaterialButton forgotButton;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final RpSwipeAnimView swipeAnim;
    @NonNull
    public final SwitchCompat rememberSwitch;
    /**
     * usernameError and passwordError are standalone TextViews, separate from the TextInputLayout
     * fields.
     */
    @NonNull
    public final TextView usernameError;
    @NonNull
    public final TextInputLayout usernameLayout;
    @NonNull
    public final TextView passwordError;
    /**
     * Each input sits inside the matching TextInputLayout; entered text is read from the input.
     */
    @NonNull
    public final TextInputEditText usernameInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;

    /**
     * Assigning these fields directly runs no code; use setViewModel and setFragment so the
     * subclass can react.
     */
    @Bindable
    public LoginViewModel viewModel;
    @Bindable
    public LoginFragment fragment;

    static {
        BINDING_FLAGS = 0;
    }

    public LoginBinding(Object _bindingComponent, View _root, MaterialButton loginButton,
                           MaterialButton registerButton, MaterialButton forgotButton,
                           TextInputEditText usernameInput, TextInputEditText passwordInput,
                           ConstraintLayout formLayout, RpSwipeAnimView swipeAnim,
                           SwitchCompat rememberSwitch, TextView usernameError, TextView passwordError,
                           TextView titleText, TextInputLayout usernameLayout,
                           TextInputLayout passwordLayout, TextView hintText) {
        // Two observable-field slots for the concrete subclass to register listeners on.
        super(_bindingComponent, _root, 2);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.forgotButton = forgotButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.formLayout = formLayout;
        this.swipeAnim = swipeAnim;
        this.rememberSwitch = rememberSwitch;
        this.usernameError = usernameError;
        this.passwordError = passwordError;
        this.titleText = titleText;
        this.usernameLayout = usernameLayout;
        this.passwordLayout = passwordLayout;
        this.hintText = hintText;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setFragment(@Nullable LoginFragment fragment);
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates login_fragment. When attachToRoot is true the view is added to root; otherwise
        // root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.login_fragment, root, attachToRoot);
    }
}
