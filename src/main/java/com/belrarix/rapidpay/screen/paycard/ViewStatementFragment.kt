/*
 * Shows a monthly card summary, passed in as a fragment argument, as HTML in a WebView and lets
 * the user save it as a PDF in Downloads. onCreateView must run first, because it creates the
 * ViewModel and binding that onActivityCreated and the save path use. onActivityCreated copies the
 * summary into the ViewModel, tracks page loading and loads the HTML. The save menu item checks
 * storage permissions on API 23 to 28, then calls saveAsPdf, which opens a writable destination
 * and hands the WebView's print adapter to PdfPrinter. The ViewModel's isPrinting flag is the
 * state that keeps a second job from starting.
 */
package com.belrarix.rapidpay.screen.paycard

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
import androidx.lifecycle.ViewModelProvider

import app.pdf.PdfPrinter

import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment

import app.common.enums.NavVisibilityMode

import java.io.File

import app.twofactor.ScreenUpdateObserver

import org.kodein.di.Kodein

import app.paycard.ui.ViewStatementSaveSuccessFunction
import app.paycard.ui.ViewStatementArgs

import app.util2.AppConstants.AppUtils as DateHelper

import app.databinding.ViewStatementBinding

import app.paycard.viewmodel.ViewStatementViewModel
import viewmodel.ViewStatementViewModelFactory

class ViewStatementFragment : BaseFragment() {

    private lateinit var viewStatementFragmentBinding: ViewStatementBinding
    lateinit var viewStatementViewModel: ViewStatementViewModel
    override val kodein: Kodein by closestKodein()
    /**
     * Resolved through the kodein property, so it must be reachable before onCreateView builds the
     * ViewModel.
     */
    private val viewStatementViewModelFactory: ViewStatementViewModelFactory by instance()

    fun saveAsPdf(context: Context) {
        // Checking here, and not only in printToPdf, avoids creating a Downloads entry while a job
        // is still running.
        if (viewStatementViewModel.isPrinting) return
        // Kept in a field so the name is fixed for this save, and it is replaced on each new save.
        fileName = "Card_Monthly_summary_${DateHelper.formatToday(DateHelper.COMPACT_DATE_TIME_PATTERN)}.pdf"
        val resolver = context.contentResolver
        var uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues =
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                }
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            // Before Q a plain file in the public Downloads folder is exposed through the
            // FileProvider whose authority is the package name plus ".provider".
            var file = File(downloadsDirectory, fileName)
            uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        }
        // A null Uri ends the save with no message to the user.
        if (uri != null) {
            var imagesUri = uri!!
            // Opened read-write so the printer can lay out and write the PDF into the same target.
            val fileDescriptor = resolver.openFileDescriptor(imagesUri, "rw")
            if (fileDescriptor != null) {
                printToPdf(viewStatementFragmentBinding.webView, fileDescriptor)
            }
        }
    }

    /**
     * The isPrinting flag lives in the ViewModel, so it survives view recreation; it is only set
     * to true here, so clearing it is left to the success path, or to a failed print.
     */
    private fun printToPdf(webView: WebView, destination: ParcelFileDescriptor?) {
        // Only one print job at a time
        if (!viewStatementViewModel.isPrinting) {
            // Set before the job starts, so a second tap during layout is rejected.
            viewStatementViewModel.isPrinting = true
            val jobName =
                getString(R.string.app_name) + "Card Monthly Summary"
            // A4 at 600 by 600 dpi with no minimum margins, so the page content runs to the paper
            // edges.
            val printAttrs =
                PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build()
            // The trailing lambda clears isPrinting, which makes a later save possible again.
            val pdfPrinter = PdfPrinter(printAttrs, ViewStatementSaveSuccessFunction(this)) { viewStatementViewModel.isPrinting = false }
            pdfPrinter.layoutAndWrite(webView.createPrintDocumentAdapter(jobName), destination)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before the observer is attached, so the first value the observer sees is the loading
        // state.
        viewStatementViewModel.isLoading.value = true

        setToolbarTitle(resources.getString(R.string.monthly_statement),
            toSetImageOrNot = false)
        // Bound to the view's lifecycle, so updates stop once the view is destroyed.
        viewStatementViewModel.isLoading.observe(viewLifecycleOwner, ScreenUpdateObserver(this, 6))
        setHasOptionsMenu(true)
        // Stored in the ViewModel and read back when the HTML is loaded below.
        viewStatementViewModel.savingsSummary =
            ViewStatementArgs.fromBundle(requireArguments()).monthlySummary.toString()

        val webViewClient =
            object : WebViewClient() {
                // Clears the loading state that was set at the start of onActivityCreated once the
                // page has rendered.
                override fun onPageFinished(view: WebView, url: String) {
                    viewStatementViewModel.isLoading.value = false
                }
            }
        viewStatementFragmentBinding.webView.webViewClient = webViewClient

        // Used to enable zoom
        val webView = viewStatementFragmentBinding.webView
        webView.settings.builtInZoomControls = true
        // Initial zoom of the WebView content will be fit to view
        webView.settings.loadWithOverviewMode = true
        //  Enable Horizontal Scrolling or Panning
        webView.settings.useWideViewPort = true

        // With a null base URL the string is loaded as standalone HTML, so relative links in it do
        // not resolve to any server.
        webView.loadDataWithBaseURL(
            null,
            viewStatementViewModel.savingsSummary,
            "text/HTML",
            "UTF-8",
            null
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Supplies the R.id.save item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to the fragment, so the ViewModel and its isPrinting flag last across
        // configuration changes.
        viewStatementViewModel = ViewModelProvider(this, viewStatementViewModelFactory)[ViewStatementViewModel::class.java]
        viewStatementFragmentBinding = ViewStatementBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            prepareContent()
            releaseContent()
        }
        return viewStatementFragmentBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                var hasPermission = true
                // Runtime storage permissions apply only from API 23; from API 29 the MediaStore
                // path needs none.
                if (Build.VERSION.SDK_INT in 23..28) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                            requireContext(),
                            "android.permission.READ_EXTERNAL_STORAGE"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        hasPermission = false
                        // Request code 1 is the one onRequestPermissionsResult matches before it
                        // continues the save.
                        requestPermissions(
                            arrayOf(
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                            ), 1
                        )
                    }
                }
                if (hasPermission) {
                    saveAsPdf(requireContext())
                }
            }
        }
        // Returns the superclass result even after save is handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1) {
            // The save goes ahead only if both permissions were granted; a denial does nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                saveAsPdf(requireContext())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the alert shows again after returning to this screen.
        showAlert("PDF Preview", ViewStatementFragment::class.simpleName.toString())
    }

    override val navigationVisibility: NavVisibilityMode
        get() = NavVisibilityMode.ShowOnlyDrawer

    override fun onDestroyView() {
        super.onDestroyView()

    }

    var fileName = ""
    /**
     * Resolved when the fragment is constructed, and used only by the path before Q.
     */
    val downloadsDirectory: File = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS)

}
