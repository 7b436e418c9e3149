/*
 * Builds the screen for setting up card-to-savings automatic transfers: it hooks the view model's
 * LiveData to numbered observer objects, shows a save menu item whose state follows isEditable,
 * and hosts the transfer-type list. Pressing save sets cvvRequired, and the adapter's submit
 * callback then checks the CVV and item errors. It takes the highest priority among all existing
 * transfer configurations, builds an AutoTransferUpdateRequest with update or create entries for
 * the first three list items, and calls submitAutoTransfer. The view model is created in
 * onCreateView, which must run before onActivityCreated reads it.
 */
package com.belrarix.rapidpay.screen.autotransfer

import app.transfer.adapter.TransferTypeAdapter
import android.os.Bundle
import android.text.SpannableString
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import callback.FragmentCallbacks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.AutoTransferUpdateRequest
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.Card2SavingsTransferConfig
import com.belrarix.rapidpay.core.data.repository.gateway.autotransfer.TransferConfiguration
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.Identifier
import app.databinding.FormFieldsBinding
import app.databinding.ScrollListBinding2
import app.autotransfer.CardToSavingsObserver
import app.autotransfer.CardToSavingsResultHandler
import app.autotransfer.CardToSavingsTextWatcher
import app.autotransfer.DialogClickListener
import app.autotransfer.DialogDismissClickListener
import app.autotransfer.KeyboardVisibilityListener
import app.autotransfer.TwoFactorAuthCallback
import app.autotransfer2.CardToSavings
import app.common.enums.NavVisibilityMode
import org.kodein.di.Kodein
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import model.transfer.TransferType
import app.util2.AppConstants
import app.util2.DialogClickListener2
import autotransfer.viewmodel.CardToSavingsViewModel
import autotransfer.viewmodel.CardToSavingsViewModelFactory

/**
 * Acts as the FragmentCallbacks target, so the keyboard listener can call scrollToLastItem on it.
 */
class CardToSavingsFragment : BaseFragment(), FragmentCallbacks {
    override val kodein: Kodein by kodein()
    private val cardToSavingsViewModelFactory: CardToSavingsViewModelFactory by instance()
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    // ViewModel / Adapter / Binding. //
    lateinit var cardToSavingsViewModel: CardToSavingsViewModel
    /**
     * Set in onCreateView; every method that touches the list or scroll view needs that call to
     * have run first.
     */
    lateinit var cardToSavingsFragmentBinding: ScrollListBinding2
    /**
     * Assigned only in setupAdapter, so update and scrollToLastItem need setupAdapter to have run.
     */
    lateinit var adapter: TransferTypeAdapter
    // ViewModel / Adapter / Binding. //

