/*
 * Shows the savings enrollment screen, where updateState switches the primary button, fee text and
 * status messages according to the user's submission, account and savings status. onCreateView
 * creates the TransferViewModel from an injected factory and inflates the binding. Both lateinit
 * properties are set there, so every other method relies on it having run first. onActivityCreated
 * wires a card picker, registers one observer per LiveData and seeds the recipient card from the
 * session when none is set. A card returned through onActivityResult replaces the view model's
 * recipient card only when its account key differs.
 */
package com.belrarix.rapidpay.screen.savings

import androidx.databinding.DataBindingUtil
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.IntegerRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import savings.viewmodel.TransferViewModelFactory as SavingsViewModelFactory
import savings.viewmodel.TransferViewModel
import app.databinding.SavingsFragmentBinding
import java.util.Locale
import com.belrarix.rapidpay.core.data.model.AccountStatus
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import paycard.viewmodel.DorviZoViewModel
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.savings.nav.SavingsFragmentObserver
import app.paycard.ui.RapidCardSelectionFragment
import androidx.fragment.app.DialogFragment
import service.PayCardService

class SavingsFragment : BaseFragment() {
    /**
     * Kodein container resolved from the hosting context; the factory below is looked up from it
     * lazily on first access.
     */
    override val kodein by kodein()
    private val savingsViewModelFactory: SavingsViewModelFactory by instance()
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowBothBottomNavAndDrawer
    override val isShowBackArrow: Boolean = true
    /**
     * Set in onCreateView; every helper below reads it, so none of them may run before the view
     * exists.
     */
    lateinit var savingsFragmentBinding: SavingsFragmentBinding
    lateinit var savingsViewModel: TransferViewModel

