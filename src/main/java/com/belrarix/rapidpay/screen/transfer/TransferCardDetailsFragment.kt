/*
 * Runs the card transfer details screen: onCreateView builds the view model through the
 * Kodein-injected factory and inflates the data-bound layout, and onActivityCreated then wires
 * input listeners and LiveData observers and picks a layout from the manualSelection argument. A
 * recipient or card chosen elsewhere comes back either as a fragment result or through
 * onActivityResult. Either way it is written into the view model and drawn into a header card by
 * showAccountInfo. SessionState.payoutsLoaded is shared state, set true while the screen is active
 * and cleared in onStop. onCreateView must run before onActivityCreated, because both lateinit
 * fields are assigned there.
 */
package com.belrarix.rapidpay.screen.transfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.cardtransferdetails.Recipients
import app.transfer.viewmodel.CardTransferViewModel
import app.transfer.viewmodel.TransferViewModelFactory as TransferCardDetailsViewModelFactory
import app.databinding.TransferCardDetailsFragmentBinding
import app.common.enums.NavVisibilityMode
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionState
import app.transfer.carddetails.TransferCardDetailsFragmentArgs as TransferCardDetailsArgs
import app.transfer.carddetails.TransferCardDetailsObserver
import app.transfer.carddetails.CardDetailsEnterKeyListener
import app.util2.AppConstants.AppUtils

class TransferCardDetailsFragment : BaseFragment(), KodeinAware {

    /**
     * The Kodein container comes from the nearest enclosing scope, and the factory delegate below
     * resolves against it.
     */
    override val kodein by closestKodein()
    /**
     * Resolved lazily through `by instance()`, so the first read in onCreateView is where
     * injection actually happens.
     */
    private val transferCardDetailsViewModelFactory: TransferCardDetailsViewModelFactory by instance()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var transferCardDetailsViewModel: CardTransferViewModel

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.ShowOnlyDrawer

    val keepsState: Boolean
        get() = true

