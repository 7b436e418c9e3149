/*
 * Runs the onboarding pager screen. onCreateView builds the view model from an injected factory
 * and inflates the binding. onActivityCreated then wires the pager, indicator layout, message
 * observer and help link onto that binding. Both lateinit fields are set in onCreateView, so the
 * later callbacks depend on it having run first.
 */
package com.belrarix.rapidpay.screen.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.SliderIndicatorFragment
import app.databinding.OnboardingBinding2 as OnboardingFragmentBinding
import app.common.enums.NavVisibilityMode
import app.onboarding.OnboardingPageChangeCallback
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.onboarding.pager.OnboardingPagerAdapter
import app.twofactor.ScreenUpdateObserver
import app.viewmodel.OnboardingViewModel
import app.viewmodel.ViewModelFactory

class OnboardingFragment : SliderIndicatorFragment() {

    private lateinit var onboardingViewModel: OnboardingViewModel
    private lateinit var onboardingFragmentBinding: OnboardingFragmentBinding

    lateinit var onboardingAdapter: OnboardingPagerAdapter
    lateinit var onboardingViewPager: ViewPager2


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter is created here but not attached to the pager
        onboardingAdapter = OnboardingPagerAdapter()

        onboardingViewPager = onboardingFragmentBinding.pager
        sliderIndicatorLayout =
            onboardingFragmentBinding.indicators

        // Tied to viewLifecycleOwner rather than to the fragment, so observation ends when the
        // view is destroyed and restarts with a new view.
        onboardingViewModel.message.observe(viewLifecycleOwner, ScreenUpdateObserver(this, 4))

        // The callback is given this fragment, so it can reach the indicator layout and pager set
        // just above.
        onboardingViewPager.registerOnPageChangeCallback(OnboardingPageChangeCallback(this))
        // "Need help" leads to the help screen (budgeting tool), whose button opens the help portal.
        onboardingFragmentBinding.root.findViewById<View>(R.id.text_help)
            .setOnClickListener { findNavController().navigate(R.id.lorsaLioFragment) }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Reading the factory triggers its lazy Kodein lookup. The view model is scoped to this
        // fragment, so it survives view recreation.
        onboardingViewModel = ViewModelProvider(this, onboardingViewModelFactory)
            .get(OnboardingViewModel::class.java)

        // Inflate view using data binding
        onboardingFragmentBinding = OnboardingFragmentBinding.inflate(inflater, container, false)

        // Without a lifecycle owner, observable values used in the layout would not refresh the
        // views.
        onboardingFragmentBinding.lifecycleOwner = viewLifecycleOwner

        onboardingFragmentBinding.updateButtons()


       // Exposes this fragment to layout expressions, for example click handlers declared in the
       // layout.
       onboardingFragmentBinding.fragment = this

        // Return base layout of View
        return onboardingFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, passing the simple class name "OnboardingFragment" as the second
        // argument.
        showAlert("OnBoarding Screen", OnboardingFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewCache()
    }

    private val pageStates: MutableMap<Any, Any> = mutableMapOf()

    fun clearFindViewCache() {
        pageStates.clear()
    }

    /**
     * Resolved from the nearest enclosing Kodein container found through the fragment's context.
     */
    override val kodein: Kodein by closestKodein()

    private val onboardingViewModelFactory: ViewModelFactory by instance()

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer
}
