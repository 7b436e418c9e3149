/*
 * Loads the statement HTML into a WebView and prints the rendered page into a PDF.
 * onActivityCreated keeps the argument on the view model, shows progress until the page finishes
 * loading and enables the options menu. Choosing save checks storage permissions where needed,
 * then saveAsPdf opens a destination and printToPdf feeds the WebView's print adapter to
 * PdfPrinter. isSaving on the view model keeps saves from overlapping.
 */
package com.belrarix.rapidpay.screen.savings

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.print.PrintAttributes
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.enums.NavVisibilityMode
import app.databinding.WebPageBinding
import app.pdf.PdfPrinter
import app.savings.nav.SaveSavingsStatementSuccessAction
import app.savings.nav.ViewSavingsStatementFragmentArgs
import app.twofactor.ScreenUpdateObserver
import app.util2.AppConstants.AppUtils as DateHelper
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import savings.viewmodel.SavingsHistoryViewModel
import savings.viewmodel.SavingsHistoryViewModelFactory
import java.io.File

/**
 * Shows a savings statement, handed over as HTML in the "savingsSummary" argument, and saves it
 * as a PDF in Downloads from the save menu.
 */
class ViewSavingsStatementFragment : BaseFragment() {

    private lateinit var viewSavingsStatementFragmentBinding: WebPageBinding
    lateinit var viewSavingsStatementViewModel: SavingsHistoryViewModel
    override val kodein: Kodein by closestKodein()
    private val savingsHistoryViewModelFactory: SavingsHistoryViewModelFactory by instance()

    /**
     * Reassigned on every save attempt, so it holds the name of the latest one.
     */
    var fileName = ""
    /**
     * Read when the fragment is constructed. Only the branch before Q in saveAsPdf uses it.
     */
    val downloadDirectory: File = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS)

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.ShowOnlyDrawer

    /**
     * From Q on the file goes into MediaStore Downloads; before Q it is a file in the public
     * Downloads directory exposed through the app's FileProvider.
     */
    fun saveAsPdf(context: Context) {
        // Returning here means no MediaStore entry or file uri is created while a print is still
        // running.
        if (viewSavingsStatementViewModel.isSaving) return
        // The name carries the current date and time, formatted with the compact pattern.
        fileName = "Savings_statement_${DateHelper.formatToday(DateHelper.COMPACT_DATE_TIME_PATTERN)}.pdf"
        val resolver = context.contentResolver
        // On Q and later, insert returns the new entry's content uri, or null if the insert fails;
        // a null uri ends the save without any message.
        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            }
            resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            // Needs a FileProvider registered under the package name plus ".provider" whose paths
            // cover the Downloads folder; otherwise getUriForFile throws IllegalArgumentException.
            FileProvider.getUriForFile(context, context.packageName + ".provider", File(downloadDirectory, fileName))
        }
        if (uri != null) {
            // The descriptor is opened read-write and handed to the printer as the PDF
            // destination.
            val fileDescriptor = resolver.openFileDescriptor(uri, "rw")
            if (fileDescriptor != null) {
                printToPdf(viewSavingsStatementFragmentBinding.webView, fileDescriptor)
            }
        }
    }

    /** One save at a time; SaveSavingsStatementSuccessAction clears isSaving when done, as a failed print does. */
    private fun printToPdf(webView: WebView, destination: ParcelFileDescriptor) {
        // The flag is set before layout starts, so a second save that reaches this point during
        // printing is ignored.
        if (!viewSavingsStatementViewModel.isSaving) {
            viewSavingsStatementViewModel.isSaving = true
            val jobName = getString(R.string.app_name) + "Savings Statement"
            // A4 at 600 by 600 dpi with no margins. The resolution's id and label are both "pdf".
            val printAttrs = PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build()
            val pdfPrinter = PdfPrinter(printAttrs, SaveSavingsStatementSuccessAction(this)) { viewSavingsStatementViewModel.isSaving = false }
            // The adapter prints whatever content the WebView holds at this moment.
            pdfPrinter.layoutAndWrite(webView.createPrintDocumentAdapter(jobName), destination)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewSavingsStatementViewModel = ViewModelProvider(this, savingsHistoryViewModelFactory)
            .get(SavingsHistoryViewModel::class.java)
        viewSavingsStatementFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.view_savings_statement_fragment, container, false)
        viewSavingsStatementFragmentBinding.lifecycleOwner = viewLifecycleOwner
        return viewSavingsStatementFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Progress shows until the page has finished loading.
        viewSavingsStatementViewModel.isLoading.value = true
        setToolbarTitle(resources.getString(R.string.savings_statement), false)
        viewSavingsStatementViewModel.isLoading.observe(
            viewLifecycleOwner,
            ScreenUpdateObserver(this, ScreenUpdateObserver.VIEW_SAVINGS_STATEMENT_UPDATE)
        )
        // Without this call, onCreateOptionsMenu is never called and the save item does not
        // appear.
        setHasOptionsMenu(true)
        viewSavingsStatementViewModel.savingsSummary =
            ViewSavingsStatementFragmentArgs.fromBundle(requireArguments()).savingsSummary.toString()

        val webView = viewSavingsStatementFragmentBinding.webView
        // Only onPageFinished is overridden. It ends the progress state, so a page that never
        // finishes leaves the progress showing.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                viewSavingsStatementViewModel.isLoading.value = false
            }
        }
        // Built-in zoom together with the wide viewport and overview mode starts the statement
        // zoomed out to the page width and lets the user pinch in.
        webView.settings.builtInZoomControls = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        // With no base URL, relative links and images in the HTML have nothing to resolve against.
        // The MIME type and the UTF-8 encoding are given explicitly.
        webView.loadDataWithBaseURL(
            null, viewSavingsStatementViewModel.savingsSummary, "text/HTML", "UTF-8", null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            // Storage permissions are only asked for on API 23 to 28.
            if (Build.VERSION.SDK_INT in 23..28 && (
                    ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
            ) {
                // Request code 1 is matched in onRequestPermissionsResult, and the save runs there
                // only once both permissions are granted.
                requestPermissions(
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"), 1)
            } else {
                saveAsPdf(requireContext())
            }
        }
        // The superclass result is returned even after save is handled, so the item is not marked
        // as consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Needs at least two results, with the first two granted. A denial, or the empty result of
        // a cancelled request, does nothing.
        if (requestCode == 1 && grantResults.size > 1 &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
        ) {
            saveAsPdf(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        showAlert("Savings Statement Preview", ViewSavingsStatementFragment::class.simpleName.toString())
    }
}
