/*
 * Shows a bill-pay payment receipt and lets the user save it as a PDF in the Downloads folder.
 * onCreateView builds the view model from the injected factory and binds it to the layout.
 * onActivityCreated then fills that view model from the navigation arguments, chooses the status
 * text and wires the LiveData observers. It also turns the spinner on and launches a coroutine on
 * the view model's scope. The save menu item is enabled only while enteredAmount is non-empty;
 * choosing it leads to savePdf after a storage permission check, either at once or later through
 * onRequestPermissionsResult. savePdf prints the binding's WebView into a writable Downloads file,
 * and the isEditing and isLoading flags on the view model are shared by the fragment, the print
 * callbacks and the loading observer.
 */
package com.belrarix.rapidpay.screen.billpay

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.pdf.PdfPrinter

import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.databinding.PaymentReceiptBinding as PaymentReceiptFragmentBinding
import com.belrarix.rapidpay.screen.billpay.model.BillPayPayment
import com.belrarix.rapidpay.screen.billpay.model.BillPayRecurringPayment
import app.billpay.PaymentReceiptBackAction
import app.billpay.PaymentReceiptBackAction2
import app.billpay.PaymentReceiptFragmentArgs
import app.billpay.PaymentReceiptObserver
import app.billpay.viewmodel.DashBoardDetailsCoroutine
import app.billpay.viewmodel.BillPayReviewViewModel
import app.billpay.viewmodel.BillPayReviewViewModelFactory as PaymentReceiptViewModelFactory

import app.common.enums.NavVisibilityMode

import java.io.File

import kotlinx.coroutines.launch

import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

import app.util2.AppConstants.AppUtils

import app.common.enums.BillPayPaymentStatus

import app.session.SessionPrefs