    /**
     * Depends on the binding and view model created in onCreateView, so it must not run before
     * that callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // DigitsKeyListener.getInstance(String) lets only the characters in the given string be
        // typed into the CVV field.
        transferCardDetailsFragmentBinding.cvvInput.keyListener = DigitsKeyListener.getInstance("01234 56789")
        super.onActivityCreated(savedInstanceState)
        SessionState.payoutsLoaded = true

        // Tapping the card header opens the selection destination, passing the available cards
        // inside an inner bundle nested under the key "bundle".
        transferCardDetailsFragmentBinding.cardHeaderInclude.rootCard.setOnClickListener {
            val bundle = Bundle()

            val rapidPrefCards: ArrayList<RecipientCardInfo>? = transferCardDetailsViewModel.availableRecipientAccounts
            // When availableRecipientAccounts is null, the inner bundle is still sent, just empty.
            rapidPrefCards?.let {
                bundle.putSerializable(
                    "rapidPrefCards", it)
            }

            val bundleWrapper = Bundle()
            bundleWrapper.putBundle("bundle", bundle)
            findNavController().navigate(R.id.action_card_transfer_select_account, bundleWrapper)
        }

        // The checkbox drives both flags together, so unchecking it turns validation off again
        // even after focus loss has turned it on.
        transferCardDetailsFragmentBinding.saveCheckBox.setOnCheckedChangeListener { _, isChecked ->
            transferCardDetailsViewModel.validationEnabled.value = isChecked
            transferCardDetailsViewModel.nameRequired = isChecked
        }

        // Only losing focus has an effect here: it switches validation on, and gaining focus never
        // switches it off.
        transferCardDetailsFragmentBinding.cardNumberInput.setOnFocusChangeListener{ _, hasFocus ->
            if(!hasFocus){
                transferCardDetailsViewModel.validationEnabled.value = true
            }
        }

        // Key events on the CVV field are handed to CardDetailsEnterKeyListener, which receives
        // this fragment.
        transferCardDetailsFragmentBinding.cvvInput.setOnKeyListener(
            CardDetailsEnterKeyListener(
                this
            )
        )

        // Each LiveData gets its own TransferCardDetailsObserver built from a distinct integer and
        // this fragment; binding them to viewLifecycleOwner removes them when the view is
        // destroyed.
        transferCardDetailsViewModel.canSubmit.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(0, this)
        )
        transferCardDetailsViewModel.cardTransferSuccess.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(7, this)
        )
        transferCardDetailsViewModel.cardTransferError.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(1, this)
        )
        transferCardDetailsViewModel.loadSuccess.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(3, this)
        )
        transferCardDetailsViewModel.loadError.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(4, this)
        )
        transferCardDetailsViewModel.saveSuccess.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(5, this)
        )
        transferCardDetailsViewModel.cardNameError.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(8, this)
        )
        transferCardDetailsViewModel.cardNumberError.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(9, this)
        )
        transferCardDetailsViewModel.amountError.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(10, this)
        )
        transferCardDetailsViewModel.expiryError.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(11, this)
        )
        transferCardDetailsViewModel.saveError.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(6, this)
        )
        transferCardDetailsViewModel.isLoading.observe(viewLifecycleOwner,
            TransferCardDetailsObserver(2, this)
        )
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        val manualSelection = TransferCardDetailsArgs.fromBundle(requireArguments()).manualSelection

        transferCardDetailsViewModel.manualSelection = manualSelection
        // Manual selection shows the card entry form instead of the saved recipient header
        val isCardEntry = transferCardDetailsViewModel.manualSelection == "true"

        // The address header is greyed and made non-clickable in both modes.
        transferCardDetailsFragmentBinding.addressHeaderInclude.rootCard.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_100
            )
        )
        transferCardDetailsFragmentBinding.addressHeaderInclude.rootCard.isClickable = false
        // Only the exact string "true" selects card entry: header hidden, card and form shown. Any
        // other value, "false" included, shows the header and hides card and form, while
        // cardNumberLayout stays visible either way.
        if (isCardEntry) {
            transferCardDetailsFragmentBinding.cardNumberLayout.visibility = View.VISIBLE
            transferCardDetailsFragmentBinding.cardHeaderInclude.rootCard.visibility = View.GONE
            transferCardDetailsFragmentBinding.cardLayout.visibility = View.VISIBLE
            transferCardDetailsFragmentBinding.formLayout.visibility = View.VISIBLE
        } else {
            transferCardDetailsFragmentBinding.cardNumberLayout.visibility = View.VISIBLE
            transferCardDetailsFragmentBinding.cardHeaderInclude.rootCard.visibility = View.VISIBLE
            transferCardDetailsFragmentBinding.cardLayout.visibility = View.GONE
            transferCardDetailsFragmentBinding.formLayout.visibility = View.GONE
        }

        @ColorInt val colorDisableEditText =
            ContextCompat.getColor(requireContext(), R.color.grey_100)
        // Disables the name field and greys its box, regardless of mode.
        setInputStyle(colorDisableEditText, false)

        // Handles results posted under "requestKey". If "bundleKey" is missing, the values already
        // held by the view model are simply redrawn below.
        setFragmentResultListener("requestKey") { _, res ->
            val bundle2 = res.getBundle("bundleKey")
            if (bundle2 != null) {
                // The `as?` casts give null for a missing or differently typed value, which clears
                // the earlier selection.
                transferCardDetailsViewModel.selectedRecipientCard = bundle2.getSerializable("fromAccount") as? RecipientCardInfo
                transferCardDetailsViewModel.recipients = bundle2.getSerializable("toAccount") as? Recipients
                bundle2.getSerializable("savedRecipientCards")?.let {
                    // The cast is unchecked, so the element type of the list is not verified here.
                    @Suppress("UNCHECKED_CAST")
                    transferCardDetailsViewModel.recipientAccounts = it as ArrayList<Recipients>
                }
            }
            // Both headers can be filled in one pass: the selected card goes into the address
            // header, and the recipient goes into the card header and the form fields.
            transferCardDetailsViewModel.selectedRecipientCard?.let {
                showAccountInfo(it, true, null)
            }
            transferCardDetailsViewModel.recipients?.let {
                showAccountInfo(null, false, it)
                transferCardDetailsViewModel.cardName.value = it.nickname
                transferCardDetailsViewModel.cardNumber.value = it.accountNumber
                transferCardDetailsViewModel.expiryDate.value = it.lastName
            }

            // The fee loaded on the card selection screen (SessionState.amount; null shows as a
            // formatted 0.0) goes beside the amount, into txt_fee_value, as on the bank screen.
            transferCardDetailsFragmentBinding.errorText.setText(
                AppUtils.formatCurrency(SessionState.amount ?: 0.0)
            )
        }
    }

    /**
     * Only the name layout is affected; the color is an ARGB int such as one returned by
     * ContextCompat.getColor.
     */
    fun setInputStyle(colorDisableEditText: Int, enable: Boolean) {
        transferCardDetailsFragmentBinding.nameLayout.isEnabled = enable
        transferCardDetailsFragmentBinding.nameLayout.setBoxBackgroundColor(colorDisableEditText)
    }

