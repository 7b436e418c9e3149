/*
 * Holds a title and a value TextView and one bindable DirectDepositInfo. setSummaryViewModel,
 * implemented by a subclass, supplies that value, and getSummaryViewModel returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import directdeposit.DirectDepositInfo;

public abstract class SummaryBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @Bindable
  public DirectDepositInfo mSummaryViewModel;

  public SummaryBinding(Object _bindingComponent, View _root,
      TextView titleText, TextView valueText) {
    // Zero observed-field slots, so nothing is watched for changes.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setSummaryViewModel(@Nullable DirectDepositInfo summaryViewModel);

  @Nullable
  public DirectDepositInfo getSummaryViewModel() {
    // Returns null until a value has been stored.
    return mSummaryViewModel;
  }
}
