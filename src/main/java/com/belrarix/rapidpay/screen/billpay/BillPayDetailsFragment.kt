/*
 * Displays a card's details, its bill pay payments and three option rows, using a view model built
 * through Kodein and bound into a data-bound layout. onCreateView creates the view model and the
 * binding. onActivityCreated then sets up click listeners and LiveData observers and decides when
 * loadCard runs. On the first visit loadCard waits for the "data" fragment result that carries the
 * card; on later visits the view model still holds the card and loadCard runs at once. loadCard
 * reads the navigation arguments only while the view model's firstLoad flag is set, then clears
 * the flag, loads payments and fills in the card section.
 */
package com.belrarix.rapidpay.screen.billpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.billpay.adapter.BillPayPaymentAdapter
import app.billpay.viewmodel.BillPayDetailsViewModel
import app.billpay.viewmodel.BillPayDetailsViewModelFactory
import app.billpay.BillPayDetailToPaymentReceiptDirections
import app.billpay.BillPayDetailsClickListener
import app.billpay.BillPayDetailsFragmentArgs
import app.billpay.BillPayDetailsObserver
import app.common.enums.NavVisibilityMode
import app.databinding.BillPayDetailsBinding
import carddetail.CardDetail
import app.model2.CardProgram as IsolvedCardType
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import kotlinx.coroutines.launch
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Shows the user's card details and bill pay payments, with options to
 * manage payees, pay bills and view scheduled bills.
 */

class BillPayDetailsFragment : BaseFragment() {

    // Kodein DI container of the closest parent
    override val kodein by closestKodein()

    // by instance() retrieves the dependency from the Kodein DI container
    private val billPayDetailsViewModelFactory: BillPayDetailsViewModelFactory by instance()

    /**
     * Assigned in onCreateView, so reading it earlier throws. ViewModelProvider scopes it to this
     * fragment, so while the fragment lives the same instance returns when the view is rebuilt,
     * keeping firstLoad, details and accountNumber.
     */
    lateinit var billPayDetailsViewModel: BillPayDetailsViewModel

    /**
     * Replaced on every onCreateView call, so it always points at the current view's layout.
     */
    lateinit var billPayDetailsFragmentBinding: BillPayDetailsBinding

    /**
     * Sets a fresh adapter on each call. Tapping a payment opens its receipt, passing the view
     * model's account number as text.
     */
    fun showPaymentList() {

        // gone the divider
        billPayDetailsFragmentBinding.divider.visibility = View.GONE
        // showing the payment list
        billPayDetailsFragmentBinding.itemsList.visibility = View.VISIBLE

        val payments: ArrayList<BillPayPayment>
        payments = billPayDetailsViewModel.payments
        // accountNumber is read when the row is tapped, not when the list is built; if it is null,
        // toString() passes the text "null".
        val clickListener = { payment: BillPayPayment ->
            val accountNumber = billPayDetailsViewModel.accountNumber
            navigateTo(BillPayDetailToPaymentReceiptDirections(accountNumber.toString(), payment, false, null))
        }
        val adapter = BillPayPaymentAdapter(payments, clickListener)
        billPayDetailsFragmentBinding.itemsList.adapter = adapter
    }

