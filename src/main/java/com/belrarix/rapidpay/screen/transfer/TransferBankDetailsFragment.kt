package com.belrarix.rapidpay.screen.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import ach.FragmentItemClickListener
import app.autotransfer.FocusChangeHandler
import app.common.enums.NavVisibilityMode
import app.databinding.TransferBankDetailsBinding
import app.transfer.carddetails.TransferBankDetailsObserver
import app.transfer.viewmodel.BankTransferFormViewModel
import app.transfer.viewmodel.TransferBankDetailsViewModelFactory
import app.util2.AppConstants.AppUtils
import app.session.SessionState
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.banktransferdetails.BankRecipient
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Card-to-bank transfer form: the bank account is typed in by hand ("manualSelection" is "true")
 * or comes from a saved recipient chosen on the card selection screen. The view model's state is
 * forwarded to the observers in TransferBankDetailsObserver.
 */
class TransferBankDetailsFragment : BaseFragment(), KodeinAware {

    override val kodein by closestKodein()
    private val transferBankDetailsViewModelFactory: TransferBankDetailsViewModelFactory by instance()
    lateinit var transferBankDetailsViewModel: BankTransferFormViewModel
    lateinit var transferBankDetailsFragmentBinding: TransferBankDetailsBinding

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.ShowOnlyDrawer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model and binding exist before onActivityCreated, which sets up the listeners
        // and observers.
        transferBankDetailsViewModel = ViewModelProvider(this, transferBankDetailsViewModelFactory)
            .get(BankTransferFormViewModel::class.java)
        transferBankDetailsFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.transfer_bank_details_fragment, container, false)
        transferBankDetailsFragmentBinding.lifecycleOwner = this.viewLifecycleOwner
        transferBankDetailsFragmentBinding.setAccountState(transferBankDetailsViewModel)
        transferBankDetailsFragmentBinding.setFragment(this)
        return transferBankDetailsFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // "true" means the bank account is entered by hand, so the confirmation and nickname
        // fields are validated as well.
        transferBankDetailsViewModel.selectedCountryCode =
            arguments?.getString("manualSelection") ?: "null"

        // The account type dropdown: positions 0, 1 and the rest give the codes "B", "C" and "S".
        val accountTypes = resources.getStringArray(R.array.account_types_list)
        transferBankDetailsFragmentBinding.bankDropdown.setAdapter(
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, accountTypes))
        transferBankDetailsFragmentBinding.bankDropdown.onItemClickListener =
            FragmentItemClickListener(this, 11)
        // Leaving the amount field shows the amount in currency form.
        transferBankDetailsFragmentBinding.accountNumberInput.onFocusChangeListener =
            FocusChangeHandler(this, 4)
        // Saving the account as a recipient also requires its nickname.
        transferBankDetailsFragmentBinding.acceptCheckBox.setOnCheckedChangeListener { _, isChecked ->
            transferBankDetailsViewModel.isReferenceRequired = isChecked
            transferBankDetailsViewModel.validateReference(
                transferBankDetailsViewModel.narrativeInput.value ?: "")
        }

        transferBankDetailsViewModel.isFormValid.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 0))
        transferBankDetailsViewModel.accountNumberError.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 1))
        transferBankDetailsViewModel.confirmAccountNumberError.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 2))
        transferBankDetailsViewModel.referenceError.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 3))
        transferBankDetailsViewModel.submitSuccessEvent.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 4))
        transferBankDetailsViewModel.submitErrorEvent.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 5))
        transferBankDetailsViewModel.dismissEvent.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 6))
        transferBankDetailsViewModel.dismissErrorEvent.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 7))
        transferBankDetailsViewModel.isSubmitting.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 8))
        transferBankDetailsViewModel.bankNameError.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 9))
        transferBankDetailsViewModel.sortCodeError.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 10))
        transferBankDetailsViewModel.accountHolderError.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 11))
        transferBankDetailsViewModel.amountError.observe(viewLifecycleOwner, TransferBankDetailsObserver(this, 12))

        // The card selection screen hands over the source card and, for a saved recipient, the
        // bank account under "requestKey".
        setFragmentResultListener("requestKey") { _, res ->
            val bundle = res.getBundle("bundleKey")
            if (bundle != null) {
                transferBankDetailsViewModel.selectedCard = bundle.getSerializable("fromAccount") as? RecipientCardInfo
                transferBankDetailsViewModel.selectedRecipient = bundle.getSerializable("toAccount") as? BankRecipient
                // The header shows the source card as the card transfer's does: its name and last digits.
                val card = transferBankDetailsViewModel.selectedCard
                transferBankDetailsFragmentBinding.toolbarInclude.setAccountInfo(RecipientAccountInfo().apply {
                    recipientAccount = card
                    paymentType = "$card"
                    paymentInfo = resources.getString(R.string.account_detail_2, card?.accountLast4)
                })
            }
            transferBankDetailsViewModel.selectedRecipient?.let {
                transferBankDetailsViewModel.accountHolderInput.value = it.accountName
                transferBankDetailsViewModel.bankNameInput.value = it.routingNumber
                transferBankDetailsViewModel.accountNumberInput.value = it.accountNumber
                transferBankDetailsViewModel.confirmAccountNumberInput.value = it.accountNumber
                transferBankDetailsViewModel.narrativeInput.value = it.nickname
            }
            // The fee of a card-to-bank transfer, loaded on the card selection screen.
            transferBankDetailsFragmentBinding.errorText.text =
                AppUtils.formatCurrency(SessionState.amount ?: 0.0)
        }
    }

    override fun onResume() {
        super.onResume()
        showAlert("Bank Transfer Detail", TransferBankDetailsFragment::class.simpleName.toString())
    }
}
