/*
 * Reacts to LiveData emissions for the account type screen, and the integer `kind` fixed at
 * construction decides how each emitted value is read. Kind 0 binds a list of account types to a
 * new RecyclerView adapter. Kinds 1 and above 3 show a snackbar from an `Event` holding a string
 * resource id or a plain string. Kind 2 rebuilds the five default account types, keeps those that
 * match the session's payment types, removes duplicates, sorts them, copies in fee description
 * strings and publishes the result to `accountTypeItems`, and kind 3 starts a fee load in the view
 * model's scope. All branches work through the fragment's `accountTypeViewModel`, and kind 2 also
 * replaces `SessionState.paymentTypes` with a sorted copy.
 */
package accounttype

import app.ui.accounttype.AccountTypeAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.accounttype.AccountTypeFragment
import app.databinding.AccountTypeFragmentBinding
import kotlinx.coroutines.launch
import app.account.AccountType
import accounttype2.FeeDetailLoader
import app.feature.PaymentMethodType
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import viewmodel.AccountTypeComparator
import viewmodel.PaymentTypeComparator

/**
 * One instance observes one LiveData, and `kind` must match what that LiveData emits, because
 * every branch casts `objects` without checking its type.
 */
class AccountTypeObserver(
    val fragment: AccountTypeFragment, val kind: Int
) : Observer<Any> {


    override fun onChanged(objects: Any) {

        when (kind) {
            0 -> {
                // The generic cast is unchecked, so a wrong element type fails only when the
                // adapter reads an item, not here.
                val accountTypes = objects as List<AccountType>
                val binding: AccountTypeFragmentBinding = fragment.accountTypeFragmentBinding

                var accountTypeAdapter: AccountTypeAdapter

                binding.accountTypeList.setHasFixedSize(true)
                // A new adapter is built on each emission, with the fee flags and fee table read
                // at that moment, so a later change to the fee table shows only after the next
                // emission.
                accountTypeAdapter = AccountTypeAdapter(fragment.requireContext(),
                    fragment.accountTypeViewModel.feeAllowed,
                    fragment.accountTypeViewModel.feeDisplayable,
                    fragment.accountTypeViewModel.feeTable,
                    accountTypes,
                    fragment)
                binding.accountTypeList.adapter = accountTypeAdapter
            }
            1 -> {
                // When `getContentIfNotHandled` yields null the branch returns before dismissing
                // the progress dialog, so a repeated emission does nothing.
                val alertResID = (objects as Event<*>).getContentIfNotHandled() as Int? ?: return
                fragment.dismissProgressDialog()
                AppUtils.showSnackbar(fragment.requireView(), fragment.resources.getString(alertResID))
            }
            2 -> {
                (objects as Event<*>).getContentIfNotHandled() as Unit? ?: return
                fragment.dismissProgressDialog()
                val viewModel = fragment.accountTypeViewModel
                val originalList = viewModel.accountTypesData
                // The five defaults take ids 0 to 4 and read `accountNames` and `accountNotes` at
                // indexes 0 to 4, so both lists need at least five entries or this throws.
                val defaultList = arrayOf(
                    AccountType(PaymentMethodType.RapidInstant.accountTypeIndex,
                        0,
                        viewModel.accountNames[0],
                        viewModel.accountNotes[0],
                        false),
                    AccountType(PaymentMethodType.DebitCard.paymentTypeKey,
                        1,
                        viewModel.accountNames[1],
                        viewModel.accountNotes[1],
                        true),
                    AccountType(PaymentMethodType.ACH.paymentTypeKey,
                        2,
                        viewModel.accountNames[2],
                        viewModel.accountNotes[2],
                        false),
                    AccountType(PaymentMethodType.SAME_DAY_ACH.paymentTypeKey,
                        3,
                        viewModel.accountNames[3],
                        viewModel.accountNotes[3],
                        false),
                    AccountType(PaymentMethodType.SyroLio.paymentTypeKey,
                        4,
                        viewModel.accountNames[4],
                        viewModel.accountNotes[4],
                        false))
                // Resetting `accountTypesData` here means the lookups below read these new
                // objects, and the fee strings are written onto them.
                originalList.value = listOf(*defaultList)
                val accounts: MutableList<AccountType> = ArrayList()
                // `!!` throws if the session has no payment types, and every `key` must be
                // non-null and parse as an Int, or `toInt` throws.
                for (paymentType in SessionState.paymentTypes?.sortedWith(PaymentTypeComparator()).also {
                    SessionState.paymentTypes = it
                }!!) {
                    val accountTypeIndex: Int =
                        when (paymentType.key!!.toInt()) {
                            // Three payment type keys map to the same account index, so a session
                            // holding several of them adds the same AccountType more than once,
                            // which the duplicate removal below collapses.
                            PaymentMethodType.RapidPersonalized.paymentTypeKey,
                            PaymentMethodType.RapidInstant.paymentTypeKey,
                            PaymentMethodType.SIXTEEN_DIGIT_RAPID.paymentTypeKey,
                            -> PaymentMethodType.RapidInstant.accountTypeIndex
                            PaymentMethodType.DebitCard.paymentTypeKey -> PaymentMethodType.DebitCard.accountTypeIndex
                            PaymentMethodType.ACH.paymentTypeKey -> PaymentMethodType.ACH.accountTypeIndex
                            PaymentMethodType.SAME_DAY_ACH.paymentTypeKey -> PaymentMethodType.SAME_DAY_ACH.accountTypeIndex
                            PaymentMethodType.SyroLio.paymentTypeKey -> PaymentMethodType.SyroLio.accountTypeIndex
                            else -> -1
                        }
                    // Keys outside the listed cases map to -1 and add no account.
                    if (accountTypeIndex != -1) {
                        // `accountTypeIndex` indexes the five-entry list set above, so it must
                        // fall in 0 to 4.
                        accounts.add((viewModel.accountTypesData.value!!)[accountTypeIndex])
                    }
                }

                // Remove duplicate entries.
                accounts.distinctBy { it.id }
                    .also { accounts.clear(); accounts.addAll(it) }
                // Sort list
                if (accounts.size > 1) accounts.sortWith(AccountTypeComparator())
                // When the fee table has no fees, every account keeps the fee fields it already
                // had.
                if (viewModel.feeTable.fees != null) {
                    accounts.forEachIndexed { i, accountType ->
                        // Account type 0 takes the fee of payment type key 0 or 6
                        val fIndex: Int? = if (accountType.paymentTypeKey == 0) {
                            // `indexOfFirst` returns the first matching row or -1; for an account
                            // with key 0 and fee rows keyed [3, 6], it returns 1.
                            viewModel.feeTable.fees?.indexOfFirst {
                                it.paymentTypeKey == 0
                                        || it.paymentTypeKey == 6
                            }
                        } else {
                            viewModel.feeTable.fees?.indexOfFirst { it.paymentTypeKey == accountType.paymentTypeKey }
                        }
                        // A result of -1 means no fee row matched, and that account's fee fields
                        // are left unchanged.
                        if (fIndex == null || fIndex != -1) {
                            // Each found description is copied as it is, and a null or empty one
                            // becomes "$0.00".
                            val fee = if (fIndex != null) viewModel.feeTable.fees?.get(fIndex) else null

                            (accounts[i]).disbursementFee =
                                if (fee?.disbursementFeeDescription.isNullOrEmpty()) "$0.00" else fee?.disbursementFeeDescription as String
                            (accounts[i]).onDemandDisbursementFee =
                                if (fee?.onDemandDisbursementFeeDescription.isNullOrEmpty()) "$0.00" else fee?.onDemandDisbursementFeeDescription as String
                            (accounts[i]).onDemandFee =
                                if (fee?.onDemandFeeDescription.isNullOrEmpty()) "$0.00" else fee?.onDemandFeeDescription as String
                            (accounts[i]).disbursementTipFee =
                                if (fee?.tipFeeDescription.isNullOrEmpty()) "$0.00" else fee?.tipFeeDescription as String
                            (accounts[i]).onDemandDisbursementTipFee =
                                if (fee?.onDemandDisbursementTipsFeeDescription.isNullOrEmpty()) "$0.00" else fee?.onDemandDisbursementTipsFeeDescription as String
                            (accounts[i]).onDemandTipFee =
                                if (fee?.onDemandTipsFeeDescription.isNullOrEmpty()) "$0.00" else fee?.onDemandTipsFeeDescription as String
                        }
                    }
                }
                // `distinctBy` returns a new list, so observers of `accountTypeItems` receive a
                // new list object on every rebuild.
                viewModel.accountTypeItems.value =
                    (accounts.distinctBy { it.id }.toMutableList())
            }
            3 -> {
                (objects as Event<*>).getContentIfNotHandled() as Unit? ?: return

                fragment.accountTypeViewModel.run {
                    // `viewModelScope` cancels the load when the view model is cleared, and the
                    // loader is handed the view model itself.
                    viewModelScope.launch { FeeDetailLoader(this@run).load() }
                }
            }
            else -> {
                // This branch covers every `kind` other than 0 to 3 and expects the event to hold
                // a String.
                var alert = (objects as Event<*>).getContentIfNotHandled() as String? ?: return
                fragment.dismissProgressDialog()
                AppUtils.showSnackbar(fragment.requireView(), alert)
            }
        }
    }

}
