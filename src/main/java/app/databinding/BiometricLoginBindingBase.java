/*
 * Holds the views of the biometric login opt-in screen and the fragment bound to it. The
 * constructor only stores the view references it is given. setFragment and bindViewModel are
 * abstract, so each concrete binding decides how the fragment and the view model are wired to
 * these views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.biometriclogin.BiometricLoginFragment;

/**
 * Base binding of the biometric login opt-in screen: the skip button, the biometric switch, the
 * texts around it and the bindable fragment.
 */
public abstract class BiometricLoginBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton skipButton;
    @NonNull
    public final SwitchCompat touchIdCheckBox;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView loginTypeView;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView loginTypeText;
    @NonNull
    public final View loginTypeDivider;

    /**
     * Public and never set by the constructor, so it stays null until something assigns it.
     */
    @Bindable
    public BiometricLoginFragment mFragment;

    public BiometricLoginBindingBase(Object _bindingComponent, View _root, MaterialButton skipButton,
            SwitchCompat touchIdCheckBox, TextView termsText, TextView loginTypeView, TextView infoText,
            TextView noteText, TextView loginTypeText, View loginTypeDivider) {
        // The zero means the base tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.skipButton = skipButton;
        this.touchIdCheckBox = touchIdCheckBox;
        this.termsText = termsText;
        this.loginTypeView = loginTypeView;
        this.infoText = infoText;
        this.noteText = noteText;
        this.loginTypeText = loginTypeText;
        this.loginTypeDivider = loginTypeDivider;
    }

    /**
     * Abstract; mFragment is the bindable field declared for this value.
     */
    public abstract void setFragment(@Nullable BiometricLoginFragment fragment);

    /**
     * Declared here, so every subclass must supply it, even one that binds nothing.
     */
    public abstract void bindViewModel();
}
