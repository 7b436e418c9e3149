/*
 * Base binding for the language screen. inflate builds it from the language_fragment layout
 * through DataBindingUtil, which returns the binding class registered for that layout. The two
 * card views and the bindable fragment reference are kept here, and subclasses implement
 * setFragment and bindViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.languages.LanguageFragment;

public abstract class LanguageBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final CardView primaryCard;

  @NonNull
  public final CardView secondaryCard;

  @Bindable
  public LanguageFragment fragment;

  static {
    NONE = 0;
  }

  public LanguageBinding(Object _bindingComponent, View _root,
      CardView primaryCard, CardView secondaryCard) {
    super(_bindingComponent, _root, 0);
    this.primaryCard = primaryCard;
    this.secondaryCard = secondaryCard;
  }

  public abstract void setFragment(@Nullable LanguageFragment fragment);

  public abstract void bindViewModel();

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params for the inflated view, and when attachToRoot is true the view is
    // also added to it. The result is cast to LanguageBinding, so the layout must map to a
    // subclass of it.
    return DataBindingUtil.inflate(inflater, R.layout.language_fragment, root, attachToRoot);
  }
}
