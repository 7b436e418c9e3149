/*
 * Bottom sheet that lists the transfer fund types in a recycler list. onCreateView gets the view
 * model from the injected factory and inflates the binding. onActivityCreated runs afterwards: it
 * builds one ImageTextItem per string in the transfer_fund_types array and attaches the adapter.
 * Taps go to PerformFundReference, which dismisses the sheet and reports the choice to the parent
 * fragment.
 */
package app.transfer.carddetails

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.RecyclerListBinding
import app.transfer.TransferFundAdapter
import app.transfer.fund.TransferFundType
import app.transfer.model.ImageTextItem
import app.transfer.viewmodel.TransferFundViewModel
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseBottomSheetFragment
import app.transfer.viewmodel.EmptyViewModelFactory as TransferFundViewModelFactory
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class TransferFundBottomSheet : BaseBottomSheetFragment(),KodeinAware {

	override val kodein by closestKodein()
	/**
	 * Resolved lazily from the closest Kodein container on first use in onCreateView, so it needs
	 * the fragment to be attached by then.
	 */
	private val transferFundViewModelFactory: TransferFundViewModelFactory by instance()

	fun onDetachListeners() {

	}

	/**
	 * Both lateinit fields are assigned in onCreateView; reading them before that throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var transferFundViewModel: TransferFundViewModel
	lateinit var transferFundBinding: RecyclerListBinding

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		val full = resources.getStringArray(R.array.transfer_fund_types)
		transferFundViewModel.transferFundTypes = full.asList()
		// A new list replaces any earlier one, so running this again does not add duplicate items.
		transferFundViewModel.transferFundData = arrayListOf()
		// The array position becomes the item index, so the string order in transfer_fund_types
		// must line up with the transferFundId values. For example, the string at position
		// TransferFundType.CANCEL.transferFundId is the one that gets the cancel logo.
		for((index,type) in transferFundViewModel.transferFundTypes.withIndex()){
			val data = ImageTextItem().apply {
				this.index = index
				text = type
				// Positions that match none of the four fund types get a null logo.
				logo = when(index){
					TransferFundType.PAY_CARD.transferFundId -> TransferFundType.PAY_CARD.transferFundLogo
					TransferFundType.BANK_ACCOUNT.transferFundId -> TransferFundType.BANK_ACCOUNT.transferFundLogo
					TransferFundType.SAVINGS_ACCOUNT.transferFundId -> TransferFundType.SAVINGS_ACCOUNT.transferFundLogo
					TransferFundType.CANCEL.transferFundId -> TransferFundType.CANCEL.transferFundLogo
					else -> null
				}
			}
			transferFundViewModel.transferFundData.add(data)
		}
		val adapter = TransferFundAdapter(transferFundViewModel.transferFundData, onFundClick = PerformFundReference(this))
		transferFundBinding.recyclerView.adapter = adapter
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Scoped to this fragment, so the view model is kept across configuration changes of this
		// sheet.
		transferFundViewModel = ViewModelProvider(this, transferFundViewModelFactory).get(TransferFundViewModel::class.java)
		transferFundBinding = DataBindingUtil.inflate<RecyclerListBinding>(inflater, R.layout.transfer_fund_fragment,container,false).apply {
			lifecycleOwner = this@TransferFundBottomSheet.viewLifecycleOwner
		}
		transferFundBinding.resetList()
		transferFundBinding.refreshList()
		return transferFundBinding.root
	}

	override fun onResume() {
		super.onResume()
		// Passes a fixed label plus the class's simple name each time the sheet resumes.
		showMainMessage("Transfers fund BottomSheet", TransferFundBottomSheet::class.simpleName.toString())
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
