/*
 * Abstract binding for a bill pay onboarding screen. It holds a title, a ViewPager2 of pages, a
 * layout of dot indicators, a next button and the scroll container, plus bindable fields for the
 * fragment and the view model. A subclass implements the two setters and refreshViews. The getters
 * return whatever is in mFragment and mViewModel, which is null until something assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.billpay.BillPayOnBoardingFragment;
import viewmodel.BillPayOnBoardingViewModel;

public abstract class BillPayOnboardingBinding extends ViewDataBinding {
  /**
   * Always 0. It is assigned in the static block below.
   */
  public static final int ZERO;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ViewPager2 onboardingPager;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Read back by getFragment. It stays null until assigned.
   */
  @Bindable
  public BillPayOnBoardingFragment mFragment;

  @Bindable
  public BillPayOnBoardingViewModel mViewModel;

  static {
    ZERO = 0;
  }

  public BillPayOnboardingBinding(Object _bindingComponent, View _root,
      TextView titleText, ViewPager2 onboardingPager, MaterialButton nextButton,
      LinearLayout dotsLayout, ScrollView scrollContainer) {
    // Zero observable field slots, so this binding tracks no observable objects itself.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.onboardingPager = onboardingPager;
    this.nextButton = nextButton;
    this.dotsLayout = dotsLayout;
    this.scrollContainer = scrollContainer;
  }

  public abstract void setFragment(@Nullable BillPayOnBoardingFragment fragment);

  public abstract void setViewModel(@Nullable BillPayOnBoardingViewModel viewModel);

  @Nullable
  public BillPayOnBoardingFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public BillPayOnBoardingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Refresh hook that each subclass must implement. Nothing in this class calls it.
   */
  public abstract void refreshViews();
}
