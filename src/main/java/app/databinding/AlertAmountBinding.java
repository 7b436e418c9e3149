/*
 * Abstract base that keeps final references to the views of an alert amount layout: a root layout,
 * an amount edit field inside its input layout, two labels and three nested SwitchRowBinding rows.
 * A concrete subclass finds these views and hands them to the constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

// Exposes the alert amount input and the three included alert notification items.
public abstract class AlertAmountBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText amountEdit;

  @NonNull
  public final SwitchRowBinding firstAlertItem;

  @NonNull
  public final SwitchRowBinding secondAlertItem;

  @NonNull
  public final SwitchRowBinding thirdAlertItem;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView alertNameText;

  @NonNull
  public final TextView balanceAlertText;

  @NonNull
  public final TextInputLayout amountLayout;

  public AlertAmountBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextInputEditText amountEdit, SwitchRowBinding firstAlertItem,
      SwitchRowBinding secondAlertItem, SwitchRowBinding thirdAlertItem, TextView alertNameText,
      TextView balanceAlertText, TextInputLayout amountLayout) {
    // The 3 reserves three local observable field slots. The concrete subclass's onFieldChange
    // handles local field ids 0, 1 and 2, one for each nested row.
    super(_bindingComponent, _root, 3);
    this.rootLayout = rootLayout;
    this.amountEdit = amountEdit;
    this.firstAlertItem = firstAlertItem;
    this.secondAlertItem = secondAlertItem;
    this.thirdAlertItem = thirdAlertItem;
    this.alertNameText = alertNameText;
    this.balanceAlertText = balanceAlertText;
    this.amountLayout = amountLayout;
  }
}
