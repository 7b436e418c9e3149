package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Base binding for the login e-sign popup: the agreement checkbox pair with its labels and the
 * footer button.
 */
public abstract class LoginEsignPopupBinding extends CheckboxPairBinding {
    public LoginEsignPopupBinding(Object _bindingComponent, View _root, CheckBox checkOne, TextView labelOne, CheckBox checkTwo, TextView labelTwo, TextView footerText) {
        super(_bindingComponent, _root, checkOne, labelOne, checkTwo, labelTwo, footerText);
    }
}
