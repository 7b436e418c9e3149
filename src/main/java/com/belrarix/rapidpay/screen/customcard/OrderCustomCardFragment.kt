/*
 * Shows a web page for ordering a custom card inside a WebView and connects the page's file
 * selection to an activity-result launcher. onCreateView creates the view model and binding, and
 * onActivityCreated then uses both, so that order must hold. onActivityCreated copies navigation
 * arguments into the view model, observes its loading, result and error LiveData, and sets up the
 * WebView. It builds the page URL from the environment mode and the card data, then asks for
 * camera permission. imagePickerLauncher passes the chosen image Uri to filePathCallback, and
 * createImageFile makes a temporary JPEG in the app's pictures folder.
 */
package com.belrarix.rapidpay.screen.customcard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.customcard.ui.OrderCustomCardFailureObserver
import app.customcard.ui.OrderCustomCardFragmentArgs
import app.customcard.ui.OrderCustomCardLoadingObserver
import app.customcard.ui.OrderCustomCardSuccessObserver
import app.customcard.ui.OrderCustomCardWebViewClient
import app.customcard.ui.WebChromeClientAdapter
import app.model2.CardProgram as IsolvedCardType
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.config.Environment as AppEnvironment
import app.config.EnvironmentConfig
import app.databinding.ThalesWebViewBinding as OrderCustomCardFragmentBinding
import app.common.enums.NavVisibilityMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import urlkeys.CardUrlKey
import common.updateLocale as configureContext
import app.customcard.viewmodel.OrderCustomCardViewModel
import app.customcard.viewmodel.OrderCustomCardViewModelFactory

class OrderCustomCardFragment : BaseFragment() {
    lateinit var orderCustomCardFragmentBinding: OrderCustomCardFragmentBinding
    lateinit var orderCustomCardViewModel: OrderCustomCardViewModel
    /**
     * Read only when a successful picker result has no data Uri, as the file whose Uri is handed
     * back.
     */
    var photoPath: String? = null
    /**
     * Gets a one-element Uri array on RESULT_OK and null otherwise. Both calls are null-safe, so
     * nothing is sent when no callback is held.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Used both to request the camera permission and to match its result in
     * onRequestPermissionsResult.
     */
    val cameraPermissionRequestCode: Int = 100
    val orderCustomCardViewModelFactory: OrderCustomCardViewModelFactory by instance()
    override val kodein by closestKodein()

    /**
     * Registered when the fragment is constructed, because registerForActivityResult must be
     * called before the fragment is started.
     */
    val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri: Uri?
                if (result.data == null || result.data?.data == null) {
                    // use the photo path;
                    uri = Uri.fromFile(File(photoPath))
                } else {
                    // use the data;
                    uri = result.data?.data
                }

