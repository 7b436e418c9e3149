/*
 * Shows the landing screen for ordering a custom card, with both bottom navigation and drawer
 * visible and a back arrow requested. onCreateView creates a fragment-scoped
 * CustomCardPlaceholderViewModel and inflates the layout with only the fragment bound into it.
 * onActivityCreated runs once the view exists: it sets the toolbar title from a string resource
 * and replaces the title and subtitle texts with HTML-parsed spans. onResume calls showAlert
 * whenever the screen resumes.
 */
package com.belrarix.rapidpay.screen.customcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.util2.AppConstants.AppUtils
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.CustomCardLandingBinding as CustomCardLandingFragmentBinding
import app.customcard.viewmodel.CustomCardRepositoryViewModelFactory as CustomCardLandingViewModelFactory
import app.customcard.viewmodel.CustomCardPlaceholderViewModel
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class CustomCardLandingFragment : BaseFragment() {
    override val kodein: Kodein by closestKodein()
    private val customCardLandingViewModelFactory: CustomCardLandingViewModelFactory by instance()

    override val navigationVisibility get(): NavVisibilityMode {
        return NavVisibilityMode.ShowBothBottomNavAndDrawer
    }

    private lateinit var customCardLandingViewModel: CustomCardPlaceholderViewModel
    private lateinit var customCardLandingFragmentBinding: CustomCardLandingFragmentBinding


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = resources.getString(R.string.customize_your_card)
        // The toolbar title comes from the customize_your_card resource, separate from the
        // titleText view rewritten just below.
        setToolbarTitle(title, false)
        // Underline the current title text.
        val titleText = customCardLandingFragmentBinding.titleText
        // Wraps whatever text the layout gave titleText in u tags and parses it with flag 0, which
        // is the legacy mode, so the whole title shows underlined. Any markup characters already
        // present in that text are parsed as HTML too.
        titleText.text = HtmlCompat.fromHtml("<u>${titleText.text}</u>", 0)

        // The subtitle goes through AppUtils.fromHtmlText instead of HtmlCompat, so its resource
        // text is handled by that helper.
        customCardLandingFragmentBinding.subtitleText.text = AppUtils.fromHtmlText(resources.getString(R.string.txt_upload))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created and kept in this fragment's ViewModelStore, but not passed into the binding.
        customCardLandingViewModel = ViewModelProvider(this, customCardLandingViewModelFactory).get(CustomCardPlaceholderViewModel::class.java)
        customCardLandingFragmentBinding = CustomCardLandingFragmentBinding.inflate(inflater, container, false)
        customCardLandingFragmentBinding.lifecycleOwner = viewLifecycleOwner
        customCardLandingFragmentBinding.setFragment(this)
        return customCardLandingFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("Custom Card Landing",CustomCardLandingFragment::class.simpleName.toString())
    }

    /**
     * Always true for this screen, unlike the other fragments here, which keep the base class's
     * value.
     */
    override val isShowBackArrow get(): Boolean {
        return true
    }

}