    /**
     * isFrom picks both the target header and the source: true draws accountInfo into
     * addressHeaderInclude, false draws toAccount into cardHeaderInclude. The other argument is
     * only stored on the RecipientAccountInfo.
     */
    fun showAccountInfo(accountInfo: RecipientCardInfo?, isFrom: Boolean, toAccount: Recipients?) {
        val accountView =
            if (isFrom) transferCardDetailsFragmentBinding.addressHeaderInclude else transferCardDetailsFragmentBinding.cardHeaderInclude
        val imgBackArrow = accountView.firstIcon
        imgBackArrow.setImageResource(R.drawable.ic_dropdown_menu)
        accountView.infoLayout.visibility = View.GONE
        imgBackArrow.visibility = View.VISIBLE
        accountView.actionLayout.visibility = View.VISIBLE

        val account = RecipientAccountInfo()

        account.recipientAccount = accountInfo
        account.recipient = toAccount
        if (isFrom) {
            account.paymentType = "$accountInfo"
        } else {
            account.paymentType = "${toAccount?.lastName}"
        }

        // For a recipient, the last four characters are kept: "4111222233334444" has length 16, so
        // substring(12) gives "4444".
        val detailstring =
            if (isFrom) accountInfo?.accountLast4 else toAccount?.accountNumber?.substring(
                toAccount.accountNumber!!.length - 4
            )

        // The detail string fills the R.string.account_detail_2 resource template before it is
        // stored as paymentInfo.
        val paymentinfo = resources.getString(R.string.account_detail_2, detailstring)
        account.paymentInfo = String.format(paymentinfo)

        accountView.setAccountInfo(account)
    }

    /**
     * Acts only on RESULT_OK with request code 1; other codes and cancelled results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                1 -> {
                    val extras = data?.extras
                    // The recipient sits two levels deep, under "bundle" in the extras and then
                    // "rapidCardPref" inside it.
                    val bundle = extras?.getBundle("bundle")
                    if (bundle != null) {
                        val recipients = bundle.getSerializable(
                            "rapidCardPref") as Recipients?
                        recipients?.let {
                             transferCardDetailsViewModel.recipients = it
                             transferCardDetailsViewModel.cardName.value = it.nickname
                             // Reads back the recipient assigned two lines above, so this is the
                             // same value as it.accountNumber.
                             transferCardDetailsViewModel.cardNumber.value = transferCardDetailsViewModel.recipients!!.accountNumber
                            showAccountInfo(null, false, it)
                        }

                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ViewModelProvider scopes the view model to this fragment, so a recreated view gets the
        // same instance while the fragment's ViewModelStore lives.
        transferCardDetailsViewModel = ViewModelProvider(this, transferCardDetailsViewModelFactory).get(CardTransferViewModel::class.java)
        transferCardDetailsFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.transfer_card_details_fragment, container, false)
        // Using the view lifecycle lets LiveData-backed binding expressions update only while the
        // view exists.
        transferCardDetailsFragmentBinding.lifecycleOwner = this.viewLifecycleOwner
        // Exposes both the view model and this fragment to the layout's binding expressions.
        transferCardDetailsFragmentBinding.viewModel = transferCardDetailsViewModel
        transferCardDetailsFragmentBinding.fragment = this
        return transferCardDetailsFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Passes a title and this class's simple name to showAlert from BaseFragment on every
        // resume.
        showAlert("Card Transfer Detail", TransferCardDetailsFragment::class.simpleName.toString())
        // Set again on each resume because onStop clears it, and onActivityCreated does not run
        // again when the screen returns from the stopped state with its view intact.
        SessionState.payoutsLoaded = true
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the true set in onActivityCreated and onResume, so the flag is cleared
        // whenever this screen stops being visible.
        SessionState.payoutsLoaded = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reassigned each time onCreateView inflates a new view.
     */
    lateinit var transferCardDetailsFragmentBinding: TransferCardDetailsFragmentBinding

    /**
     * These short aliases read the lateinit fields on every access, so they throw in the same way
     * before onCreateView has run.
     */
    val viewModel get() = transferCardDetailsViewModel
    val binding get() = transferCardDetailsFragmentBinding
}