    // The Core. //
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)

        // The transfer type names are loaded before any observer is attached, so observers that
        // build list items can already read them.
        cardToSavingsViewModel.transferTypes = resources.getStringArray(R.array.auto_transfer_types).toList()

        // Each observer below is told which LiveData it watches by its integer code (0 to 6), so a
        // new observer needs a code the observer class handles.
        cardToSavingsViewModel.validationFailed.observe(viewLifecycleOwner, TwoFactorAuthCallback(this))
        cardToSavingsViewModel.cvvRequired.observe(viewLifecycleOwner, CardToSavingsObserver(this, 0))
        cardToSavingsViewModel.isLoading.observe(viewLifecycleOwner, CardToSavingsObserver(this, 1))
        cardToSavingsViewModel.savingsDetailsUpdated.observe(viewLifecycleOwner, CardToSavingsObserver(this, 2))
        cardToSavingsViewModel.autoTransferLoaded.observe(viewLifecycleOwner, CardToSavingsObserver(this, 3))
        cardToSavingsViewModel.errorMessage.observe(viewLifecycleOwner, CardToSavingsObserver(this, 4))

        cardToSavingsViewModel.hasExistingTransfers.observe(viewLifecycleOwner, CardToSavingsObserver(this, 5))

        cardToSavingsViewModel.isEditable.observe(viewLifecycleOwner, CardToSavingsObserver(this, 6))

        // Results sent to this fragment under the key "requestKey" are routed to the result
        // handler while the fragment is active.
        setFragmentResultListener("requestKey", CardToSavingsResultHandler(this))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keyed to this fragment, so the same view model survives view re-creation, and every
        // other method depends on this assignment.
        cardToSavingsViewModel = ViewModelProvider(this, cardToSavingsViewModelFactory).get(CardToSavingsViewModel::class.java)
        cardToSavingsFragmentBinding = ScrollListBinding2.inflate(inflater, container, false)
        // Lets bound LiveData expressions in the layout follow the view's lifecycle rather than
        // the fragment's.
        cardToSavingsFragmentBinding.lifecycleOwner = viewLifecycleOwner
        cardToSavingsFragmentBinding.apply {
            clearScroll()
            refreshScroll()
        }
        return cardToSavingsFragmentBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            // Save clears the refresh flag and then raises cvvRequired, which the code-0 observer
            // watches. The submit callback in setupAdapter reads cvvRequired with a non-null
            // assertion, so it must be set before that callback runs.
            cardToSavingsViewModel.isRefreshing = false
            cardToSavingsViewModel.cvvRequired.value = true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item: MenuItem = menu.findItem(R.id.save)
        // A null isEditable disables the item here, and the next line also treats a null value as
        // not editable when choosing the colour.
        item.isEnabled = cardToSavingsViewModel.isEditable.value?: false
        val menuColorPrimaryColor = if (cardToSavingsViewModel.isEditable.value == true) R.color.brand_primary else R.color.brand_primary_disabled

        val s = SpannableString(item.title.toString())
        // The span covers the whole title, from 0 to its length, so the colour applies to the full
        // label.
        s.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), menuColorPrimaryColor)), 0, s.length, 0)

        item.title = s
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // The screen title and this class's simple name are passed to the base fragment's
        // showAlert each time the fragment resumes.
        showAlert("Savings Auto Transfer", CardToSavingsFragment::class.simpleName.toString())
    }
    // The Core. //


    fun validateCvv(inputLayout: TextInputLayout, cvvText: String){
        // Checks in order: empty gives the required message, any length other than three gives the
        // CVV message, and only an exact three-character entry clears the error. For example, "12"
        // gets the CVV message and "123" clears it.
        when {
            cvvText.isEmpty() -> inputLayout.error = resources.getString(R.string.required)
            cvvText.length != 3 -> inputLayout.error = resources.getString(R.string.cv2error)
            else -> {
                // Only the valid branch turns error display off; setting a non-null error on a
                // TextInputLayout turns it back on.
                inputLayout.isErrorEnabled = false
                inputLayout.error = null
            }
        }
    }

    fun setupAdapter() {
        adapter =
            TransferTypeAdapter(
                cardToSavingsViewModel.transferItems,
                this::update,
                this::updateSaveMenu,
                this::updateAutoTransferDetails,
                {
                    // Runs only while cvvRequired is true. A null value here throws, so save must
                    // have set it first.
                    if (cardToSavingsViewModel.cvvRequired.value!!) {
                        cardToSavingsViewModel.validateCvv(cardToSavingsViewModel.cvvInput.value ?: "")
                        // One item with isErrorPresent sets isValidCvv to true, and the check
                        // below submits only when it is false, so any flagged item blocks the
                        // request.
                        for (i in 0 until cardToSavingsViewModel.transferItems.size) {
                            if (cardToSavingsViewModel.transferItems[i].isErrorPresent) {
                                cardToSavingsViewModel.isValidCvv.value = true
                            }
                        }

                        if(cardToSavingsViewModel.isValidCvv.value == false) {

                            // Loading is raised before the request is built and before
                            // submitAutoTransfer is called.
                            cardToSavingsViewModel.isLoading.value = true

                            //AutoTransferResponse object
                            var autoTransferResponse = cardToSavingsViewModel.autoTransferResponse
                            //cardToCardTransferConfiguration object
                            autoTransferResponse.data?.apply {
                                // pendingIndex is raised to the highest priority across
                                // card-to-card, card-to-bank and card-to-savings configurations.
                                // Entries in these first two lists must carry a priority, because
                                // the non-null assertion throws on null.
                                this.cardToCardTransferConfiguration?.forEach {
                                    if (it.priority!! > cardToSavingsViewModel.pendingIndex) {
                                        cardToSavingsViewModel.pendingIndex = it.priority!!
                                    }
                                }
                            }
                            //cardToBankTransferConfiguration object
                            autoTransferResponse.data?.apply {
                                this.cardToBankTransferConfiguration?.forEach {
                                    if (it.priority!! > cardToSavingsViewModel.pendingIndex) {
                                        cardToSavingsViewModel.pendingIndex = it.priority!!
                                    }
                                }
                            }
                            //cardToSavingsTransferConfiguration object
                            var cardToSavingsTransferConfiguration = autoTransferResponse.data?.cardToSavingsTransferConfiguration

                            // Missing card-to-savings slots become empty TransferConfiguration
                            // objects so the loop below can skip their null priority. For example,
                            // priorities 2, 5 and 3 with pendingIndex below them leave
                            // pendingIndex at 5.
                            var transferConfigCtoSList = listOf(
                                cardToSavingsTransferConfiguration?.payLoadTransfer ?: TransferConfiguration(),
                                cardToSavingsTransferConfiguration?.otherLoadTransfer ?: TransferConfiguration(),
                                cardToSavingsTransferConfiguration?.firstDayLoadTransfer ?: TransferConfiguration(),
                                cardToSavingsTransferConfiguration?.month15LoadTransfer ?: TransferConfiguration()
                            )

                            transferConfigCtoSList.forEach {
                                if (it.priority != null) {
                                    if (it.priority!! > cardToSavingsViewModel.pendingIndex) {
                                        cardToSavingsViewModel.pendingIndex = it.priority!!
                                    }
                                }
                            }

                            // next free priority for newly created transfers
                            var index = cardToSavingsViewModel.pendingIndex + 1

                            cardToSavingsViewModel.autoTransferUpdateRequest = AutoTransferUpdateRequest()
                            cardToSavingsViewModel.autoTransferUpdateRequest.identifier = Identifier()
                            cardToSavingsViewModel.autoTransferUpdateRequest.identifier?.cardId = cardToSavingsViewModel.selectedCard.value?.cardExternalID
                            cardToSavingsViewModel.autoTransferUpdateRequest.cvv = cardToSavingsViewModel.cvvInput.value

                            // When the response holds a configuration, this is that same object,
                            // so the writes below also change autoTransferResponse. Otherwise a
                            // fresh one is used.
                            var c2sConfig: Card2SavingsTransferConfig? = autoTransferResponse.data?.cardToSavingsTransferConfiguration ?: Card2SavingsTransferConfig()

                            var counter = 0
                            var transferConfig: TransferConfiguration? = null

                            // Runs exactly three times with counter 1, 2 and 3. transferItems must
                            // therefore hold at least three items, and item counter-1 is paired
                            // with the slot whose TransferType id equals counter+3.
                            do{
                                counter += 1
                                // counter+3 takes the values 4, 5 and 6. A value that matches none
                                // of the three ids leaves transferConfig null.
                                when (counter + 3) {
                                    TransferType.PayloadTransfer.id -> {
                                        transferConfig = c2sConfig?.payLoadTransfer
                                    }
                                    TransferType.FirstOfTheMonth.id -> {
                                        transferConfig = c2sConfig?.firstDayLoadTransfer
                                    }
                                    TransferType.FifMonth.id -> {
                                        transferConfig = c2sConfig?.month15LoadTransfer
                                    }
                                    else -> {
                                        transferConfig = null
                                    }
                                }

                                //if active and is default set to update
                                if (cardToSavingsViewModel.transferItems[counter-1].isActive && cardToSavingsViewModel.transferItems[counter-1].isDefault) {
                                    transferConfig = TransferConfiguration()
                                    transferConfig.action = "U"
                                    transferConfig.priority = cardToSavingsViewModel.transferItems[counter-1].priority
                                    transferConfig.rowNumber = cardToSavingsViewModel.transferItems[counter-1].rowNumber
                                    transferConfig.amount = AppConstants.stripCurrencySymbols(
                                        AppConstants.stripCommas(cardToSavingsViewModel.transferItems[counter-1].amount.toString())
                                    ).toDouble()
                                    transferConfig.amountUnit = cardToSavingsViewModel.transferItems[counter-1].amountUnit
                                }

                                //if active and not default set to create new
                                else if (cardToSavingsViewModel.transferItems[counter-1].isActive && !cardToSavingsViewModel.transferItems[counter-1].isDefault) {
                                    transferConfig = TransferConfiguration()
                                    transferConfig.action = "C"
                                    transferConfig.priority = index++
                                    transferConfig.amount = if(cardToSavingsViewModel.transferItems[counter-1].amount!!.isNotEmpty()) AppConstants.stripCurrencySymbols(AppConstants.stripCommas(cardToSavingsViewModel.transferItems[counter-1].amount.toString())).toDouble() else 0.0
                                    transferConfig.amountUnit = cardToSavingsViewModel.transferItems[counter-1].amountUnit
                                }

                                // Writes the slot back by the same id match. An inactive item
                                // therefore keeps whatever configuration the response already had,
                                // or null.
                                when (counter + 3) {
                                    TransferType.PayloadTransfer.id -> {
                                        c2sConfig?.payLoadTransfer = transferConfig
                                    }
                                    TransferType.FirstOfTheMonth.id -> {
                                        c2sConfig?.firstDayLoadTransfer = transferConfig
                                    }
                                    TransferType.FifMonth.id -> {
                                        c2sConfig?.month15LoadTransfer = transferConfig
                                    }
                                }
                            }while (counter<3)

                            // An existing savings account id is kept, and the view model's account
                            // number fills it only when missing.
                            if (c2sConfig?.savingAccountId == null) {
                                c2sConfig?.savingAccountId = cardToSavingsViewModel.savingsAccountNumber
                            }

                            // The other-load slot is not touched by the loop, so if present it is
                            // always sent with action "U".
                            c2sConfig?.otherLoadTransfer?.apply {
                                action = "U"
                            }

                            cardToSavingsViewModel.autoTransferUpdateRequest.cardToSavingsTransferConfiguration = c2sConfig

                            // Sent only after the request's card id, CVV and configuration are all
                            // filled in.
                            cardToSavingsViewModel.submitAutoTransfer()
                        }
                    }
                },
            )
        // The layout listener on the scroll view gets this fragment as callback target, which is
        // how scrollToLastItem is reached.
        cardToSavingsFragmentBinding.list.adapter = adapter
        val scroll = cardToSavingsFragmentBinding.scrollView
        scroll.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(scroll, this, this))
    }

    fun showErrorDialog(message: String) {
        // The dialog cannot be dismissed by back or an outside tap, so the OK button's listener,
        // built with code 5, is the way to close it.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                resources.getString(R.string.ok),
                DialogClickListener2(this, 5),
            )
            .setBackground(resources.getDrawable(R.drawable.alert_dialog, null))
            .show()
    }

    override fun scrollToLastItem(shouldScroll: Boolean) {
        // Posting to the focused field delays the scroll until after the current layout pass. If
        // there is no focused field, nothing is posted.
        if (shouldScroll) {
            (cardToSavingsFragmentBinding.list.adapter as TransferTypeAdapter).focusedEditText?.post(
                {
                    cardToSavingsFragmentBinding.scrollView.apply {
                        // Passing the focused field as both child and focused view asks the scroll
                        // view to bring that field into sight.
                        requestChildFocus(
                            (cardToSavingsFragmentBinding.list.adapter as? TransferTypeAdapter)?.focusedEditText,
                            (cardToSavingsFragmentBinding.list.adapter as? TransferTypeAdapter)?.focusedEditText,
                        )
                    }
                },
            )
        }
    }

    private fun update(item: CardToSavings) {
        // Posted to the list so the change notice runs after the current layout or scroll pass, at
        // the item's current index in transferItems.
        cardToSavingsFragmentBinding.list.post(
            {
                adapter.notifyItemChanged(cardToSavingsViewModel.transferItems.indexOf(item))
            },
        )
    }

    private fun updateSaveMenu(isEnable: Boolean) {
        // Changing isEditable drives the code-6 observer, and onPrepareOptionsMenu reads the same
        // value to enable and colour save.
        cardToSavingsViewModel.isEditable.value = isEnable
    }

    fun updateAutoTransferDetails(item: CardToSavings, show: Boolean) {
        // While the dialog is shown, isRefreshing stays true. Passing false only clears the flag.
        if (show) {
            cardToSavingsViewModel.isRefreshing = true
            val dialogBuilder = AlertDialog.Builder(requireContext())
            // The dialog's fields come from delete_auto_transfer_dialog through FormFieldsBinding,
            // and the CVV-style validation runs on each text change through
            // CardToSavingsTextWatcher.
            val binding: FormFieldsBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.delete_auto_transfer_dialog, null, false)
            binding.apply {

                val alertDialog = dialogBuilder
                    .apply {
                        // Back and outside taps cannot close the dialog, so its own text views are
                        // the way out.
                        setCancelable(false)
                        setView(binding.root)
                        binding.inputEdit.transformationMethod = PlainTextTransformation()
                        binding.inputEdit.addTextChangedListener(CardToSavingsTextWatcher(this@CardToSavingsFragment, binding.inputLayout))
                    }.create()

                // hintText gets the item and the dialog so its listener can act on that item,
                // while labelText only dismisses with code 2.
                hintText.setOnClickListener(
                    DialogClickListener(this@CardToSavingsFragment, this, item, alertDialog),
                )

                labelText.setOnClickListener(DialogDismissClickListener(alertDialog, 2))
                alertDialog.show()
            }
        } else {
            cardToSavingsViewModel.isRefreshing = false
        }
    }

    /**
     * Extends the password method but returns the source unchanged, so typed characters stay
     * visible in the field.
     */
    class PlainTextTransformation : PasswordTransformationMethod() {
        override fun getTransformation(
            source: CharSequence,
            view: View?,
        ): CharSequence = source
    }
}
