/*
 * Declares the views of the device registration screen: confirm and cancel buttons, a checkbox, an
 * input field and its layout, two groups, two radio buttons and three text views. It also holds
 * bindable fragment and model variables. inflate builds it from the register_device_fragment
 * layout through DataBindingUtil, and a subclass implements the two abstract setters.
 */
package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.registerdevice2.RegisterDeviceViewModel;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.registerdevice.RegisterDeviceFragment;

public abstract class RegisterDeviceBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final Group group1;
    @NonNull
    public final Group group2;
    @NonNull
    public final MaterialRadioButton radioOne;
    @NonNull
    public final MaterialRadioButton radioTwo;
    @NonNull
    public final TextInputLayout inputLayout;

    @Bindable
    public RegisterDeviceFragment fragment;
    @Bindable
    public RegisterDeviceViewModel model;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView errorText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments map by position, not by name: the first Button becomes confirmButton and the
     * second cancelButton. The three text views come last, as title, message and error.
     */
    public RegisterDeviceBinding(Object obj, View view, Button inputButton, Button button1, CheckBox checkbox, TextInputEditText inputField, Group group1, Group group2,
                                 MaterialRadioButton radioOne, MaterialRadioButton radioTwo, TextInputLayout inputLayout, TextView titleText, TextView messageText, TextView errorText) {
        // 3 is the number of observable local fields the base class reserves slots for.
        super(obj, view, 3);
        this.confirmButton = inputButton;
        this.cancelButton = button1;
        this.checkBox = checkbox;
        this.inputField = inputField;
        this.group1 = group1;
        this.group2 = group2;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.errorText = errorText;
    }
    public abstract void setFragment(@Nullable RegisterDeviceFragment fragment);
    public abstract void setModel(@Nullable RegisterDeviceViewModel model);

    /**
     * With attachToRoot true the inflated view is added to root at once. With false, root only
     * supplies layout parameters and may be null.
     */
    @NonNull
    public static RegisterDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.register_device_fragment, root, attachToRoot);
    }
}
