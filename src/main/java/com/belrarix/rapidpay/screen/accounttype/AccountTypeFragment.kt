/*
 * Feeds the view model the name and note arrays, attaches five numbered observers to its LiveData,
 * then starts the payment type load in the view model's scope with the session's organization key.
 * AccountTypeObserver picks its branch by the number it is given. A selection is written to the
 * static accountTypesLiveData before navigating, so the add screens, such as the bank account
 * form, can read it after this screen is gone.
 */
package com.belrarix.rapidpay.screen.accounttype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import accounttype.AccountTypeObserver
import accounttype.AddDebitCardDirections
import accounttype.InstantPayDirections
import accounttype2.AccountTypeViewModel
import accounttype2.AccountTypeViewModelFactory
import accounttype2.PaymentTypesLoader
import app.account.AccountType
import app.databinding.AccountTypeFragmentBinding
import app.feature.PaymentMethodType
import app.session.SessionState
import app.ui.accounttype.AccountTypeAdapter
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Lists the account types the user can add as a payout account, each with its fee table. The
 * payment types are loaded first, then the fee details; picking a type opens its add flow.
 */
class AccountTypeFragment : BaseFragment(), AccountTypeAdapter.AccountTypeListener {

    override val kodein: Kodein by closestKodein()

    /**
     * Resolved by Kodein on first access, which is the view model lookup in onCreateView.
     */
    private val accountTypeViewModelFactory: AccountTypeViewModelFactory by instance()

    lateinit var accountTypeViewModel: AccountTypeViewModel
    lateinit var accountTypeFragmentBinding: AccountTypeFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to the fragment, not its view, so the same view model and its loaded data survive
        // a rebuilt view.
        accountTypeViewModel = ViewModelProvider(this, accountTypeViewModelFactory).get(AccountTypeViewModel::class.java)
        accountTypeFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.account_type_fragment, container, false)
        // Uses the view's lifecycle, so bound LiveData stops updating when the view is destroyed
        // while the fragment lives on.
        accountTypeFragmentBinding.lifecycleOwner = viewLifecycleOwner
        return accountTypeFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before the load below is launched, so the arrays are in place before any result is
        // posted.
        accountTypeViewModel.accountNames = resources.getStringArray(R.array.accountNames).toList()
        accountTypeViewModel.accountNotes = resources.getStringArray(R.array.accountNotes).toList()

        // Payment types load first (3), then the fee details (2), which build the list (0).
        accountTypeViewModel.accountTypeItems.observe(viewLifecycleOwner, AccountTypeObserver(this, 0))
        accountTypeViewModel.feeErrorCode.observe(viewLifecycleOwner, AccountTypeObserver(this, 1))
        accountTypeViewModel.feeDetailLoaded.observe(viewLifecycleOwner, AccountTypeObserver(this, 2))
        accountTypeViewModel.paymentTypesLoaded.observe(viewLifecycleOwner, AccountTypeObserver(this, 3))
        accountTypeViewModel.errorMessage.observe(viewLifecycleOwner, AccountTypeObserver(this, 4))

        showProgressDialog(R.string.loading)
        // The selected company's key wins; with no selected company the profile's default division
        // is used, and if neither is there the loader gets null.
        val organizationKey = SessionState.selectedCompany?.organizationKey
            ?: SessionState.profile?.defaultDivision?.organizationKey
        // Runs on each onActivityCreated, so every new view starts a fresh load even though the
        // view model is kept.
        accountTypeViewModel.viewModelScope.launch {
            PaymentTypesLoader(accountTypeViewModel, organizationKey).load()
        }
    }

    override fun onResume() {
        super.onResume()
        showAlert("Account Fee Table", AccountTypeFragment::class.simpleName.toString())
    }

    /**
     * Keeps the picked type for the add flows, which read it from accountTypesLiveData.
     */
    override fun onAccountTypeSelected(accountType: AccountType) {
        // A companion LiveData shared beyond this fragment; it is set before navigating so the
        // next screen finds it when it starts.
        AccountTypeViewModel.accountTypesLiveData.value = accountType
        // Debit card, both ACH kinds and the SyroLio type each have their own screen; every other
        // key goes to the else branch.
        when (accountType.paymentTypeKey) {
            PaymentMethodType.DebitCard.paymentTypeKey -> navigateTo(AddDebitCardDirections())
            PaymentMethodType.ACH.paymentTypeKey, PaymentMethodType.SAME_DAY_ACH.paymentTypeKey ->
                navigateTo(ActionOnlyNavDirections(R.id.action_account_type_to_ach))
            PaymentMethodType.SyroLio.paymentTypeKey ->
                navigateTo(ActionOnlyNavDirections(R.id.action_account_type_to_syroLio))
            else -> {
                // Payment type key "6" picks the instant pay flow over the paycard registration
                // flow, as on the accounts screen.
                if (SessionState.paymentTypes?.find { it.key == "6" } != null) {
                    navigateTo(InstantPayDirections("null", "null", "null", true.toString(), false))
                } else {
                    navigateTo(ActionOnlyNavDirections(R.id.action_account_type_to_sytaZo))
                }
            }
        }
    }
}
