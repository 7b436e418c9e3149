/*
 * Builds the pay-and-transfer screen and routes the fund choice that comes back from another
 * activity. onCreateView obtains the view model through the injected factory and inflates the
 * binding, and onActivityCreated relies on both being set by then. If the session holds card info,
 * onActivityCreated fills the view model's item list with four header and service pairs and shows
 * them in the recycler view. Otherwise it hides the list and shows a header with a message picked
 * from the session state. onActivityResult reads the returned fund id and navigates either to
 * savings or to card selection.
 */
package com.belrarix.rapidpay.screen.transfer

import app.transfer.TransferTypeAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.paycard.PayCardSettings
import app.session.SessionState
import app.transfer.carddetails.TransferFragmentShowHandler
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.TransferListBinding as TransferFragmentBinding
import androidx.databinding.DataBindingUtil
import app.transfer.viewmodel.TransferViewModel
import app.transfer.viewmodel.SimpleViewModelFactory as TransferViewModelFactory
import app.transfer.fund.TransferFundType
import model.TransferItem
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class TransferFragment : BaseFragment() {

    /**
     * Takes the Kodein container from the nearest enclosing context, which the `by instance()`
     * delegate below needs in order to resolve.
     */
    override val kodein: Kodein by closestKodein()

    /**
     * Resolved lazily on first access, which happens in onCreateView.
     */
    private val transferViewModelFactory: TransferViewModelFactory by instance()


    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transferFragmentBinding: TransferFragmentBinding

    override val navigationVisibility = NavVisibilityMode.ShowBothBottomNavAndDrawer


    lateinit var transferViewModel: TransferViewModel
    @SuppressLint("ResourceType")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val tname = resources.getString(R.string.payAndTransfer)
        setToolbarTitle(tname, false)
        val b = SessionState.firstRun
        // The value is copied only when the session has card infos. If the session has none, the
        // view model keeps its earlier cardInfos, so the list branch below can still run.
        SessionState.cardInfos?.let { transferViewModel.cardInfos = it.toMutableList() }
        if (transferViewModel.cardInfos != null) {
            transferFragmentBinding.header.visibility= View.GONE
            transferFragmentBinding.recyclerView.visibility = View.VISIBLE
            // Indices 0 to 3 are read from both arrays below, so each resource array needs at
            // least four entries or an ArrayIndexOutOfBoundsException is thrown.
            transferViewModel.payCardHeaders = resources.getStringArray(R.array.transferHeaders).toMutableList()
            transferViewModel.payCardServices = resources.getStringArray(R.array.transferServices).toMutableList()
            // Clearing first stops the list from doubling when this runs again on a retained view
            // model.
            transferViewModel.items.clear()
            // Items alternate header then service. For example, payCardHeaders[1] is followed by a
            // service with id 2 built from payCardServices[1]. The service ids used are 1, 2, 4
            // and 5.
            transferViewModel.items.add(TransferItem(isHeader = true, title = transferViewModel.payCardHeaders[0]))
            transferViewModel.items.add(
                TransferItem(
                    payCardSettings =
                    PayCardSettings(
                        id = 1,
                        payCardServiceType = transferViewModel.payCardServices[0], payCardServiceLogo = R.drawable.ic_make_a_transfer
                    )
                )
            )
            transferViewModel.items.add(TransferItem(isHeader = true, title = transferViewModel.payCardHeaders[1]))
            transferViewModel.items.add(
                TransferItem(
                    payCardSettings =
                    PayCardSettings(id = 2, payCardServiceType = transferViewModel.payCardServices[1],
                        payCardServiceLogo = R.drawable.ic_auto_transfer)
                )
            )
            transferViewModel.items.add(TransferItem(isHeader = true, title = transferViewModel.payCardHeaders[2]))
            transferViewModel.items.add(
                TransferItem(
                    payCardSettings =
                    PayCardSettings(id = 4, payCardServiceType = transferViewModel.payCardServices[2],
                        payCardServiceLogo = R.drawable.ic_bill_pay)
                )
            )
            transferViewModel.items.add(TransferItem(isHeader = true, title = transferViewModel.payCardHeaders[3]))
            transferViewModel.items.add(
                TransferItem(
                    payCardSettings =
                    PayCardSettings(id = 5, payCardServiceType = transferViewModel.payCardServices[3],
                        payCardServiceLogo = R.drawable.ic_ingo)
                )
            )


            // The click handler receives this fragment so a tapped service can act on the screen.
            var adapter= TransferTypeAdapter(
                transferTypes =transferViewModel.items,
                onTypeClick = TransferFragmentShowHandler(this)
            )
            transferFragmentBinding.recyclerView.adapter = adapter

        }else{
            // Without card info, the header view replaces the list and gets the home logo.
            transferFragmentBinding.recyclerView.visibility = View.GONE
            transferFragmentBinding.header.visibility= View.VISIBLE
            transferFragmentBinding.header.findViewById<ImageView>(R.id.img_payCard).setImageResource(R.drawable.ic_home_logo)
            // The message shown depends only on whether accruals have been loaded.
            if(SessionState.accrualsLoaded){
                transferFragmentBinding.header.findViewById<TextView>(R.id.txt_coming_soon).setText(resources.getString(R.string.txt_onDemand))

            }else{
                transferFragmentBinding.header.findViewById<TextView>(R.id.txt_coming_soon).setText(resources.getString(R.string.txt_disbursement))

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 1 is handled, and every other combination is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                1 -> {

                    val intent = data
                    // The result must carry a nested Bundle under "bundle", and if it is missing
                    // nothing happens.
                    val bun = intent?.extras?.getBundle("bundle")

                    bun?.let {
                        // If "FUND_KEY" is absent, getInt yields 0, so "0" is compared and passed
                        // on to card selection.
                        val bum = it.getInt("FUND_KEY").toString()

                        // Both ids are compared in string form. A match opens savings, and any
                        // other id is handed to card selection as a string.
                        if(bum == TransferFundType.SAVINGS_ACCOUNT.transferFundId.toString()){
                            navigateTo(TransferFragmentDirections.actionTransferToSavings())
                        }else{
                         navigateTo(TransferFragmentDirections.actionTransferToCardSelection(bum))

                        }

                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The provider is scoped to this fragment, so the same view model instance survives view
        // recreation.
        transferViewModel = ViewModelProvider(this, transferViewModelFactory)
            .get(TransferViewModel::class.java)
        transferFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.transfer_fragment, container, false)
        // Using the view's lifecycle makes observed bindings stop when the view is destroyed.
        transferFragmentBinding.lifecycleOwner = viewLifecycleOwner

        // Bind the view model to the layout
        transferFragmentBinding.setVariable(283, transferViewModel)

        return transferFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first time the screen is shown.
        showAlert("Transfer Screen", TransferFragment::class.simpleName.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
