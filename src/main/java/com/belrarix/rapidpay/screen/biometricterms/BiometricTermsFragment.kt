/*
 * Shows a biometric terms message whose single button leads to PIN creation. onCreateView builds a
 * TextViewModel through the injected factory and binds it to the inflated layout.
 * onActivityCreated then attaches the button's click handler, so it relies on the binding that
 * onCreateView created first. Both the bottom bar and the drawer stay hidden while the screen
 * shows.
 */
package com.belrarix.rapidpay.screen.biometricterms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.MessageBinding
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import locator.viewmodel.LocatorViewModelFactory as BiometricTermsViewModelFactory
import locator.viewmodel.TextViewModel

class BiometricTermsFragment : BaseFragment() {
    override val kodein: Kodein by closestKodein()

    /**
     * Resolved lazily from the closest Kodein container, on first use in onCreateView.
     */
    private val biometricTermsViewModelFactory: BiometricTermsViewModelFactory by instance()

    private lateinit var biometricTermsViewModel: TextViewModel
    private lateinit var biometricTermsFragmentBinding: MessageBinding

    /**
     * Fixed for this screen: navigationVisibility always reports both bars hidden.
     */
    private val navigationMode: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    override val navigationVisibility get(): NavVisibilityMode = navigationMode

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        biometricTermsFragmentBinding.button.setOnClickListener {
            // Passes 0 as the create-PIN action's argument.
            navigateTo(BiometricTermsFragmentDirections.actionBiometricTermsToCreatePin(0))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        biometricTermsViewModel = ViewModelProvider(this, biometricTermsViewModelFactory).get(TextViewModel::class.java)

        biometricTermsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.biometric_terms_fragment, container, false)

        // The view lifecycle owner lets bound observable values update only while the view exists.
        biometricTermsFragmentBinding.lifecycleOwner = viewLifecycleOwner
        // Exposes the view model to the layout's binding expressions.
        biometricTermsFragmentBinding.setViewModel(biometricTermsViewModel)

        return biometricTermsFragmentBinding.root
    }


    override fun onResume() {
        super.onResume()
        // Logs the screen under a fixed name plus this class's simple name.
        logScreenView("Biometric Terms Screen", BiometricTermsFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
