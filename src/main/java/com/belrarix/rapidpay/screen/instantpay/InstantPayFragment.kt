/*
 * Drives a card-entry screen whose state lives in an AddCardViewModel built by a factory injected
 * through Kodein. onCreateView creates the view model and the data binding, so it must run before
 * any other callback touches those lateinit fields. onActivityCreated sets up the account type,
 * the tappable text spans and the LiveData observers. onStart fills the expiry year and month
 * dropdowns, and onResume refills the card fields from view-model state or navigation arguments.
 * Observers and click listeners are helper classes that receive this fragment plus an integer
 * code.
 */
package com.belrarix.rapidpay.screen.instantpay

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cardentry.AddCardViewModel
import app.cardentry.InstantPayViewModelFactory
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.paymenttype.PaymentType
import app.databinding.InstantPayBinding as FragmentInstantPayBinding
import app.debitcard.screen.BundleResultListener
import app.debitcard.screen.DisclosureSpan
import app.debitcard.screen.InstantPayFragmentArgs
import app.debitcard.screen.InstantPayItemClickListener
import app.debitcard.screen.InstantPayObserver
import app.debitcard.screen.SytaZoSpan
import app.debitcard.screen.TwoFactorAuthPromptHandler
import app.common.enums.NavVisibilityMode
import app.accounts.listeners.FragmentToggleListener
import org.kodein.di.Kodein
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import app.session.SessionState

/**
 * InstantPayFragment is the class for instant pay UI.
 */

class InstantPayFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     * Because the provider is scoped to this fragment, the same instance and its flags survive the
     * view being rebuilt.
     */
    lateinit var instantPayViewModel: AddCardViewModel
    lateinit var instantPayFragmentBinding: FragmentInstantPayBinding
    /**
     * Returned unchanged by navigationVisibility at the bottom of the class.
     */
    private val drawerMode = NavVisibilityMode.ShowOnlyDrawer
    override val kodein: Kodein by kodein()
    /**
     * Resolved from the Kodein container on first access, which happens inside onCreateView.
     */
    private val instantPayViewModelFactory: InstantPayViewModelFactory by instance()

    /**
     * On created of view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The owner is this fragment, so savedState, isLoaded, isRapidCard and years persist
        // across view re-creation and are read again by the later callbacks.
        instantPayViewModel = ViewModelProvider(this, instantPayViewModelFactory)
            .get(AddCardViewModel::class.java)

        // Inflate the layout for this fragment

        instantPayFragmentBinding = FragmentInstantPayBinding.inflate(inflater, container, false)
        // Lets LiveData expressions in the layout update only while this view's lifecycle is
        // active.
        instantPayFragmentBinding.lifecycleOwner = viewLifecycleOwner
        instantPayFragmentBinding.setViewState(instantPayViewModel)
        instantPayFragmentBinding.setFragment(this)

        return instantPayFragmentBinding.root
    }

    /**
     * On resume of view
     */
    override fun onResume() {
        super.onResume()
        showAlert("Add Debit Card", InstantPayFragment::class.simpleName.toString())
        // Saved view-model state takes precedence over navigation arguments. A missing value from
        // getString becomes the text "null" through toString, and populateCardDetails treats that
        // text as absent.
        val cardDetails = instantPayViewModel.savedState

        if (cardDetails != null) {
            val cardNumber = cardDetails.getString("cardNumber").toString()
            val expMonth = cardDetails.getString("expMonth").toString()
            val expYear = cardDetails.getString("expYear").toString()
            populateCardDetails(cardNumber, expMonth, expYear)
        } else {
            // The arguments can be null here, and then no field is filled.
            val bundle = arguments
            if (bundle != null) {
                val arg = InstantPayFragmentArgs.fromBundle(bundle)
                populateCardDetails(arg.cardNumber.toString(), arg.expMonth.toString(), arg.expYear.toString())
            }
        }
    }

    /**
     * This method is used to populate the previous card details
     */
    fun populateCardDetails(cardNumber : String, expMonth : String, expYear : String) {
         // The literal text "null" marks a value as absent. Month "3" becomes "03", while "12" is
         // kept as is. Passing false to setText stops the dropdown from filtering or popping up.
         if(!cardNumber.equals("null")){
             instantPayViewModel.cardNumber.value = cardNumber
         }
        if(!expMonth.equals("null")){
            if(expMonth.length < 2){
                instantPayFragmentBinding.bankDropdown.setText("0$expMonth", false)
            }else{
                instantPayFragmentBinding.bankDropdown.setText(expMonth, false)
            }
        }
        // A two-digit year is given a century prefix, so "27" becomes "2027", while a four-digit
        // year such as "2027" is used as given. typeDropdown holds the year and bankDropdown holds
        // the month.
        if(!expYear.equals("null")){
            if(expYear.length > 2){
                instantPayFragmentBinding.typeDropdown.setText(expYear, false)
            }else{
                instantPayFragmentBinding.typeDropdown.setText("20$expYear", false)
            }
        }
    }

    /**
     * On created method
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only the digits and the space character in this string can be typed into recipientInput.
        instantPayFragmentBinding.recipientInput.keyListener = DigitsKeyListener.getInstance("01234 56789")
        // Unlike onResume, this call throws IllegalStateException when the fragment has no
        // arguments.
        val bundle = requireArguments()
        val arg = InstantPayFragmentArgs.fromBundle(bundle)
        val clientAccount = arg.isRapidCard
        // Skipped when the flag is null or the text "null". toBoolean is true only for "true",
        // ignoring case, so any other text selects the debit-card setup.
        if (clientAccount != "null" && clientAccount != null) {
            setAccountType(arg.cardNumber.toString(), clientAccount.toBoolean())
        }
        // Results posted under the key "from_camera" are handed to BundleResultListener.
        setFragmentResultListener("from_camera", BundleResultListener(this))
        // isLoaded was set by setAccountType just above, or kept in the view model from an earlier
        // pass.
        if (instantPayViewModel.isLoaded) {
            instantPayViewModel.cardNumberSource.value =  resources.getString(R.string.txt_add_rapid_payCard)
            // rootLayout is hidden by setAccountType when a loaded card arrives with a number and
            // not from the camera; in that case the fee text is shown instead.
            if(instantPayFragmentBinding.rootLayout.visibility == View.GONE){
                instantPayFragmentBinding.feeText.visibility = View.VISIBLE
                instantPayFragmentBinding.feeText.text = Html.fromHtml(resources.getString(R.string.txt_rapid_payCard))
            }
        } else {
            val accountVal =
                resources.getStringArray(R.array.accountNotes).toList()
            // Index 1 requires the accountNotes array to have at least two entries.
            instantPayViewModel.cardNumberSource.value = accountVal[1]
        }
        val listener: FragmentToggleListener = FragmentToggleListener(this, FROM_CONTACT_FRAGMENT)
        instantPayFragmentBinding.toggle.setOnCheckedChangeListener(listener)
        // The busy flag picks the checked or the unchecked radio icon.
        if (instantPayViewModel.isBusy) {
            instantPayFragmentBinding.contactIcon
                .setImageDrawable(resources.getDrawable(R.drawable.ic_radio_check, null))
        } else {
            instantPayFragmentBinding.contactIcon
                .setImageDrawable(resources.getDrawable(R.drawable.ic_radio_uncheck, null))
        }
        // Both spans cover the tail of totalText, as long as the terms_condition string. For a
        // 40-character text and a 20-character term, the range is 20 to 40. The text must end with
        // that string; if the term were longer than the text, the start would be negative and
        // setSpan would throw.
        val textCreditcardAddress: SpannableString = SpannableString(instantPayFragmentBinding.totalText.text)
        val tnc = resources.getString(R.string.terms_condition)
        textCreditcardAddress.setSpan(
            DisclosureSpan(this),
            (textCreditcardAddress.length - tnc.length),
            (textCreditcardAddress.length),
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textCreditcardAddress.setSpan(
            TextAppearanceSpan(requireContext(), R.style.RpTxtSmallBlueMed),
            ((textCreditcardAddress.length - tnc.length)),
            textCreditcardAddress.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        instantPayFragmentBinding.totalText.setText(
            textCreditcardAddress,
            TextView.BufferType.SPANNABLE
        )
        // Lets clickable spans in totalText react to taps.
        instantPayFragmentBinding.totalText.movementMethod = LinkMovementMethod.getInstance()
        // The progress dialog is shown just before disclosureData is called.
        showProgressDialog(R.string.loading)
        instantPayViewModel.disclosureData()
        // Bound to viewLifecycleOwner, so observers are removed when the view is destroyed and are
        // not doubled when this method runs again for a new view.
        instantPayViewModel.submitted.observe(
            viewLifecycleOwner,
            Observer(TwoFactorAuthPromptHandler(this))
        )
        // Each LiveData gets its own InstantPayObserver code, and every value from 0 to 16 is used
        // exactly once below. A new observer needs a code not used here.
        instantPayViewModel.cardNumberError.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 0)
        )
        instantPayViewModel.expiryMonthError.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 8)
        )
        instantPayViewModel.expiryYearError.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 9)
        )
        instantPayViewModel.securityCodeError.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 10)
        )
        instantPayViewModel.addressLine1Error.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 11)
        )
        instantPayViewModel.cityError.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 12)
        )
        instantPayViewModel.zipCodeError.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 13)
        )
        instantPayViewModel.nameError.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 14)
        )
        instantPayViewModel.isLoading.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 15)
        )
        instantPayViewModel.navigateEvent.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 16)
        )

        instantPayViewModel.errorMessageEvent.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 1)
        )
        instantPayViewModel.cancelEvent.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 2)
        )
        instantPayViewModel.saveSuccessEvent.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 3)
        )
        instantPayViewModel.saveErrorEvent.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 4)
        )
        instantPayViewModel.addressLine2Error.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 5)
        )
        instantPayViewModel.statusCode.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 6)
        )
        instantPayViewModel.messageEvent.observe(
            viewLifecycleOwner,
            InstantPayObserver(this, 7)
        )
    }

    /**
     * This method is used to set the account type as rapid pay card or debit card
     * @param cardNumber
     * @param isLoaded
     */
    fun setAccountType(cardNumber: String, isLoaded: Boolean) {
        // Stored in the view model so that onActivityCreated and later passes can branch on it.
        instantPayViewModel.isLoaded = isLoaded
        val title: String
        // Dereferenced with !! below, so a null list throws NullPointerException when the card
        // branch is taken.
        val paymentTypes: List<PaymentType>? = SessionState.paymentTypes
        if (isLoaded) {
            // The text "null" means no card number was passed. A card coming from the camera takes
            // the same branch.
            if (cardNumber=="null" || instantPayViewModel.fromCamera) {
                instantPayViewModel.isRapidCard = true

                instantPayFragmentBinding.rootLayout.visibility = VISIBLE
                // Only the names of payment types whose key is "4" or "5" are collected, and the
                // title text is hidden when none match.
                val list = paymentTypes!!.filter{it.key == "4" || it.key == "5"}.map{ it.name }
                if(list.isEmpty()){
                    instantPayFragmentBinding.titleText.visibility = GONE
                }
                else{
                    instantPayFragmentBinding.titleText.visibility = VISIBLE
                }
                // The span starts one character past the length of txt_add_new_card and covers the
                // length of "here". With 12 and 4 characters, it covers 13 to 17. titleText must
                // therefore read as that string, one separator character, then "here".
                val textCreditcardAddress = SpannableString(instantPayFragmentBinding.titleText.text)
                val here = resources.getString(R.string.here)
                val span = resources.getString(R.string.txt_add_new_card)

                textCreditcardAddress.setSpan(SytaZoSpan(this),
                    span.length + 1, (span.length + here.length + 1),
                    SPAN_EXCLUSIVE_EXCLUSIVE)

                textCreditcardAddress.setSpan(
                    TextAppearanceSpan(requireContext(), R.style.RpTxtMediumBlue),
                    (span.length + 1), (span.length +here.length + 1),
                    SPAN_EXCLUSIVE_EXCLUSIVE)

                instantPayFragmentBinding.titleText
                    .setText(textCreditcardAddress, TextView.BufferType.SPANNABLE)
                instantPayFragmentBinding.titleText.movementMethod =
                    LinkMovementMethod.getInstance()
            } else {
                // Hiding rootLayout makes onActivityCreated show feeText instead.
                instantPayFragmentBinding.rootLayout.visibility = GONE
            }
            title =
                requireContext().resources.getString(R.string.account_pay_card)
            setToolbarTitle(title, false)
            val add1 = resources.getString(R.string.add_rapid_pay_card)
            instantPayFragmentBinding.submitButton.text = add1
        } else {
            // Index 1 requires the accountNames array to have at least two entries.
            title =
                requireContext().resources.getStringArray(R.array.accountNames)[1]
            setToolbarTitle(title, false)
            val add2 = resources.getString(R.string.add_debit_card)

            instantPayFragmentBinding.submitButton.text = add2
        }
    }

    /**
     * Sets up the expiry year and month dropdowns
     */
    override fun onStart() {
        super.onStart()
        // The list is rebuilt on each start, so repeated starts do not append duplicate years. It
        // holds 20 values, from currentYear through currentYear + 19.
        instantPayViewModel.years = ArrayList()
        for (i in instantPayViewModel.currentYear until instantPayViewModel.currentYear + 20) {
            instantPayViewModel.years.add(i)
        }
        val spinnerValues =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                instantPayViewModel.years)

        instantPayFragmentBinding.typeDropdown.setAdapter(spinnerValues)
        // Code 0 marks the year dropdown and code 1 marks the month dropdown for the shared
        // listener class.
        instantPayFragmentBinding.typeDropdown.onItemClickListener = InstantPayItemClickListener(this,0)

        val expireMonth =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                instantPayViewModel.months)
        instantPayFragmentBinding.bankDropdown.setAdapter(expireMonth)
        instantPayFragmentBinding.bankDropdown.onItemClickListener = InstantPayItemClickListener(this,1)

    }

    companion object {
        /**
         * Passed to FragmentToggleListener as the source code for toggle changes.
         */
        private const val FROM_CONTACT_FRAGMENT = 3
    }

    /**
     * Always reports the drawer-only mode held in drawerMode.
     */
    override val navigationVisibility get(): NavVisibilityMode {
        return drawerMode
    }

    /**
     * On view destroy method
     */
    override fun onDestroyView() {
        // Only calls super; the binding field keeps its reference until onCreateView assigns a new
        // one.
        super.onDestroyView()
    }
}
