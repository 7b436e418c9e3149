/*
 * Listens for page changes on a ViewPager2 and forwards each selected position to the fragment's
 * selectIndicator. It calls the base handler first. The fragment is fixed at construction.
 */
package app.onboarding;

import androidx.viewpager2.widget.ViewPager2;

import com.belrarix.rapidpay.screen.onboarding.OnboardingFragment;

public final class OnboardingPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final OnboardingFragment fragment;

    public OnboardingPageChangeCallback(OnboardingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        this.fragment.selectIndicator(position);
    }
}
