/*
 * Shows a bottom sheet for picking a transfer method, with its state in a fragment-scoped
 * TransferMethodViewModel built by a factory that Kodein injects. onCreateView creates that view
 * model and inflates the data-bound layout. onActivityCreated relies on both being set. It copies
 * fee flags from the arguments into the view model and rebuilds the view model's list whenever a
 * fee summary arrives. It also expands the sheet and seeds the recipient accounts from
 * SessionState.accountsOld, reordered by payment type.
 */
package app.transfer.sheet

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseBottomSheetFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientAccount
import com.belrarix.rapidpay.screen.transfermethod.viewmodel.TransferMethodViewModel
import com.belrarix.rapidpay.screen.transfermethod.viewmodel.TransferMethodViewModelFactory
import app.databinding.TransferMethodBinding as TransferMethodFragmentBinding
import app.session.SessionState
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class TransferMethodBottomSheet : BaseBottomSheetFragment(), KodeinAware {

    override val kodein by closestKodein()

    private val transferMethodViewModelFactory: TransferMethodViewModelFactory by instance()

    lateinit var transferMethodViewModel: TransferMethodViewModel

    val sheetTag = "TransferMethodBottomSheet"

    lateinit var transferMethodBinding: TransferMethodFragmentBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // The view model must be assigned here, because onActivityCreated reads this lateinit
        // field.
        transferMethodViewModel = ViewModelProvider(this, transferMethodViewModelFactory).get(TransferMethodViewModel::class.java)
        transferMethodBinding = DataBindingUtil.inflate<TransferMethodFragmentBinding>(inflater, R.layout.transfer_method_fragment, container, false)
        // Binding to the view lifecycle rather than the fragment stops LiveData updates to the
        // layout once the view is destroyed.
        transferMethodBinding.lifecycleOwner = viewLifecycleOwner
        transferMethodBinding.clearView()
        transferMethodBinding.refreshView()
        return transferMethodBinding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Absent keys fall back to Bundle defaults: false for the booleans and null for
        // feeCapDescription.
        arguments?.let {
            transferMethodViewModel.isShowFee = it.getBoolean("isShowFee")
            transferMethodViewModel.showOnlyTotalFee = it.getBoolean("showOnlyTotalFee")
            transferMethodViewModel.hasFeeCap = it.getBoolean("hasFeeCap")
            transferMethodViewModel.feeCapDescription = it.getString("feeCapDescription")
            transferMethodViewModel.isAvailableWage = it.getBoolean("isAvailableWage")
        }

        // Each new summary first rebuilds the list from scratch and then runs updateDataList on
        // the result.
        transferMethodViewModel.feeSummary.observe(viewLifecycleOwner, Observer {
            it.let { summary ->
                transferMethodViewModel.createDataList(summary)
                transferMethodViewModel.updateDataList()
            }
        })

        // Both lists share one observer class, told apart only by the integer passed with the
        // fragment.
        transferMethodViewModel.recipientAccounts.observe(viewLifecycleOwner, TransferMethodObserver(this, 1))
        transferMethodViewModel.transferItems.observe(viewLifecycleOwner, TransferMethodObserver(this, 0))


        // The material sheet container is found by its design_bottom_sheet id so its behavior can
        // be forced to fully expanded.
        val dialog = dialog!!
        val bottomSheetView = dialog.window!!.decorView
            .findViewById<View>(R.id.design_bottom_sheet)

        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheetView)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Accounts with a payment type above 3 are listed first
        var mockAccounts = transferMethodViewModel.recipientAccounts
        // Observers receive this empty list before the reordered one set below.
        mockAccounts.value = arrayListOf()
        var tmpList = arrayListOf<RecipientAccount>()
        SessionState.accountsOld?.let {
            for (element in it) {
                var paymentTypeId = element.paymentTypeId
                // Inserting at index 0 puts high types first in reverse order, while the others
                // keep their order; types 1, 5, 2, 7 become 7, 5, 1, 2.
                if(paymentTypeId!! > 3 ) tmpList.add(0, element)
                else tmpList.add(element)
            }
        }
        mockAccounts.value = tmpList
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Main Message Event
        showMainMessage("OnDemand Transfer", TransferMethodBottomSheet::class.simpleName.toString())
    }

}
