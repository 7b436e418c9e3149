/*
 * Abstract base for the OTP screen binding. It holds six non-null view references set once in the
 * constructor, and a bindable view model that subclasses assign through setViewModel. The 1 passed
 * to ViewDataBinding reserves one observable local field for the subclass. inflate obtains the
 * concrete subclass from DataBindingUtil for the otp_fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.core.component.OtpView;
import melmetix.viewmodel.OtpViewModel;

public abstract class OtpBinding extends ViewDataBinding {
   @NonNull
   public final MaterialButton primaryButton;
   @NonNull
   public final MaterialButton secondaryButton;
   @NonNull
   public final OtpView otpView;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView footerView;
   @Bindable
   public OtpViewModel viewModel;
   public static final int layoutId = 0;

   public abstract void refresh();

   public abstract void setViewModel(@Nullable OtpViewModel viewModel);

   public OtpBinding(Object _bindingComponent, View _root, MaterialButton primaryButton, MaterialButton secondaryButton, OtpView otpView, TextView titleView, TextView subtitleView, TextView footerView) {
      super(_bindingComponent, _root, 1);
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.otpView = otpView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.footerView = footerView;
   }

   @NonNull
   public static OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // The result type is inferred from the return type, so the layout must map to a subclass of
      // this class or the cast fails at runtime.
      return DataBindingUtil.inflate(inflater, R.layout.otp_fragment, root, attachToRoot);
   }
}
