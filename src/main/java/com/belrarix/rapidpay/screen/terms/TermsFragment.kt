/*
 * Displays a terms text passed in as a fragment argument, with both the bottom navigation and the
 * drawer hidden. onCreateView fills the view model's text before binding it to the layout, and
 * onResume logs a screen view each time the screen returns.
 */
package com.belrarix.rapidpay.screen.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.databinding.TermsFragmentBinding
import com.belrarix.rapidpay.core.base.BaseFragment
import terms.TermsViewModel

/**
 * Shows the terms text passed by the screen that opened it (argument "termsCondition").
 */
class TermsFragment : BaseFragment() {

    lateinit var termsViewModel: TermsViewModel
    private lateinit var termsFragmentBinding: TermsFragmentBinding

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.HideBothBottomNavAndDrawer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        termsViewModel = ViewModelProvider(this).get(TermsViewModel::class.java)
        // A missing argument bundle or key leaves the text null instead of failing.
        termsViewModel.text.value = arguments?.getString("termsCondition")
        termsFragmentBinding = TermsFragmentBinding.inflate(inflater, container, false)
        // Setting the view lifecycle owner lets the layout follow the text LiveData and stop
        // observing once the view is destroyed.
        termsFragmentBinding.lifecycleOwner = viewLifecycleOwner
        termsFragmentBinding.setViewModel(termsViewModel)
        termsFragmentBinding.setFragment(this)
        return termsFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        logScreenView("Terms Screen", TermsFragment::class.simpleName.toString())
    }
}
