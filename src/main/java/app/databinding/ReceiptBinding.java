/*
 * Abstract binding that holds ten receipt views: a primary button, title, subtitle, value and
 * footer texts, an icon, and four plain divider views. It declares no bindable variables, abstract
 * methods or inflate helper, so every view reference comes in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ReceiptBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * The dividers are typed as plain View, so only generic View operations are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerText;

  public ReceiptBinding(Object _bindingComponent, View _root,
      MaterialButton primaryButton, View divider, TextView titleText, ImageView iconImage,
      TextView subtitleText, View topDivider, View bottomDivider, TextView valueText,
      View footerDivider, TextView footerText) {
    // Zero observed local fields, matching the absence of any bindable variable.
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.divider = divider;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.valueText = valueText;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
  }
}