                filePathCallback?.onReceiveValue(arrayOf(uri!!))
            } else {
                // Sends null on cancel or failure so the pending file request is still answered.
                filePathCallback?.onReceiveValue(null)
            }
        }

    override val navigationVisibility = NavVisibilityMode.ShowOnlyDrawer
    override val isShowBackArrow = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The navigation arguments must be in the view model before the URL below is built, since
        // cardType, cardId and recipientAccount all decide its value.
        val navArgs = OrderCustomCardFragmentArgs.fromBundle(requireArguments())
        orderCustomCardViewModel.lastInput = navArgs.cardType
        orderCustomCardViewModel.cardId = navArgs.cardId
        orderCustomCardViewModel.recipientCardInfo = navArgs.recipientAccount

        orderCustomCardViewModel.loading.observe(
            viewLifecycleOwner,
            OrderCustomCardLoadingObserver(this),
        )
        orderCustomCardViewModel.orderResult.observe(
            viewLifecycleOwner,
            OrderCustomCardSuccessObserver(this),
        )
        orderCustomCardViewModel.errorMessage.observe(
            viewLifecycleOwner,
            OrderCustomCardFailureObserver(this),
        )
        // for handling the image selection functionality;
        val webClientInstance = WebChromeClientAdapter(this)
        orderCustomCardFragmentBinding.webView.webChromeClient = webClientInstance

        with(orderCustomCardFragmentBinding.webView) {
            settings.allowFileAccess = true
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // for Loading the page;
            webViewClient = OrderCustomCardWebViewClient(this@OrderCustomCardFragment)

            val customCardId = orderCustomCardViewModel.cardId.toString()

            // Any mode other than PRODUCTION uses the UAT string. The chosen string is a format
            // pattern that takes two arguments.
            val url =
                    this@OrderCustomCardFragment.resources.getString(
                            when (EnvironmentConfig.getMode()) {
                                AppEnvironment.PRODUCTION -> R.string.thales_url_prod
                                else -> R.string.thales_url_uat
                            },
                    )
            // Fills the pattern with a card key first and customCardId second. The key is chosen
            // in order: a trimmed BIN equal to the iSolved value wins, then lastInput "VISA", then
            // "MASTER", and anything else gives an empty key. For example, in production with a
            // non-matching BIN and lastInput "MASTER", the key is MC_PROD. The string comparisons
            // are case-sensitive, so "visa" gets the empty key.
            val finalUrl =
                String.format(
                    url,
                    when (EnvironmentConfig.getMode()) {
                        AppEnvironment.PRODUCTION -> {
                            // for production;
                            if (orderCustomCardViewModel
                                    .recipientCardInfo
                                    ?.bin
                                    ?.trim()
                                    .equals(IsolvedCardType.iSolved.value)
                            ) {
                                CardUrlKey.ISOLVED_VISA_PROD.key
                            } else if (orderCustomCardViewModel.lastInput.equals("VISA")) {
                                CardUrlKey.VISA_PROD.key
                            } else if (orderCustomCardViewModel.lastInput.equals("MASTER")) {
                                CardUrlKey.MC_PROD.key
                            } else {
                                ""
                            }
                        }

                        else -> {
                            // for non-production;
                            if (orderCustomCardViewModel.recipientCardInfo?.bin?.trim() == IsolvedCardType.iSolved.value) {
                                CardUrlKey.ISOLVED_VISA_NON_PROD.key
                            } else if (orderCustomCardViewModel.lastInput.equals("VISA")) {
                                CardUrlKey.VISA_NON_PROD.key
                            } else if (orderCustomCardViewModel.lastInput.equals("MASTER")) {
                                CardUrlKey.MC_NON_PROD.key
                            } else {
                                ""
                            }
                        }
                    },
                    customCardId,
                )

            // The page loads only after the chrome client, the web client and the settings above
            // are in place, so its first requests already use them.
            loadUrl(finalUrl)
        }

        // configureContext runs on the context again after setup, as well as in onAttach.
        configureContext(requireContext())

        // The request is made only while CAMERA is denied, with cameraPermissionRequestCode as its
        // code.
        if (
            ContextCompat
                .checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                .equals(PackageManager.PERMISSION_DENIED)
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                cameraPermissionRequestCode,
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        configureContext(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Get a new or existing ViewModel from the ViewModelProvider.
        orderCustomCardViewModel =
            ViewModelProvider(this, orderCustomCardViewModelFactory).get(
                OrderCustomCardViewModel::class.java,
            )

        // attachToParent is false because the fragment system adds the returned root view to the
        // container itself.
        orderCustomCardFragmentBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.order_custom_card_fragment,
                container,
                false,
            )
        // Uses the view's lifecycle so that binding observers stop when the view is destroyed,
        // even if the fragment lives on.
        orderCustomCardFragmentBinding.lifecycleOwner = viewLifecycleOwner

        // Gives the layout's binding expressions access to both the view model and this fragment.
        orderCustomCardFragmentBinding.viewModel = orderCustomCardViewModel
        orderCustomCardFragmentBinding.fragment = this
        return orderCustomCardFragmentBinding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            cameraPermissionRequestCode -> {
                // An empty grantResults array, which is returned when the request is interrupted,
                // is treated the same as a denial.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(requireContext(), "Camera Permission Granted", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // Permission denied
                    Toast
                        .makeText(requireContext(), "Camera Permission Denied", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, with the view model's simple class name as its
        // second argument.
        showAlert(
            "Custom Card - Image Selection",
            OrderCustomCardViewModel::class.simpleName.toString(),
        )
    }

    companion object {
        @JvmStatic
        fun createImageFile(fragment: OrderCustomCardFragment) =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
                .format(Date())
                .let {
                    File.createTempFile("JPEG_${it}_", ".jpg", fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES))
                }
    }
}