    /**
     * The argument is appended to documentViewerBaseUrl with no separator added, so a base ending
     * in a slash plus "terms.pdf" gives that base followed by "terms.pdf"; the caller must supply
     * any slash.
     */
    fun openLink(url: String) {
        val fullUrl = "${savingsViewModel.documentViewerBaseUrl}$url"
        val link = Uri.parse(fullUrl)
        val intent = Intent(Intent.ACTION_VIEW, link)
        // CATEGORY_BROWSABLE limits matches to activities that accept browsable links, and the
        // chooser asks the user to pick among them each time.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        try {
            startActivity(
                Intent.createChooser(
                    intent,
                    resources.getString(R.string.browse_with)
                )
            )
        } catch (ex: ActivityNotFoundException) {
            // Thrown when no activity matches the intent; the toast keeps the click from crashing
            // the screen.
            Toast.makeText(requireContext(), "No application can handle the link",
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Both arguments are View visibility constants, applied directly to the button container and
     * the pay button.
     */
    fun setButtonsVisibility(
        @IntegerRes primary: Int,
        @IntegerRes secondary: Int
    ) {
        savingsFragmentBinding.buttonLayout.visibility = primary
        savingsFragmentBinding.payButton.visibility = secondary
    }

    fun setPrimaryButton(
        @IntegerRes visibility: Int,
        message: String
    ) {
        savingsFragmentBinding.savingsButton.visibility = visibility
        savingsFragmentBinding.savingsButton.text = message

        // The fee line is shown only when the button carries the "next" label, which updateState
        // uses for the open-account case; feeText is refreshed first and becomes null when
        // accountNumber is null.
        savingsFragmentBinding.feeTextView.visibility = if (message == resources.getString(R.string.next)) {
            savingsViewModel.feeText.value =
                savingsViewModel.accountNumber?.let { AppUtils.formatCurrency(it.toDouble()) }
            View.VISIBLE
        } else View.GONE
    }

    fun setMessage(
        @IntegerRes firstMsg: Int,
        @IntegerRes secondMsg: Int,
        message: String
    ) {

        // The visibility flag picks which view receives the text: setMessage(GONE, VISIBLE, text)
        // writes into viewSavingsActivity and leaves textViewCardStatus hidden with its previous
        // text.
        if (firstMsg == View.VISIBLE)
            savingsFragmentBinding.textViewCardStatus.text = message
        else savingsFragmentBinding.viewSavingsActivity.text = message

        savingsFragmentBinding.textViewCardStatus.visibility = firstMsg
        savingsFragmentBinding.viewSavingsActivity.visibility = secondMsg
    }

    /**
     * The branches are checked in order and the first match wins; a submitted user whose status is
     * none of NA, CLOSED or OPEN matches no branch, so buttons and messages keep their current
     * state.
     */
    fun updateState() {
        // Update buttons and messages visibility etc.
        if (!savingsViewModel.isSubmitted) {
            setPrimaryButton(View.GONE, "")
            val message = resources.getString(R.string.not_eligible_for_savings)
            setMessage(View.VISIBLE, View.GONE, message)
        } else if (!savingsViewModel.isSavingsAccount && savingsViewModel.savingsAccountStatus == AccountStatus.NA.type) {
            setPrimaryButton(View.GONE, "")
            if (savingsViewModel.maxAmount == null) {
                val message = resources.getString(R.string.not_eligible_for_savings)
                setMessage(View.VISIBLE, View.GONE, message)
            } else {
                val message = resources.getString(R.string.not_eligible_min_for_savings)
                setMessage(View.VISIBLE, View.GONE, message)
            }
        } else if (!savingsViewModel.isSavingsAccount && savingsViewModel.savingsAccountStatus == AccountStatus.CLOSED.type) {
            val enrollText = resources.getString(R.string.enroll_now)
            setPrimaryButton(View.GONE, enrollText)
            // The else branch runs only when dateText is non-null.
            // The !! below requires dateText to be set.
            if (savingsViewModel.dateText == null) {
                val message = resources.getString(R.string.savings_enroll_note)
                setMessage(
                    View.VISIBLE,
                    View.GONE,
                    message
                )
            } else {
                // Locale.ENGLISH keeps the formatting independent of the device locale, and the
                // closing date is reformatted to US_DATE_PATTERN before being inserted into the
                // note.
                val message = java.lang.String.format(
                    Locale.ENGLISH,
                    resources.getString(R.string.savings_acc_closed_note),
                    AppUtils.reformatDateOrDefault(savingsViewModel.dateText!!, AppUtils.US_DATE_PATTERN)
                )
                setMessage(View.VISIBLE, View.GONE, message)
            }
        } else if (savingsViewModel.isSavingsAccount && (savingsViewModel.savingsAccountStatus == AccountStatus.NA.type ||
                    savingsViewModel.savingsAccountStatus == AccountStatus.CLOSED.type)) {
            // Enrollment is offered only once amount reaches minimumAmount: with a minimum of 50,
            // an amount of 49 hides the button while 50 shows "enroll now"; the same note appears
            // in both cases.
            if (savingsViewModel.amount < savingsViewModel.minimumAmount) {
                setPrimaryButton(View.GONE, "")
                val message = resources.getString(R.string.savings_enroll_note)
                setMessage(View.VISIBLE, View.GONE, message)
            } else {
                val enrollText = resources.getString(R.string.enroll_now)
                setPrimaryButton(View.VISIBLE, enrollText)
                val message = resources.getString(R.string.savings_enroll_note)
                setMessage(View.VISIBLE, View.GONE, message)
            }
        } else if (savingsViewModel.savingsAccountStatus == AccountStatus.OPEN.type) {
            val sendText = resources.getString(R.string.next)
            setPrimaryButton(View.VISIBLE, sendText)
            val viewText = resources.getString(R.string.view_savings_activity)
            setMessage(View.GONE, View.VISIBLE, viewText)
        }
    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes for as long as the fragment lives.
        savingsViewModel = ViewModelProvider(this, savingsViewModelFactory)
            .get(TransferViewModel::class.java)
        savingsFragmentBinding = DataBindingUtil.inflate<SavingsFragmentBinding>(inflater, R.layout.savings_fragment, container, false)
            .apply {
                // Ties LiveData bound in the layout to the view's lifecycle, so the views update
                // while it exists and stop when it is destroyed.
                lifecycleOwner = viewLifecycleOwner
                setViewModel(savingsViewModel)
                // The fragment is passed into the layout as a variable alongside the view model.
                setSourceFragment(this@SavingsFragment)
            }
        return savingsFragmentBinding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped before the request code is even checked.
        if (resultCode != Activity.RESULT_OK)
            return
        if (requestCode == 1) {
            // The card arrives nested: extras, then the bundle under "bundle", then the
            // serializable under "rapidCardPref"; a missing bundle ends handling.
            val bundle: Bundle? = data?.getExtras()?.getBundle("bundle")
            if (bundle == null)
                return
            val selectedObject = bundle.getSerializable("rapidCardPref")
            if (selectedObject is RecipientCardInfo) {
                // Reselecting the current card (same recipientAccountKey) changes nothing; for a
                // different key, isFirstLoad is raised before the new card is published.
                if (selectedObject.recipientAccountKey != savingsViewModel.recipientCardInfo.value?.recipientAccountKey) {
                    savingsViewModel.isFirstLoad = true
                    savingsViewModel.recipientCardInfo.value = selectedObject
                }
            }
        }


    }

    override fun onResume() {
        super.onResume()
        showAlert("Savings Enrollment", SavingsFragment::
        class.simpleName.toString())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(resources.getString(R.string.savings), false)

        savingsFragmentBinding.recipientAccountInfo.root.setOnClickListener {
            // The picker returns the chosen card through onActivityResult under request code 1.
            RapidCardSelectionFragment().apply {
                arguments = Bundle().apply {
                    // The current card, possibly null, is handed to the picker as
                    // "selectedRapidCard" together with the SAVINGS service type.
                    putSerializable("selectedRapidCard", savingsViewModel.recipientCardInfo.value)
                    putInt("PayCardServiceKey", PayCardService.SAVINGS.type)
                }
                // Shown with the bottom-sheet dialog theme inside this fragment's child fragment
                // manager.
                setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
            }.show(childFragmentManager, "RapidCardSelectionFragment")
        }

        // One observer per LiveData, each built with this fragment and a distinct index from 0 to
        // 5, all tied to viewLifecycleOwner so they are removed when the view is destroyed.
        savingsViewModel.recipientCardInfo.observe(viewLifecycleOwner, SavingsFragmentObserver(this, 0))
        savingsViewModel.loadingState.observe(viewLifecycleOwner, SavingsFragmentObserver(this, 1))
        savingsViewModel.navigateToError.observe(viewLifecycleOwner, SavingsFragmentObserver(this, 2))
        savingsViewModel.errorMessage.observe(viewLifecycleOwner, SavingsFragmentObserver(this, 3))

        savingsViewModel.navigateToSuccess.observe(viewLifecycleOwner, SavingsFragmentObserver(this, 4))

        savingsViewModel.toastMessage.observe(viewLifecycleOwner, SavingsFragmentObserver(this, 5))
        // Seeds the card only when none is set, so a card already held by the view model is kept;
        // getOrNull yields null for an out-of-range activeCardIndex, and a null cardInfos also
        // leaves the value null.
        if (savingsViewModel.recipientCardInfo.value == null) {
            savingsViewModel.recipientCardInfo.value =
                SessionState.cardInfos?.getOrNull(DorviZoViewModel.activeCardIndex)
        }
    }
}
