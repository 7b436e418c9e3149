/*
 * Shows the bill pay introductory content with a paged slider and dot indicator. onCreateView
 * creates the view model and inflates the layout through DataBindingUtil. onActivityCreated then
 * sets the title and HTML text, takes the pager and dots layout from the binding, and connects
 * page tracking. Page changes on the pager go to BillPayOnBoardingPageListener. Meanwhile, the
 * view model's pageChangeLiveData is observed with ScreenUpdateObserver for as long as the view
 * lives.
 */
package com.belrarix.rapidpay.screen.billpay

import app.billpay.adapter.OnboardingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.billpay.BillPayOnBoardingPageListener
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.SliderIndicatorFragment
import app.databinding.BillPayOnboardingBinding
import app.common.enums.NavVisibilityMode
import app.twofactor.ScreenUpdateObserver
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import viewmodel.BillPayOnBoardingViewModel
import viewmodel.BillPayOnBoardingViewModelFactory

class BillPayOnBoardingFragment: SliderIndicatorFragment() {

    /**
     * The view model and binding are set in onCreateView. The adapter and pager are set in
     * onActivityCreated, so none of the four may be read before those calls.
     */
    lateinit var billPayOnBoardingViewModel: BillPayOnBoardingViewModel
    lateinit var billPayOnBoardingFragmentBinding: BillPayOnboardingBinding
    lateinit var billPayOnBoardingAdapter: OnboardingAdapter
    lateinit var onboardingViewPager : ViewPager2


    override val kodein: Kodein by closestKodein()


    private val billPayOnBoardingViewModelFactory: BillPayOnBoardingViewModelFactory by instance()

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = resources.getString(R.string.bill_pay)
        setToolbarTitle(title,false)
        val formattedText = HtmlCompat.fromHtml(resources.getString(R.string.billPay_content),
            HtmlCompat.FROM_HTML_MODE_LEGACY)
        billPayOnBoardingFragmentBinding.titleText.text = formattedText

        billPayOnBoardingAdapter = OnboardingAdapter()
         onboardingViewPager = billPayOnBoardingFragmentBinding.onboardingPager
        // sliderIndicatorLayout comes from SliderIndicatorFragment and is set here from the
        // binding, before the observer and the page callback are registered.
        sliderIndicatorLayout = billPayOnBoardingFragmentBinding.dotsLayout
        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed and a fresh
        // observer is added with each new view.
        billPayOnBoardingViewModel.pageChangeLiveData.observe(viewLifecycleOwner, ScreenUpdateObserver(this, 1))
        onboardingViewPager.registerOnPageChangeCallback(BillPayOnBoardingPageListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        billPayOnBoardingViewModel = ViewModelProvider(this, billPayOnBoardingViewModelFactory).get(BillPayOnBoardingViewModel::class.java)
        // Inflates by layout id, so the generic binding type has to match the
        // bill_pay_on_boarding_fragment layout.
        billPayOnBoardingFragmentBinding =
            DataBindingUtil.inflate<BillPayOnboardingBinding>(inflater, R.layout.bill_pay_on_boarding_fragment, container, false).apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = billPayOnBoardingViewModel
                fragment = this@BillPayOnBoardingFragment
            }
        return billPayOnBoardingFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume with a fixed label and this class's simple name.
        showAlert("BillPay Marketing Content", BillPayOnBoardingFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
