/*
 * Hosts a screen whose layout is bound to AccountCreationViewModel. onCreateView builds the view
 * model and the binding, and onActivityCreated, which runs later and depends on both being set,
 * configures everything else. It sets the toolbar title, copies the navigation arguments into the
 * view model, renders an HTML message and attaches observers. Results posted under the key
 * "fromLinkProfile" go to ProfileDataResultListener, and LiveData changes reach
 * AccountCreationObserver instances that differ only by index.
 */
package com.belrarix.rapidpay.screen.kioskrecipientenroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.AccountCreationBinding
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.common.enums.NavVisibilityMode
import app.melmetix.listeners.AccountCreationFragmentArgs
import app.melmetix.listeners.AccountCreationObserver
import app.melmetix.listeners.ProfileDataResultListener
import melmetix.viewmodel.AccountCreationViewModel
import melmetix.viewmodel.AccountCreationViewModelFactory

class AccountCreationFragment : BaseFragment() {

    override val kodein by closestKodein()
    private val accCreationViewModelFactory: AccountCreationViewModelFactory by instance()
    lateinit var accCreationViewModel: AccountCreationViewModel
    private lateinit var accCreationFragmentBinding: AccountCreationBinding
    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping the provider to this fragment returns the same view model instance while the
        // fragment stays alive, so its state survives the view being rebuilt.
        accCreationViewModel = ViewModelProvider(
            this@AccountCreationFragment,
            accCreationViewModelFactory
        )
            .get(AccountCreationViewModel::class.java)
        accCreationFragmentBinding =
            AccountCreationBinding.inflate(inflater, container, false)
        // Binding to the view's lifecycle rather than the fragment's stops layout LiveData updates
        // once the view is destroyed.
        accCreationFragmentBinding.lifecycleOwner = viewLifecycleOwner
        accCreationFragmentBinding.setFragment(this)
        accCreationFragmentBinding.setVariable(3, accCreationViewModel)
        return accCreationFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val title = resources.getString(R.string.create_account)
        setToolbarTitle(title, false)
        val bundle = requireArguments()
        val args = AccountCreationFragmentArgs.fromBundle(bundle)
        // The arguments are copied into the view model each time onActivityCreated runs, so a
        // rebuilt view writes the same values again.
        accCreationViewModel.linkProfileId = args.statusKey
        accCreationViewModel.employerDetails = args.employerDetails

        // Results another fragment sends with the key "fromLinkProfile" are passed to this
        // listener, and the key must match the sender's exactly.
        setFragmentResultListener("fromLinkProfile", ProfileDataResultListener(this))
        val finalMsg = resources.getString(R.string.kiosk_mismatch_account)
        // FROM_HTML_MODE_LEGACY turns the resource's HTML tags into styled spans rather than
        // showing them as literal text.
        accCreationFragmentBinding.messageText.text =
            HtmlCompat.fromHtml(finalMsg, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Each observer is tied to viewLifecycleOwner, so it is removed with the view and a
        // recreated view does not register duplicates.
        accCreationViewModel.isLoading.observe(
            viewLifecycleOwner,
            AccountCreationObserver(this, 0)
        )
        accCreationViewModel.updateStatusEvent.observe(
            viewLifecycleOwner, AccountCreationObserver(this, 1))
        accCreationViewModel.errorEvent.observe(
            viewLifecycleOwner, AccountCreationObserver(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display, and passes a screen label and this
        // class's simple name.
        showAlert("Enroll - Information", AccountCreationFragment::class.simpleName.toString())
    }
}
