/*
 * Base binding for a paged onboarding layout inflated from the mobile_wallet_fragment layout. It
 * keeps the sixteen views that a concrete subclass passes to its constructor: header button, texts
 * and dividers, a content group, two side containers, a RecyclerView and a dot page indicator.
 * advancePage and resetPages are left to that subclass. No observable local fields are registered
 * and no bindable variables are declared.
 */
package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.core.component.DotPageIndicator;

public abstract class OnboardingBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group sets visibility and elevation on all the views it references
   * together, so hiding it hides the whole set.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final DotPageIndicator pageIndicator;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final View bottomDivider;

  /**
   * The list is held as a plain RecyclerView; the adapter and layout manager are set by whoever
   * uses the binding, not here.
   */
  @NonNull
  public final RecyclerView pagerList;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView hintText;

  static {
    NONE = 0;
  }

  public OnboardingBinding(Object _bindingComponent, View _root,
      ImageButton backButton, TextView skipText, View topDivider, ConstraintLayout rootLayout,
      Group contentGroup, TextView titleText, LinearLayout leftContainer,
      LinearLayout rightContainer, DotPageIndicator pageIndicator, RelativeLayout headerLayout,
      View bottomDivider, RecyclerView pagerList, TextView actionText, TextView footerText,
      TextView priceText, TextView hintText) {
    // The 0 local-field count means nothing is observed by this class; views change only through
    // the subclass or through callers.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.skipText = skipText;
    this.topDivider = topDivider;
    this.rootLayout = rootLayout;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.pageIndicator = pageIndicator;
    this.headerLayout = headerLayout;
    this.bottomDivider = bottomDivider;
    this.pagerList = pagerList;
    this.actionText = actionText;
    this.footerText = footerText;
    this.priceText = priceText;
    this.hintText = hintText;
  }

  /**
   * Abstract, so each concrete binding decides how the list and the indicator move; this class
   * keeps no page index.
   */
  public abstract void advancePage();

  public abstract void resetPages();

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding registered for mobile_wallet_fragment, cast
        // to OnboardingBinding. If that layout maps to another binding type, the cast fails at
        // runtime.
        return DataBindingUtil.inflate(inflater, R.layout.mobile_wallet_fragment, root, attachToRoot);
    }
}
