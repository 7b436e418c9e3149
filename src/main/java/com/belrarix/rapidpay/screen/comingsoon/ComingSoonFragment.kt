/*
 * Builds the Coming Soon screen, with both bottom navigation and drawer left visible. onCreateView
 * gets a fragment-scoped StateViewModel through the injected factory, inflates the data-binding
 * layout tied to the view lifecycle and returns its root. onResume then calls the base class's
 * showAlert with a fixed label and the class name each time the screen comes to the foreground.
 */
package com.belrarix.rapidpay.screen.comingsoon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.ComingSoonFragmentBinding
import com.belrarix.rapidpay.screen.comingsoon.viewmodel.ComingSoonViewModelFactory
import viewmodel.factory.StateViewModel
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class ComingSoonFragment : BaseFragment() {
    /**
     * Resolves the nearest Kodein container in the context hierarchy, and the instance() delegate
     * below reads from it.
     */
    override val kodein: Kodein by closestKodein()
    private val comingSoonViewModelFactory: ComingSoonViewModelFactory by instance()
    override val navigationVisibility get(): NavVisibilityMode {
        return NavVisibilityMode.ShowBothBottomNavAndDrawer
    }
    // Shows the Coming Soon screen.
    private lateinit var comingSoonFragmentBinding: ComingSoonFragmentBinding
    private lateinit var comingSoonViewModel: StateViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        comingSoonViewModel = ViewModelProvider(this, comingSoonViewModelFactory).get(StateViewModel::class.java)
        comingSoonFragmentBinding = ComingSoonFragmentBinding.inflate(inflater, container, false)
        // Tying bindings to the view lifecycle rather than the fragment stops their observers when
        // the view is destroyed, even if the fragment itself survives on the back stack.
        comingSoonFragmentBinding.lifecycleOwner = viewLifecycleOwner
        comingSoonFragmentBinding.setViewModel()
        comingSoonFragmentBinding.setFragment()
        return comingSoonFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("N/A",ComingSoonFragment::class.simpleName.toString())
    }

}