class PaymentReceiptFragment : BaseFragment() {
    override val kodein by kodein()
    /**
     * Resolved lazily through Kodein, so it is first touched in onCreateView when the view model
     * is built.
     */
    private val paymentReceiptViewModelFactory by instance<PaymentReceiptViewModelFactory>()
    /**
     * Assigned in onCreateView; any read before that, such as a menu callback or a save, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentReceiptViewModel: BillPayReviewViewModel
    lateinit var paymentReceiptFragmentBinding: PaymentReceiptFragmentBinding
    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowOnlyDrawer

    /* Save Menu
    *************************/
    var fileName = ""
    /**
     * Evaluated when the fragment is constructed, but only the branch for releases before Android
     * 10 uses it.
     */
    val downloadsDirectory: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    /**
     * Returns without doing anything while a print is in progress. Otherwise it gets a content URI
     * for a new file, opens it for read and write, and hands it to PdfPrinter together with a
     * print adapter for the WebView.
     */
    internal fun savePdf(context: Context) {
        if (paymentReceiptViewModel.isEditing) return
        // The prefix and the formatted timestamp are joined with no separator, followed by ".pdf".
        // Because the name changes with the current time, each save normally creates a new file.
        fileName = "BillPay_Payment_Receipt" + AppUtils.formatToday(AppUtils.COMPACT_DATE_TIME_PATTERN) + ".pdf"

        val resolver = context.contentResolver

        // For Android 10+ (Q), use MediaStore to handle scoped storage
        var outputUri: Uri? = null

        // On Android 10 and later, the row is inserted into MediaStore Downloads with only a
        // display name and a MIME type. insert can return null, and then outputUri stays null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            }
            outputUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            // Fallback for Android versions below Android 10
            // Use a FileProvider to get a content URI
            val pdfFile = File(downloadsDirectory, fileName)
            // Throws IllegalArgumentException if no FileProvider with the authority packageName +
            // ".provider" is declared, or if its paths do not cover the Downloads folder.
            outputUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                pdfFile
            )
        }

        // If either the URI or the file descriptor is null, the method ends silently, without
        // showing a spinner or a message.
        outputUri?.let { uri ->
            val pfd = resolver.openFileDescriptor(uri, "rw")
            pfd?.let {
                val webView = paymentReceiptFragmentBinding.webView
                // isEditing is the re-entry guard: while a print is running, further save taps
                // return early and start no second print. SaveSuccessFunction clears
                // it, so a print that never reports back leaves saving blocked.
                if (!paymentReceiptViewModel.isEditing) {
                    paymentReceiptViewModel.isEditing = true
                    // The spinner stays on until the print succeeds or fails.
                    paymentReceiptViewModel.isLoading.value = true
                    // The app name and the suffix are joined directly, with no space between them.
                    val documentName = "${getString(R.string.app_name)}BillPay Payment Receipt"
                    // Sets an A4 page, a 600×600 dpi resolution with the id and label "pdf", and
                    // no margins.
                    val attributes: PrintAttributes = PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
                    // On success, SaveSuccessFunction runs. The trailing lambda only clears both
                    // flags and does not run the success action.
                    val pdfPrinter = PdfPrinter(attributes, SaveSuccessFunction()) {
                        paymentReceiptViewModel.isEditing = false
                        paymentReceiptViewModel.isLoading.value = false
                    }
                    // The adapter prints whatever the WebView is rendering at this moment.
                    val adapter: PrintDocumentAdapter = webView.createPrintDocumentAdapter(documentName)
                    pdfPrinter.layoutAndWrite(adapter, it)
                }
            }
        }
    }

    /* Show Alert - Save Menu
    *************************/
    inner class SaveSuccessFunction : () -> Unit {
        /**
         * Clears both flags first, so the spinner hides and a later save is no longer blocked. It
         * then delegates to app.billpay.SaveSuccessFunction, passing the outer fragment rather
         * than this inner object.
         */
        override fun invoke() {
            paymentReceiptViewModel.isEditing = false
            paymentReceiptViewModel.isLoading.value = false
            app.billpay.SaveSuccessFunction(this@PaymentReceiptFragment).invoke()
        }
    }

    /* Permissions Checker
    *************************/
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Request code 1 is the only one handled here; results for any other code are ignored.
        if (requestCode == 1) {
            // The save resumes only when the first two results are both granted. A denial does
            // nothing and shows no message.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                requireContext().let{
                    savePdf(it)
                }
            }
        }
    }

    /* Options Menu Interaction
    *************************/
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the save item is handled. Every selection still falls through to super, so the
        // returned value is always whatever super returns.
        when (item.itemId) {
            R.id.save -> {
                val context = requireContext()
                // When the check reports false, nothing happens on this path; the save can then
                // continue only through onRequestPermissionsResult.
                val permission = checkStoragePermission(context)

                if (permission) {
                    requireContext().let {
                        savePdf(it)
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /* Options Menu Configurations
    *************************/
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Runs each time the menu is prepared, so the enabled state and the colour follow
     * enteredAmount at that moment.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val saveItem: MenuItem = menu.findItem(R.id.save)

        saveItem.isEnabled = paymentReceiptViewModel.enteredAmount.isNotEmpty()  // Enable or disable based on state

        // Change the color based on the isEnabled state
        val newTextColorResId = if (saveItem.isEnabled) R.color.brand_primary else R.color.brand_primary_disabled
        // The colour span covers the whole title, from 0 to its length, with flags 0.
        val spannableTitle = SpannableString(saveItem.title.toString())
        val spanColor = ContextCompat.getColor(requireContext(), newTextColorResId)
        val colorSpan = ForegroundColorSpan(spanColor)
        spannableTitle.setSpan(colorSpan, 0, spannableTitle.length, 0)

        // Apply the spannable title to the menu item
        saveItem.title = spannableTitle

        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same view model survives configuration changes but is
        // cleared when the fragment is destroyed.
        paymentReceiptViewModel = ViewModelProvider(this, paymentReceiptViewModelFactory). get(BillPayReviewViewModel::class.java)
        paymentReceiptFragmentBinding = PaymentReceiptFragmentBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@PaymentReceiptFragment
            receiptData = this@PaymentReceiptFragment.paymentReceiptViewModel
        }
        return paymentReceiptFragmentBinding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val args = PaymentReceiptFragmentArgs.fromBundle(requireArguments())
        paymentReceiptViewModel.isRecurring = args.isRecurringPayment
        paymentReceiptViewModel.cardId = args.cardId
        // Null arguments fall back to default instances, so later reads of billPayPayment.status
        // need no null check.
        paymentReceiptViewModel.billPayPayment = args.paymentDetail ?: BillPayPayment()
        paymentReceiptViewModel.billPayRecurringPayment = args.billPayRecurringPayment ?: BillPayRecurringPayment()
        val isNonEnglish = SessionPrefs.get().language != "en"
        // isSubmitting is true only for a scheduled, non-recurring payment. For example, a
        // scheduled payment with isRecurring false gives true, and the same payment with
        // isRecurring true gives false.
        paymentReceiptViewModel.isSubmitting = if (BundleArgsChecker.matchesStatus(BillPayPaymentStatus.SCHEDULED, isNonEnglish, paymentReceiptViewModel.billPayPayment.status)) {
            !paymentReceiptViewModel.isRecurring
        } else {
            false
        }

        super.setToolbarTitle(resources.getString(R.string.txt_payment_receipt), false)
        paymentReceiptViewModel.populatePayeeName(resources.getString(R.string.payee_process_payment_notes_pdf))

        //Set Display Text dependent on payment status
        val isNonEnglishReceipt = SessionPrefs.get().language != "en"
        val status = paymentReceiptViewModel.billPayPayment.status
        // Branches are tested in order, and any status that matches none of them gets the failed
        // text. Only pending and scheduled pass txnAmount as a format argument; the others pass an
        // empty string.
        val resIdWithFormat = when {
            BundleArgsChecker.matchesStatus(BillPayPaymentStatus.PENDING, isNonEnglishReceipt, status) -> Pair(R.string.bill_pay_payment_pending, paymentReceiptViewModel.billPayPayment.txnAmount.toString())
            BundleArgsChecker.matchesStatus(BillPayPaymentStatus.SCHEDULED, isNonEnglishReceipt, status) -> Pair(R.string.bill_pay_payment_scheduled, paymentReceiptViewModel.billPayPayment.txnAmount.toString())
            BundleArgsChecker.matchesStatus(BillPayPaymentStatus.PROCESSED, isNonEnglishReceipt, status) -> Pair(R.string.bill_pay_payment_processed, "")
            BundleArgsChecker.matchesStatus(BillPayPaymentStatus.FAILED, isNonEnglishReceipt, status) -> Pair(R.string.bill_pay_payment_failed, "")
            BundleArgsChecker.matchesStatus(BillPayPaymentStatus.CANCELLED, isNonEnglishReceipt, status) -> Pair(R.string.bill_pay_payment_cancelled, "")
            else -> Pair(R.string.bill_pay_payment_failed, "")
        }
        // For a recurring payment, the recurring-setup success text replaces the status text
        // whatever the status is.
        paymentReceiptViewModel.displayText.value = if (paymentReceiptViewModel.isRecurring) resources.getString(R.string.setup_recurring_payment_success) else resources.getString(resIdWithFormat.first, resIdWithFormat.second)

        paymentReceiptFragmentBinding.footerInclude.label.text = resources.getString(R.string.txt_payee)
        paymentReceiptFragmentBinding.headerInclude.label.text = resources.getString(R.string.txt_payment_method)
        // The continue button is shown only when isSubmitting was set above.
        paymentReceiptFragmentBinding.continueButton.visibility = if (paymentReceiptViewModel.isSubmitting) View.VISIBLE else View.GONE


        // Each of these three observers gets the same class with a different integer: 0, 1 or 2.
        paymentReceiptViewModel.titleResId.observe(viewLifecycleOwner, PaymentReceiptObserver(this, 0))

        paymentReceiptViewModel.navigateHomeEvent.observe(viewLifecycleOwner, PaymentReceiptObserver(this, 1))

        paymentReceiptViewModel.showReceiptEvent.observe(viewLifecycleOwner, PaymentReceiptObserver(this, 2))

        // getContentIfNotHandled makes the event one-shot, so a value redelivered to a new view
        // lifecycle does not run the back action again.
        paymentReceiptViewModel.retryEvent.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { PaymentReceiptBackAction2(this).invoke() }
        })

        // The OK button runs the same back action as the retry event.
        paymentReceiptViewModel.errorMessage.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                MaterialAlertDialogBuilder(requireContext())
                        .setTitle(resources.getString(R.string.payment_receipt_page_title))
                        .setMessage(it)
                        .setPositiveButton(android.R.string.ok) { _, _ -> PaymentReceiptBackAction2(this).invoke() }
                        .show()
            }
        })
        // This observer is the only place the spinner is shown or hidden. savePdf, its callbacks
        // and the setup below all control it through isLoading.
        paymentReceiptViewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) {
                showLoading(R.string.loading)
            } else {
                hideLoading()
            }
        })
        // Called after the view model is assigned, so onPrepareOptionsMenu can read enteredAmount.
        setHasOptionsMenu(true)
        // Set after the observer is registered, so the spinner appears at once while the coroutine
        // runs.
        paymentReceiptViewModel.isLoading.value = true
        // The coroutine runs in viewModelScope, so it outlives the view and is cancelled only when
        // the view model is cleared.
        paymentReceiptViewModel.viewModelScope.launch { DashBoardDetailsCoroutine(paymentReceiptViewModel).CALL() }

    }


    override fun onResume() {
        super.onResume()
        // Shows an alert on every resume, titled with a fixed string and passing this class's
        // simple name.
        showAlert("Schedule BillPay Payment", PaymentReceiptFragment::class.simpleName.toString())
    }

    /**
     * Only calls super; the binding and view model fields keep their references after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
