/*
 * Passes ViewPager2 page changes on to the fragment it holds. Each time a page is selected, the
 * base callback runs first, and then the fragment's selectIndicator receives the same position
 * unchanged.
 */
package app.billpay;

import androidx.viewpager2.widget.ViewPager2;

import com.belrarix.rapidpay.screen.billpay.BillPayOnBoardingFragment;

public final class BillPayOnBoardingPageListener extends ViewPager2.OnPageChangeCallback {
	public final BillPayOnBoardingFragment fragment;

	public BillPayOnBoardingPageListener(final BillPayOnBoardingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onPageSelected(final int position) {
		super.onPageSelected(position);
		fragment.selectIndicator(position);
	}
}
