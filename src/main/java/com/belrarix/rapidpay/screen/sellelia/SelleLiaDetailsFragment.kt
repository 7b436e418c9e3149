/*
 * Shows one claim code in a bottom sheet. onCreateView gets the view model from the injected
 * factory and inflates the binding; onActivityCreated then runs and fills the views from
 * SelleLiaAdapter.selectedClaimCode. It decodes the Base64 barcode image for Glide, sets the title
 * and status text, and rebuilds the view model's list of label and value rows. That list is handed
 * to ClaimDetailsAdapter, and the sheet is forced fully expanded.
 */
package com.belrarix.rapidpay.screen.sellelia

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseBottomSheetFragment
import app.databinding.SelleLiaDetailsBinding as SelleLiaDetailsFragmentBinding
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import screen.sellelia.SelleLiaAdapter
import screen.sellelia.ClaimDetailsAdapter
import screen.claimcodes.viewmodel.ClaimCodeDetailsViewModel
import screen.claimcodes.viewmodel.ClaimCodeDetailsViewModelFactory as SelleLiaDetailsViewModelFactory
import stringpair.ClaimCodeDetails

/**
 * Bottom sheet showing the claim code stored in SelleLiaAdapter.selectedClaimCode. That value
 * must be set before this sheet is shown, or the non-null assertions below throw.
 */
class SelleLiaDetailsFragment : BaseBottomSheetFragment(), KodeinAware {

    /**
     * Kodein comes from the nearest enclosing context; the factory below is resolved from it
     * lazily on first use.
     */
    override val kodein: Kodein by closestKodein()

    private val logTag = "SelleLiaInfoFragment"

    /**
     * This is assigned in onCreateView, which the framework runs before onActivityCreated reads
     * it.
     */
    private lateinit var selleLiaDetailsViewModel: ClaimCodeDetailsViewModel
    private val selleLiaDetailsViewModelFactory: SelleLiaDetailsViewModelFactory by instance()

    private lateinit var selleLiaDetailsFragmentBinding: SelleLiaDetailsFragmentBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Indices 0 to 4 of this array are read below, so it needs at least five entries or the
        // lookups throw.
        val labels = resources.getStringArray(R.array.claim_code)
        selleLiaDetailsViewModel.claimCodeDetailsType = labels

        val linearLayoutManager = LinearLayoutManager(context)
        selleLiaDetailsFragmentBinding.claimCodeList.layoutManager = linearLayoutManager

        val claimCode = SelleLiaAdapter.selectedClaimCode!!
        // Malformed Base64 throws IllegalArgumentException here; Glide decodes the raw bytes as an
        // image.
        val decodedByteArray = Base64.decode(claimCode.barcodeImageContent, Base64.DEFAULT)

        Glide
            .with(requireContext())
            .load(decodedByteArray)
            .into(selleLiaDetailsFragmentBinding.icon)

        selleLiaDetailsFragmentBinding.titleText.text = SelleLiaAdapter.selectedClaimCode!!.claimCode
        selleLiaDetailsFragmentBinding.emptyText.text = SelleLiaAdapter.selectedClaimCode!!.claimCodeStatus
        val claimCodeData = SelleLiaAdapter.selectedClaimCode!!
        // A null expiration throws. Otherwise the literal "Exp ." is swapped for a space, so "Exp
        // .X" becomes " X".
        val expirationDate = claimCodeData.claimCodeExpirationDate!!.replace("Exp .", " ")

        // Rows are added in label order: 0 is ID type, 1 is amount, 2 is ID number, 3 is recipient
        // fee, 4 is expiration. The view model is retained, so rows an earlier view added are cleared.
        selleLiaDetailsViewModel.claimCodeDetails.apply {
            clear()
            add(ClaimCodeDetails(selleLiaDetailsViewModel.claimCodeDetailsType[0], claimCodeData.idType!!))
            add(ClaimCodeDetails(selleLiaDetailsViewModel.claimCodeDetailsType[1], claimCodeData.amount))
            add(ClaimCodeDetails(selleLiaDetailsViewModel.claimCodeDetailsType[2], claimCodeData.idNumber.toString()))
            add(ClaimCodeDetails(selleLiaDetailsViewModel.claimCodeDetailsType[3], claimCodeData.recipientFee!!))
            add(ClaimCodeDetails(selleLiaDetailsViewModel.claimCodeDetailsType[4], expirationDate))
        }

        // The adapter gets the same list instance the view model holds.
        val claimCodeListAdapter = ClaimDetailsAdapter(selleLiaDetailsViewModel.claimCodeDetails)
        selleLiaDetailsFragmentBinding.claimCodeList.adapter = claimCodeListAdapter

        // Open the bottom sheet fully expanded
        val bottomSheetView = dialog!!.window!!.decorView.findViewById<View>(R.id.design_bottom_sheet)
        // from() throws if the view found has no BottomSheetBehavior; dialog!! holds because
        // show() creates the dialog.
        val behavior = BottomSheetBehavior.from(bottomSheetView)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        selleLiaDetailsViewModel =
            ViewModelProvider(this, selleLiaDetailsViewModelFactory)
                .get(ClaimCodeDetailsViewModel::class.java)

        selleLiaDetailsFragmentBinding = SelleLiaDetailsFragmentBinding.inflate(
            inflater, container, false
        )
        // Tying LiveData bindings to the view lifecycle stops updates once the view is destroyed.
        selleLiaDetailsFragmentBinding.lifecycleOwner = viewLifecycleOwner
        selleLiaDetailsFragmentBinding.setViewModel(selleLiaDetailsViewModel)
        selleLiaDetailsFragmentBinding.fragment = this

        return selleLiaDetailsFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // simpleName is nullable, hence toString.
        showMainMessage(
            "ClaimCode Details",
            SelleLiaDetailsFragment::class.simpleName.toString()
        )
    }

    fun onReady() {

    }

}
