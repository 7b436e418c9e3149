/*
 * onCreateView gets the fragment-scoped view model from the injected factory and inflates the
 * binding, so it must run before onActivityCreated uses either lateinit field. onActivityCreated
 * copies the navigation arguments into the view model, attaches one observer per LiveData, turns
 * the end of the title into a terms link, then either starts the fetch or, for a recreated view,
 * redraws the cached list. sendEvent hands directions to the base navigation.
 */
package com.belrarix.rapidpay.screen.accounts

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import app.accounts.listeners.AddAccountFragmentArgs
import app.accounts.listeners.AddAccountObserver
import app.accounts.listeners.DismissLoadingLambda
import app.accounts.listeners.TermsClickableSpan
import app.accounts.viewmodel.AddAccountViewModel
import app.accounts.viewmodel.AddAccountViewModelFactory
import app.common.enums.NavVisibilityMode
import app.databinding.AddAccountBinding
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import ui.accounts.SelectableAccountAdapter

/**
 * Lists the accounts of the user's other divisions that are missing from the current one, so the
 * selected ones can be copied over once the terms are accepted.
 */
class AddAccountFragment : BaseFragment() {
    override val kodein: Kodein by kodein()

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    /**
     * Resolved from kodein on first use, which is in onCreateView.
     */
    private val addAccountViewModelFactory: AddAccountViewModelFactory by instance()

    lateinit var addAccountViewModel: AddAccountViewModel

    lateinit var addAccountFragmentBinding: AddAccountBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The provider returns the same view model while the fragment lives, which is what lets
        // isFirstLoad survive view recreation.
        addAccountViewModel = ViewModelProvider(this, addAccountViewModelFactory).get(AddAccountViewModel::class.java)
        addAccountFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.add_account_fragment, container, false)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        addAccountFragmentBinding.lifecycleOwner = viewLifecycleOwner
        addAccountFragmentBinding.setFragment(this)
        return addAccountFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireArguments throws IllegalStateException when the fragment was opened without
        // arguments.
        val args = AddAccountFragmentArgs.fromBundle(requireArguments())
        addAccountViewModel.accountType = args.paymentTypeKey
        addAccountViewModel.isDefaultLoaded = args.isOnBoardFlow

        // Each observer number selects the branch of AddAccountObserver for that value.
        with(addAccountViewModel) {
            // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so
            // registering again on a new view does not double them.
            loading.observe(viewLifecycleOwner, AddAccountObserver(this@AddAccountFragment, 0))
            missedAccountsLoaded.observe(viewLifecycleOwner, AddAccountObserver(this@AddAccountFragment, 1))
            accountDetailsLoaded.observe(viewLifecycleOwner, AddAccountObserver(this@AddAccountFragment, 2))
            errorMessage.observe(viewLifecycleOwner, AddAccountObserver(this@AddAccountFragment, 3))
            missedAccountsError.observe(viewLifecycleOwner, AddAccountObserver(this@AddAccountFragment, 4))
            recipientError.observe(viewLifecycleOwner, AddAccountObserver(this@AddAccountFragment, 5))
            accountTypeLiveData.observe(viewLifecycleOwner, AddAccountObserver(this@AddAccountFragment, 6))
            accountTypeIndex.observe(viewLifecycleOwner, AddAccountObserver(this@AddAccountFragment, 7))
            profileLoaded.observe(viewLifecycleOwner, DismissLoadingLambda(this@AddAccountFragment))
        }

        // The terms text at the end of the agreement line opens the terms screen.
        val sb = SpannableString(addAccountFragmentBinding.titleView.text)
        val tos = resources.getString(R.string.terms_condition)
        // The span covers the last tos.length characters: a 40-character title with an
        // 18-character terms string gets a span of 22 to 40. A title shorter than the terms string
        // would give a negative start, so no link is added then.
        if (sb.length >= tos.length) {
            sb.setSpan(TermsClickableSpan(this), sb.length - tos.length, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The SPANNABLE buffer keeps the span, and LinkMovementMethod is what passes taps to the
        // clickable span.
        addAccountFragmentBinding.titleView.setText(sb, TextView.BufferType.SPANNABLE)
        addAccountFragmentBinding.titleView.movementMethod = LinkMovementMethod.getInstance()

        // The view model outlives the view: the missed accounts are fetched once and shown again
        // when the view is recreated.
        if (addAccountViewModel.isFirstLoad) {
            // Cleared before the fetch so a later view takes the else branch.
            addAccountViewModel.isFirstLoad = false
            // With no selected account the id sent is 0.
            addAccountViewModel.accountId = SessionState.selectedAccountId ?: 0
            // Set before the fetch so the loading observer reacts first.
            addAccountViewModel.loading.value = true
            addAccountViewModel.getMissedAccountDetails()
        } else {
            onAccountAdded()
        }
    }

    /** Shows the missed accounts as a selectable list. */
    fun onAccountAdded() {
        // A new adapter is built on every call, from whatever recipient accounts the view model
        // holds now.
        addAccountFragmentBinding.recyclerView.adapter =
            SelectableAccountAdapter(addAccountViewModel.getRecipientAccounts())
        addAccountFragmentBinding.group.visibility = View.VISIBLE
    }

    fun sendEvent(directions: NavDirections) = navigateTo(directions)

    override fun onResume() {
        super.onResume()
        // Logs the screen name together with the class's simple name.
        logScreenView("Add Account", AddAccountFragment::class.simpleName.toString())
    }
}
