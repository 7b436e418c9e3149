/*
 * Shows the success screen at the end of a virtual card flow, as a list of HTML-formatted
 * messages, and sends the back button to home. onCreateView builds the ViewModel and binding and
 * gives the layout this fragment. onActivityCreated then registers the back handler and reads the
 * navigation arguments into isReplaceFlow and cardNumber. It picks a string array from those
 * arguments, puts the card number into one entry, converts every entry to styled text and hands
 * the list to SuccessMessageAdapter.
 */
package com.belrarix.rapidpay.screen.paycard

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import adapter.SuccessMessageAdapter

import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment

import app.common.enums.NavVisibilityMode

import java.util.Locale

import org.kodein.di.Kodein

import app.paycard.ui.VirtualCardSuccessNavCallback
import app.paycard.ui.VirtualCardSuccessFragmentArgs
import app.paycard.ui.VirtualCardSuccessToHomeDirections

import app.databinding.VirtualCardSuccessBinding as FragmentVirtualCardSuccessBinding

import app.paycard.viewmodel.NoArgViewModel
import app.paycard.viewmodel.NoArgViewModelFactory as VirtualCardSuccessViewModelFactory

class VirtualCardSuccessFragment : BaseFragment() {

    private lateinit var virtualCardSuccessViewModel: NoArgViewModel
    private lateinit var virtualCardSuccessBinding: FragmentVirtualCardSuccessBinding
    override val kodein: Kodein by closestKodein()

    private val virtualCardSuccessViewModelFactory: VirtualCardSuccessViewModelFactory by instance()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Enabled from the start, so it replaces the default back behaviour on this screen.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateTo(VirtualCardSuccessToHomeDirections(true))
            }
        }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again with the new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,callback)
        val args = VirtualCardSuccessFragmentArgs.fromBundle(requireArguments())
        isReplaceFlow = args.virtualCardFlow
        cardNumber = args.cardId.toString()
        // Message set depends on the replace flow and the state of the old card
        val itemList = if (isReplaceFlow) {
            if (args.isDowngrade) {
                resources.getStringArray(R.array.success_replaced_message)
            } else {
                resources.getStringArray(
                    if (args.isOldCardAvailableInWallet) R.array.replace_success_message_added_to_wallet
                    else R.array.success_replaced_message
                )
            }
        } else {
            resources.getStringArray(R.array.success_message)
        }

        val spannedMessageList = arrayListOf<Spanned>()
        for (index in itemList.indices) {
            if (isReplaceFlow && index == 1) {
                // Only the second entry is formatted, and only in the replace flow. That entry is
                // the one expected to hold the card number placeholder, and the English locale
                // keeps the formatting the same on every device.
                itemList[index] = String.format(Locale.ENGLISH, itemList[index], cardNumber)
            }
            // Each entry may contain HTML tags, which become styled Spanned text for the adapter.
            spannedMessageList.add(HtmlCompat.fromHtml(itemList[index], HtmlCompat.FROM_HTML_MODE_LEGACY))
        }

        // The adapter also gets isReplaceFlow, so it can lay out the two flows differently.
        val successAdapter =
            SuccessMessageAdapter(spannedMessageList, isReplaceFlow, VirtualCardSuccessNavCallback(this))
        virtualCardSuccessBinding.itemList.adapter = successAdapter

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        virtualCardSuccessViewModel = ViewModelProvider(this, virtualCardSuccessViewModelFactory)[NoArgViewModel::class.java]
        virtualCardSuccessBinding = FragmentVirtualCardSuccessBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            resetViews()
            // Gives the layout's fragment variable this fragment, for bindings that call back into
            // it.
            fragment = this@VirtualCardSuccessFragment
        }
        return virtualCardSuccessBinding.root
    }

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.HideBothBottomNavAndDrawer

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These defaults hold only until onActivityCreated overwrites them from the navigation
     * arguments.
     */
    private var isReplaceFlow = false
    private var cardNumber = ""

}