    /**
     * The check is case-sensitive. "Visa Debit" shows the Visa logo, while "VISA" or any other
     * brand shows the Mastercard logo. So does the text "null" that comes from a missing brand
     * name.
     */
    fun updateCardLogo(cardBrand: String) {
        if (cardBrand.contains("Visa", false)) {
            billPayDetailsFragmentBinding.detailsInclude.visaLogo.visibility = View.VISIBLE
            billPayDetailsFragmentBinding.detailsInclude.mastercardLogo.visibility = View.GONE
        } else {
            billPayDetailsFragmentBinding.detailsInclude.mastercardLogo.visibility = View.VISIBLE
            billPayDetailsFragmentBinding.detailsInclude.visaLogo.visibility = View.GONE
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        billPayDetailsViewModel = ViewModelProvider(this, billPayDetailsViewModelFactory).get(
            BillPayDetailsViewModel::class.java)

        billPayDetailsFragmentBinding = BillPayDetailsBinding.inflate(inflater, container, false)

        // LifecycleOwner is needed so binding observes the LiveData
        billPayDetailsFragmentBinding.setLifecycleOwner(viewLifecycleOwner)

        // Hands the view model to a layout binding variable so layout expressions can read it.
        billPayDetailsFragmentBinding.setVariable(44, billPayDetailsViewModel)

        billPayDetailsFragmentBinding.fragment = this

        return billPayDetailsFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        val toolbarTitle = resources.getString(R.string.bill_pay)
        setToolbarTitle(toolbarTitle, false)

        // The int passed to BillPayDetailsClickListener picks the action: the manage payee (date)
        // row opens the payees to manage (3), the pay bill (amount) row the payees to pay (1).
        billPayDetailsFragmentBinding.dateInput.optionLayout.setOnClickListener(BillPayDetailsClickListener(this, 3))
        billPayDetailsFragmentBinding.amountInput.optionLayout.setOnClickListener(BillPayDetailsClickListener(this, 1))
        billPayDetailsFragmentBinding.footerInput.optionLayout.setOnClickListener(BillPayDetailsClickListener(this, 2))

        // A null cardType does not equal the program value, so it shows the rapid card view. Only
        // a type equal to the iSolved value after surrounding spaces are trimmed shows the iSolved
        // info and balance views.
        val details = billPayDetailsViewModel.details
        val isCardUnlinked = (details.cardType?.trim() != IsolvedCardType.iSolved.value)
        if (isCardUnlinked) {
            billPayDetailsFragmentBinding.detailsInclude.rapidCardView.visibility = View.VISIBLE
        } else {
            billPayDetailsFragmentBinding.detailsInclude.isolvedCardLayout.isolvedInfoView.visibility = View.VISIBLE
            billPayDetailsFragmentBinding.detailsInclude.isolvedCardLayout.isolvedBalanceView.visibility = View.VISIBLE
        }

        with(billPayDetailsFragmentBinding) {
            dateInput.optionIcon.setImageResource(R.drawable.ic_manage_payees)
            amountInput.optionIcon.setImageResource(R.drawable.ic_pay_bills)
            footerInput.optionIcon.setImageResource(R.drawable.ic_view_scheduled_bills)
        }

        // Each LiveData gets its own BillPayDetailsObserver, told apart by an index from 0 to 4.
        // Tied to viewLifecycleOwner, they stop when the view is destroyed and are registered
        // again with the next view.
        billPayDetailsViewModel.dashboardEvent.observe(viewLifecycleOwner,
            BillPayDetailsObserver(this, 0)
        )

        billPayDetailsViewModel.errorMessage.observe(viewLifecycleOwner,
            BillPayDetailsObserver(this, 1)
        )

        billPayDetailsViewModel.isLoading.observe(viewLifecycleOwner,
            BillPayDetailsObserver(this, 2)
        )

        billPayDetailsViewModel.paymentsLoaded.observe(viewLifecycleOwner,
            BillPayDetailsObserver(this, 3)
        )

        billPayDetailsViewModel.paymentsError.observe(viewLifecycleOwner,
            BillPayDetailsObserver(this, 4)
        )

        // The landing hands the chosen card on as the "data" result (cardId, recipientCardDetails);
        // it arrives once this screen has started. Back on this screen the view model keeps it.
        if (billPayDetailsViewModel.firstLoad) {
            // The listener removes itself after the first result, so a repeated "data" result does
            // not reload; if no result arrives, loadCard does not run on this visit. A missing or
            // non-CardDetail "recipientCardDetails" leaves the existing details unchanged.
            setFragmentResultListener("data") { _, data ->
                billPayDetailsViewModel.accountNumber = data.getString("cardId")
                (data.getSerializable("recipientCardDetails") as? CardDetail)?.let { billPayDetailsViewModel.details = it }
                clearFragmentResultListener("data")
                loadCard()
            }
        } else {
            loadCard()
        }
        billPayDetailsFragmentBinding.divider.setOnClickListener(BillPayDetailsClickListener(this, 0))
    }

    private fun loadCard() {
        if (billPayDetailsViewModel.firstLoad) {
            // Navigation arguments are read only on the first load; later calls rely on the values
            // already stored in the view model.
            val argsSafe = BillPayDetailsFragmentArgs.fromBundle(requireArguments())

            val feeAmount = argsSafe.feeAmount
            billPayDetailsViewModel.totalAmount.value= feeAmount

            // Example: with isBillPayOnBoardFlow true the dashboard is always fetched; with it
            // false, the fetch happens only when details has no cardNumber.
            var checkAccountsBundle = argsSafe.isBillPayOnBoardFlow
            // true in the onboarding flow or when no Bill Pay account is linked
            var isNotBillPayAccountLinked = true
            if(!checkAccountsBundle){
                // checking the linked account
                isNotBillPayAccountLinked=(billPayDetailsViewModel.details.cardNumber == null)
            }

            // When this is true, the dashboard of the card handed on is fetched in the ViewModel
            // scope, so the fetch outlives this view.
            if (isNotBillPayAccountLinked) {
                billPayDetailsViewModel.viewModelScope.launch {
                    billPayDetailsViewModel.fetchDashBoardDetails() }
            }

        }

        // fetching the payments list
        billPayDetailsViewModel.isLoading.value = true
        // Cleared before loadPayments so any later loadCard call skips the argument block, as the
        // else branch in onActivityCreated expects.
        billPayDetailsViewModel.firstLoad = false

        billPayDetailsViewModel.loadPayments()
        showPaymentList()


        // Without a cardNumber the loading view stays visible, and the card fields and logo are
        // left unchanged.
        if (billPayDetailsViewModel.details.cardNumber != null) {
            billPayDetailsFragmentBinding.detailsInclude.loadingView.visibility = View.GONE
            updateCardLogo(billPayDetailsViewModel.details.cardBrandName.toString())
            billPayDetailsFragmentBinding.detailsInclude.setCardInput(billPayDetailsViewModel.details)
        }
    }

    /**
     * showAlert is called on every resume, so it runs each time the screen comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        val alertTitle = "BillPay Card Details"
        // The screen name is taken from the class's simple name rather than a fixed string.
        val screenName = BillPayDetailsFragment::class.simpleName.toString()
        showAlert(alertTitle, screenName)
    }

    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer
}
