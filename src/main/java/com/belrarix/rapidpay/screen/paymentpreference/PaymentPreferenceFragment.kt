/*
 * Shows a bottom sheet where the user picks the payout account for the default payout card of the
 * selected company. onActivityCreated builds the sheet from session state: it copies the company's
 * preference entries into the view model, loads active accounts, adds the preferred account if it
 * is missing, and flattens the accounts into header and account rows for the list adapter. View
 * model LiveData is routed through observers that call back into this fragment. Results reach the
 * parent fragment through direct onActivityResult calls: request code 1 carries a chosen account,
 * and code 2 asks to add one.
 */
package com.belrarix.rapidpay.screen.paymentpreference

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.paymentpreference.PaymentPreferenceEventObserver
import app.paymentpreference.RecipientAccountHandler
import app.payout.adapter.PayoutTypeAdapter
import app.payment.DefaultPaymentTypes
import app.main.InAppClickListener
import app.session.SessionState
import app.account.AccountStatus
import app.databinding.PaymentPreferenceBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseBottomSheetFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.core.data.repository.gateway.payout.PreferenceAccounts
import paymentpreference.PaymentPreferenceViewModelFactory
import paymentpreference.PaymentPreferenceViewModel
import payment.preference.PaymentPreferenceAdapter
import app.util2.AppConstants.AppUtils
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import java.util.ArrayList
import java.util.HashMap

class PaymentPreferenceFragment: BaseBottomSheetFragment(), KodeinAware {

    override val kodein by kodein()

    /**
     * Resolved lazily from the Kodein container on first access, which happens in onCreateView.
     */
    private val paymentPreferenceViewModelFactory: PaymentPreferenceViewModelFactory by instance()

    /**
     * Both lateinit properties are set in onCreateView, so every other method here relies on that
     * call having run first.
     */
    lateinit var paymentPreferenceViewModel: PaymentPreferenceViewModel
    lateinit var paymentPreferenceBinding: PaymentPreferenceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The factory-built view model is scoped to this fragment, so it outlives view recreation
        // while the fragment lives.
        paymentPreferenceViewModel =
            ViewModelProvider(this, paymentPreferenceViewModelFactory).get(PaymentPreferenceViewModel::class.java)

        paymentPreferenceBinding = PaymentPreferenceBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle lets LiveData used in the layout update, and stop updating
        // when the view is destroyed.
        paymentPreferenceBinding.lifecycleOwner = viewLifecycleOwner

        paymentPreferenceBinding.setViewModel(paymentPreferenceViewModel)
        // Passing the fragment makes it reachable from layout expressions.
        paymentPreferenceBinding.setFragment(this)

