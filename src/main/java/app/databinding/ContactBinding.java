/*
 * Abstract binding for a contact screen that exposes two buttons, an avatar image and a name text,
 * with one bindable fragment variable. Subclasses implement setFragment and onConfirmClick, and
 * the constructor observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.screen.contact.ContactFragment;

public abstract class ContactBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  /**
   * No getter is declared here, so the field is read and written directly through its public
   * access.
   */
  @Bindable
  public ContactFragment mFragment;

  public ContactBinding(Object _bindingComponent, View _root,
      Button cancelButton, Button confirmButton, ImageView avatarImage, TextView nameText) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  public abstract void setFragment(@Nullable ContactFragment fragment);

  public abstract void onConfirmClick();
}
