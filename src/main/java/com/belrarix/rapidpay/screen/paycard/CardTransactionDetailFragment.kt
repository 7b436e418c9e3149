/*
 * Shows the details of one card transaction as a list of label and value rows. onCreateView must
 * run first: it gets the TransactionViewModel from the injected factory and inflates the binding,
 * both of which onActivityCreated relies on. onActivityCreated stores the label strings in the
 * view model and registers a listener for the "request" fragment result. When that result arrives,
 * the listener reads the serialized CardTransactionHistory, builds six rows from the labels and
 * the transaction fields, and hands them to a TransactionDetailsAdapter on the binding's
 * RecyclerView.
 */
package com.belrarix.rapidpay.screen.paycard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.databinding.RecyclerItemBinding
import app.history.model.TransactionInfo
import viewmodel.CardTransactionDetailViewModelFactory
import app.paycard.viewmodel.TransactionViewModel
import app.util2.AppConstants.AppUtils
import adapter.TransactionDetailsAdapter
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import java.util.Date

class CardTransactionDetailFragment : BaseFragment() {

    override val kodein: Kodein by closestKodein()
    private val cardTransactionDetailViewModelFactory: CardTransactionDetailViewModelFactory by instance()
    private lateinit var cardTransactionDetailViewModel: TransactionViewModel


    private val drawerEnabled = true
    private val navigationMode = NavVisibilityMode.ShowOnlyDrawer

    private lateinit var cardTransactionDetailFragmentBinding: RecyclerItemBinding

    fun clearFindViewCache() {

    }

    override val navigationVisibility get(): NavVisibilityMode {
        return navigationMode
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewCache()
    }

    /**
     * The back arrow's visibility follows drawerEnabled, which is fixed at true.
     */
    override val isShowBackArrow get(): Boolean {
        return drawerEnabled
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
       setToolbarTitle(resources.getString(R.string.transaction_details), false)
        // Labels come from a string array resource, and the rows below read indexes 0 to 5, so the
        // array needs at least six entries in that order.
        val list = resources.getStringArray(R.array.payCard_transactions).asList()
        cardTransactionDetailViewModel.transactionHistory = list

        // The listener fires when another fragment sets a result under the key "request". The
        // transaction is nested in an inner bundle under "bundle", and nothing happens if that
        // inner bundle is absent.
        setFragmentResultListener("request"){ _, bundle ->
            val result = bundle.getBundle("bundle")
            if (result != null){
                cardTransactionDetailViewModel.selectedTransaction = result.getSerializable("cardHistory") as CardTransactionHistory
                // The timestamp is parsed from the ISO pattern with a zone suffix and stays null
                // when the transaction has no dateTime.
                val transactionDate: Date?
                val transaction = cardTransactionDetailViewModel.selectedTransaction
                val transactionDateTime = transaction?.transactionDateTime
                if(transactionDateTime != null){
                    transactionDate = AppUtils.parseDate(AppUtils.ISO_DATE_TIME_Z_PATTERN, transactionDateTime)
                }else{
                    transactionDate = null
                }
                val transactionItems = ArrayList<TransactionInfo>()
                // The list is assigned to the view model before it is filled, so the view model
                // and the adapter share the same list instance.
                cardTransactionDetailViewModel.transactionItems = transactionItems
                val transactionHistory = cardTransactionDetailViewModel.transactionHistory
                transactionItems.add(TransactionInfo(transactionHistory[0],transaction?.transTypeDesc!!))
                // The parsed date is formatted again with the US date-time pattern for display.
                transactionItems.add(TransactionInfo(transactionHistory[1], AppUtils.formatDateWithOffset(
                  AppUtils.US_DATE_TIME_PATTERN, transactionDate!!)))
                transactionItems.add(TransactionInfo(transactionHistory[2], AppUtils.formatCurrency(transaction?.baseAmount!!, false, false)))
                transactionItems.add(TransactionInfo(transactionHistory[3], AppUtils.formatCurrency(transaction?.totalFees!!, false, false)))
                transactionItems.add(TransactionInfo(transactionHistory[4], AppUtils.formatCurrency(transaction?.totalAmount!!, false, false)))
                // Tildes become spaces and the literal text "null" is removed, so "ABC~null"
                // displays as "ABC ".
                transactionItems.add(TransactionInfo(transactionHistory[5], transaction?.reference!!.replace("~", " ").replace("null", "")))
                cardTransactionDetailFragmentBinding.recyclerView.adapter = TransactionDetailsAdapter(transactionItems)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is scoped to this fragment and is created through the injected factory.
        cardTransactionDetailViewModel = ViewModelProvider(this, cardTransactionDetailViewModelFactory).get(TransactionViewModel::class.java)
        cardTransactionDetailFragmentBinding = DataBindingUtil.inflate(
                inflater, R.layout.card_transaction_detail_fragment, container, false)
        cardTransactionDetailFragmentBinding.lifecycleOwner = viewLifecycleOwner
        cardTransactionDetailFragmentBinding.setItemList()
        cardTransactionDetailFragmentBinding.bindViewModel()
        return cardTransactionDetailFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        showAlert("Transaction Detail", CardTransactionDetailFragment::class.simpleName.toString())
    }
}
