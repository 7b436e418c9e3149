/*
 * Shows the result of a custom card order, with bottom navigation and drawer hidden. onCreateView
 * gets a fragment-scoped CustomCardViewModel from the injected factory and hands it to the layout
 * as its state. onActivityCreated runs afterwards, reads a boolean flag from the fragment
 * arguments and writes it into the view model's orderResult. The layout therefore gets the outcome
 * through the shared view model, not from the fragment. onResume calls showAlert each time the
 * screen resumes.
 */
package com.belrarix.rapidpay.screen.customcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.CustomCardConfirmationBinding as CustomCardConfirmationFragmentBinding
import app.customcard.viewmodel.CustomCardViewModelFactory as CustomCardConfirmationViewModelFactory
import app.customcard.viewmodel.CustomCardViewModel
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class CustomCardConfirmationFragment : BaseFragment() {
    override val navigationVisibility get(): NavVisibilityMode {
        return NavVisibilityMode.HideBothBottomNavAndDrawer
    }

    override val kodein: Kodein by closestKodein()
    private val customCardConfirmationViewModelFactory: CustomCardConfirmationViewModelFactory by instance()
    private lateinit var customCardConfirmationViewModel: CustomCardViewModel
    private lateinit var customCardConfirmationFragmentBinding: CustomCardConfirmationFragmentBinding

    // Reads the order result (success or failure) passed through the navigation arguments.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment has no arguments Bundle,
        // so this screen must be opened with one. A Bundle without the key yields false, so an
        // absent flag is handled the same as a failed order.
        val isOrderSuccess = requireArguments().let {
            // Sets the class loader the Bundle uses when it unparcels its contents, before any
            // value is read.
            it.classLoader = CustomCardConfirmationFragment::class.java.classLoader
            if (it.containsKey("isCustomCardOrderSuccess")){
                it.getBoolean("isCustomCardOrderSuccess")
            }else false
        }
        // Needs the view model that onCreateView assigned; reading the lateinit field before then
        // would throw.
        customCardConfirmationViewModel.orderResult.value = isOrderSuccess
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        customCardConfirmationViewModel = ViewModelProvider(this, customCardConfirmationViewModelFactory).get(CustomCardViewModel::class.java)
        customCardConfirmationFragmentBinding = CustomCardConfirmationFragmentBinding.inflate(inflater, container, false)
        customCardConfirmationFragmentBinding.lifecycleOwner = viewLifecycleOwner
        customCardConfirmationFragmentBinding.setState(customCardConfirmationViewModel)
        customCardConfirmationFragmentBinding.setFragment(this)
        return customCardConfirmationFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("Custom Card Order",CustomCardConfirmationFragment::class.simpleName.toString())
    }

}