        return paymentPreferenceBinding.root
    }

    fun showSnackbar(message: String) {
        // A message equal to "Unauthorized" is dropped without being shown.
        if (message == "Unauthorized")
            return
        val context = requireContext()
        val snackBar = Snackbar.make(requireView().rootView, message, Snackbar.LENGTH_INDEFINITE)
        val snackBarView = snackBar.view
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val metrics = DisplayMetrics()
        (context as Activity).windowManager?.defaultDisplay?.getMetrics(metrics)
        // The snackbar is pushed down by a top margin of display height minus 150 pixels, for
        // example 1920 - 150 = 1770 on a 1920-pixel-tall display.
        val topMargin = metrics.heightPixels - 150
        params.setMargins(0, topMargin, 0, 0)
        snackBarView.layoutParams = params
        snackBar.setAction("OK", InAppClickListener(1))
        snackBar.show()
    }

    fun returnSelectedPayment() {
        val intent = Intent()
        var bundle = Bundle()
        bundle.putSerializable("paymentPref", paymentPreferenceViewModel.selectedAccount)
        intent.putExtra("bundle", bundle)
        // The result is delivered by calling the parent's onActivityResult directly with request
        // code 1. With no parent fragment nothing happens, and selectedAccount must be
        // Serializable to go into the bundle.
        parentFragment?.onActivityResult(1, Activity.RESULT_OK, intent)
    }

    fun onFragmentReady() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Opens the sheet fully expanded instead of at its peek height, using the Material bottom
        // sheet container inside the dialog's decor view.
        BottomSheetBehavior.from(dialog!!.window!!.decorView.findViewById<View>(R.id.design_bottom_sheet))
            .state = BottomSheetBehavior.STATE_EXPANDED
        val accountString = resources.getString(R.string.payment_preference)
        // Fills the title format string with the default card's payout type, which may be null.
        view!!.findViewById<TextView>(R.id.txt_accounts).text = String.format(accountString, PayoutTypeAdapter.defaultPayoutCard?.payoutType)
        // Each LiveData gets its own observer with a distinct index from 0 to 4, and the observer
        // uses that index to decide how to react.
        paymentPreferenceViewModel.refreshEvent.observe(viewLifecycleOwner, PaymentPreferenceEventObserver(this, 0))
        paymentPreferenceViewModel.payoutError.observe(viewLifecycleOwner, PaymentPreferenceEventObserver(this, 1))
        paymentPreferenceViewModel.successEvent.observe(viewLifecycleOwner, PaymentPreferenceEventObserver(this, 2))
        paymentPreferenceViewModel.accountDetailsError.observe(viewLifecycleOwner, PaymentPreferenceEventObserver(this, 3))
        paymentPreferenceViewModel.completionEvent.observe(viewLifecycleOwner, PaymentPreferenceEventObserver(this, 4))

        // Clearing first stops entries from piling up when the view is recreated and this runs
        // again.
        paymentPreferenceViewModel.preferenceAccounts.clear()
        val selectedCompanyId = SessionState.selectedCompany?.divisionKey
        // With no selected company the key is null, so only entries whose divisionKey is null
        // match.
        val preferenceAccounts = SessionState.preferenceAccounts?.filter { it.divisionKey ==  selectedCompanyId}
        if (preferenceAccounts != null)
            for (it in preferenceAccounts) {
                // Entries whose payout type key matches no known payout type, after parsing that
                // type's key as an Int, are skipped.
                val preferenceType = SessionState.payoutTypes?.firstOrNull { p -> it.payoutTypeKey == p?.key?.toInt() }
                if (preferenceType == null)
                    continue
                val preferenceAccount = PreferenceAccounts()
                preferenceAccount.paymentTypeKey = it.paymentTypeId
                preferenceAccount.payoutTypeKey = it.payoutTypeKey
                preferenceAccount.recipientAccountKey = it.recipientAccountKey
                paymentPreferenceViewModel.preferenceAccounts.add(preferenceAccount)
            }

        // Only accounts with the ACTIVE status key are offered. The list is mutable so the
        // preferred account can be appended below.
        paymentPreferenceViewModel.accounts.value = SessionState.accounts?.filter { it.recipientAccountStatusKey == AccountStatus.ACTIVE.key }?.toMutableList()

        PayoutTypeAdapter.defaultPayoutCard?.paymentInfo?.let {
            // Takes the first matching entry. If the selected company has no preference entry for
            // the default card's payout name, or that entry has no account id, this step is skipped.
            val preferredKey = SessionState.preferenceAccounts?.firstOrNull {
                b -> PayoutTypeAdapter.defaultPayoutCard?.payoutTypeKey == b.payoutTypeKey && b.divisionKey == SessionState.selectedCompany?.divisionKey
            }?.recipientAccountKey ?: return@let
            // preferredStatus holds the preferred recipient account key, and row flags are later
            // compared against it.
            paymentPreferenceViewModel.preferredStatus = preferredKey
            val accountItem = paymentPreferenceViewModel.accounts.value?.firstOrNull {
                b -> b.recipientAccountKey == paymentPreferenceViewModel.preferredStatus
            }

            if (accountItem == null) {
                // An inactive preferred account is fetched from all session accounts and appended,
                // so it still shows as the current choice.
                val newAccount = SessionState.accounts?.filter {
                    b -> b.recipientAccountKey == paymentPreferenceViewModel.preferredStatus
                }?.getOrNull(0)
                if (newAccount != null)
                    paymentPreferenceViewModel.accounts.value?.add(newAccount)
            }
        }
        paymentPreferenceViewModel.recentAccounts.clear()
        // Accounts grouped by payout type group, each group shown under its own header row
        val paymentAccounts = HashMap<Int, ArrayList<RecipientAccount>>()
        paymentPreferenceViewModel.accounts.value?.forEach {
            // Every listed account needs a paymentTypeId, because the non-null assertion throws
            // otherwise.
            val payoutType = AppUtils.getAccountTypeIndex(it.paymentTypeId!!)
            // The first account seen for a group starts the list, and later ones are appended.
            if (paymentAccounts[payoutType].isNullOrEmpty()) {
                paymentAccounts[payoutType] = arrayListOf(it)
            } else
                paymentAccounts[payoutType]?.add(it)
        }
        // Groups appear in ascending key order. For example, keys 3 and 1 give group 1's header
        // and accounts first, then group 3's.
        paymentAccounts.keys.sortedBy { it }.forEach {
            val headerItem = paymentAccounts[it]?.get(0)
            // The header row reuses the payment type of the group's first account and carries no
            // account or selection flag.
            val draftAccount = DefaultPaymentTypes(
                true,
                "",
                headerItem?.paymentTypeId!!, null, false
            )
            paymentPreferenceViewModel.recentAccounts.add(draftAccount)

            paymentAccounts[it]?.forEach {
                val recipientAccount = DefaultPaymentTypes(
                    false,
                    it.toString(),
                    it.paymentTypeId!!,
                    it,
                    it.recipientAccountKey != null && it.recipientAccountKey == paymentPreferenceViewModel.preferredStatus
                )
                paymentPreferenceViewModel.recentAccounts.add(recipientAccount)
            }
        }
        // With no rows, the empty-state group is shown and the list is hidden but keeps its space.
        if (paymentPreferenceViewModel.recentAccounts.isEmpty()) {
            paymentPreferenceBinding.titleText.text = resources.getString(R.string.select_account)
            paymentPreferenceBinding.paymentView.visibility = View.GONE
            paymentPreferenceBinding.group.visibility = View.VISIBLE
            paymentPreferenceBinding.titleText.gravity = Gravity.CENTER
            paymentPreferenceBinding.recyclerView.visibility = View.INVISIBLE
        } else {
            paymentPreferenceBinding.recyclerView.visibility = View.VISIBLE
            paymentPreferenceBinding.paymentView.visibility = View.VISIBLE
            paymentPreferenceBinding.group.visibility = View.GONE
            paymentPreferenceBinding.titleText.gravity = Gravity.LEFT
            val layoutManager = LinearLayoutManager(context)
            paymentPreferenceBinding.recyclerView.layoutManager = layoutManager
            paymentPreferenceBinding.recyclerView.adapter = PaymentPreferenceAdapter(
                requireContext(),
                paymentPreferenceViewModel.recentAccounts,
                paymentPreferenceViewModel.preferenceState.value,
                RecipientAccountHandler(this)
            )
        }

        // "Add a payout account": the sheet closes and the screen opens the account types
        paymentPreferenceBinding.subtitleText.setOnClickListener {
            // Request code 2 is sent after dismissing, with no result data.
            dismiss()
            parentFragment?.onActivityResult(2, Activity.RESULT_OK, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and passes a title with this class's simple name.
        showMainMessage("Payment Preference", PaymentPreferenceFragment::class.simpleName.toString())
    }
}
