/*
 * Scans a payment card with the back camera and reads its number and expiry date through on-device
 * ML Kit text recognition. bindCamera binds a preview, an image capture and an analysis use case
 * to the fragment lifecycle, and each analysis frame goes to FrameAnalyzer. FrameAnalyzer sets the
 * hasCardNumber, hasExpMonth and hasExpYear flags as each piece is found. The flags and the
 * cardNumber, expMonth and expYear fields persist across frames, so the three values may come from
 * different frames. Once all three are set, later frames are skipped and the values are passed on
 * by navigation or as a fragment result.
 */
package com.belrarix.rapidpay.screen.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import camera.CameraFragmentArgs
import camera.CameraObserver
import camera.CameraPreviewRunnable
import camera.CardDetailsDirections
import app.payment2.CardDetails
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import app.common.enums.NavVisibilityMode
import scanning.CameraViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraFragment : BaseFragment() {
    var callbacks: CameraPreviewRunnable? = null
    lateinit var container: ConstraintLayout
    lateinit var viewFinder: PreviewView
    var cameraProvider: ProcessCameraProvider? = null
    var imageCapture: ImageCapture? = null
    var imageAnalysis: ImageAnalysis? = null
    var preview: Preview? = null
    var handler: Handler? = null
    private var retryCount = 0
    lateinit var cameraViewModel: CameraViewModel
    /**
     * When true, FrameAnalyzer closes each frame without running recognition.
     */
    var isAnalysisPaused = false
    lateinit var cameraExecutor: ExecutorService
    var cameraSelector: CameraSelector? = null
    private var camera: Camera? = null
    private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * Fifteen seconds before the refresh and flash buttons are hidden; a tap on either button
     * restarts the countdown.
     */
    private val autoHideDelayMillis = 15000L
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private val timeoutHandler = Handler()
    private var cameraLayout: View? = null
    /** The overlay with the loading text, refresh, flash and cancel buttons. */
    val controls: View get() = cameraLayout!!
    private val bottomNavMode: NavVisibilityMode = NavVisibilityMode.HideBothBottomNavAndDrawer

    /**
     * These flags are set once a piece is recognised and are never cleared in this class, so a
     * value found in one frame still counts in later ones; all three true stops further
     * recognition.
     */
    var hasCardNumber = false
    var hasExpMonth = false
    var hasExpYear = false

    lateinit var cardDetails: CardDetails
    /**
     * Each of these fields is assigned just before its matching flag becomes true, so navigation
     * reads them only after they hold a value.
     */
    lateinit var cardNumber: String
    lateinit var expMonth: String
    lateinit var expYear: String

    companion object {
        private const val PERMISSION_REQUEST_CODE = 10
        /**
         * Index of the line read from each text block; only the first line of every block is
         * examined.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * True only when every entry of requiredPermissions, here just CAMERA, is granted.
     */
    fun hasCameraPermission() = requiredPermissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.camera_fragment, container, false)
    }

    fun setupButtons(view: View) {
        val hideButtonsRunnable = Runnable {
            view.findViewById<ImageView>(R.id.refresh)?.visibility = View.GONE
            view.findViewById<ImageView>(R.id.flash)?.visibility = View.GONE
        }
        
        // Hides refresh and flash 15 s after setup unless a tap reposts the runnable first.
        timeoutHandler.postDelayed(hideButtonsRunnable, autoHideDelayMillis)

        view.findViewById<ImageView>(R.id.refresh).setOnClickListener {
            view.findViewById<ImageView>(R.id.refresh).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.flash).visibility = View.VISIBLE
            
            // Removing the pending runnable before reposting it restarts the countdown, so the
            // buttons stay for a full 15 s after the last tap, not the first.
            timeoutHandler.removeCallbacks(hideButtonsRunnable)
            timeoutHandler.postDelayed(hideButtonsRunnable, autoHideDelayMillis)
            
            // Rebinds every use case from scratch, so image capture is rebuilt with
            // FLASH_MODE_AUTO.
            bindCamera(true)
        }

        // The flash state lives in this local captured by the click listener, so it persists
        // between taps but starts at false again on each setupButtons call.
        var hasFlash = false
        view.findViewById<ImageView>(R.id.flash).setOnClickListener {
            view.findViewById<ImageView>(R.id.refresh).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.flash).visibility = View.VISIBLE
            
            timeoutHandler.removeCallbacks(hideButtonsRunnable)
            timeoutHandler.postDelayed(hideButtonsRunnable, autoHideDelayMillis)
            
            // Starting from false, the first tap sets FLASH_MODE_ON and turns the torch on; the
            // second sets FLASH_MODE_OFF and turns it off.
            if(hasFlash){
                hasFlash = !hasFlash
                imageCapture?.flashMode = if (hasFlash) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
            } else {
                hasFlash = !hasFlash
                imageCapture?.flashMode = if (hasFlash) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
            }
            // Before a camera has been bound, camera is null and the torch call is skipped.
            camera?.cameraControl?.enableTorch(hasFlash)
        }
    }

    fun bindCamera(isRefresh: Boolean) {
        // The provider arrives asynchronously. The listener runs on the main executor after the
        // current main-thread work, so the cameraExecutor that onActivityCreated assigns after
        // this call exists when setAnalyzer uses it.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            // One selector shared by all three use cases asks for 4:3 output and lets CameraX
            // choose another ratio when the camera cannot supply 4:3.
            val resolutionSelector = ResolutionSelector.Builder()
                .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
                .build()

            preview = Preview.Builder().setResolutionSelector(resolutionSelector).build().also {
                it.setSurfaceProvider(viewFinder.surfaceProvider)
            }

            imageCapture = ImageCapture.Builder().setResolutionSelector(resolutionSelector)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                .build()

            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer still holds one, so
            // recognition works on the newest frame; the single-thread cameraExecutor runs
            // analyze.
            imageAnalysis = ImageAnalysis.Builder()
                .setResolutionSelector(resolutionSelector)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also { analysis ->
                    analysis.setAnalyzer(cameraExecutor, FrameAnalyzer())
                }

            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // Unbinding first clears the use cases of an earlier call, so a refresh binds the new
            // set rather than adding it to the old one.
            cameraProvider?.unbindAll()
            try {
                // The returned camera is kept for the torch control in setupButtons.
                camera = cameraProvider?.bindToLifecycle(
                    this, cameraSelector!!, preview!!, imageCapture!!, imageAnalysis!!
                )
            } catch (e: Exception) {

            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Inner so it can read and set the fragment's flags and fields.
     */
    inner class FrameAnalyzer : ImageAnalysis.Analyzer {
        @SuppressLint("UnsafeExperimentalUsageError")
        override fun analyze(imageProxy: ImageProxy) {
            // Posted on every frame, whether or not it is recognised; postValue is needed because
            // analyze runs on cameraExecutor, not the main thread.
            cameraViewModel.cardScanned.postValue(true)

            val mediaImage = imageProxy.image
            val canNavigate : Boolean = (hasCardNumber && hasExpMonth && hasExpYear)

            // A frame is processed only if it has an image, the three values are not yet complete,
            // and analysis is not paused; any other frame is closed at once.
            if (mediaImage != null && !canNavigate && !isAnalysisPaused) {
                val recognizer = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

                // A new recognizer client is made for each frame and closed together with the
                // frame once recognition ends.
                val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                val result = textRecognizer.process(recognizer)
                result.addOnSuccessListener { visionText ->
                    if (visionText.textBlocks.isNotEmpty()) {
                        for (x in visionText.textBlocks.indices) {
                            val numbers: List<Text.Line> = visionText.textBlocks[x].lines
                            val card = numbers[DEFAULT_INDEX].text
                            val cardLines = card.split("\n")
                            // A card number line holds nothing but digits between its spaces
                            val cardNumber = cardLines.firstOrNull { line ->
                                val tokens = line.split(" ")
                                // Example: "4111 1111 1111 1111" splits into four all-digit tokens
                                // and matches, while "VALID THRU" does not. An empty line also
                                // passes because it has no characters to fail, but the length
                                // check below rejects it.
                                tokens.isNotEmpty() && tokens.flatMap { it.asIterable() }.all { it.isDigit() }
                            }

                            val dateList = cardLines.flatMap { it.split(" ") }
                            // The last token of length 5 or 7 with '/' at index 2 is taken as the
                            // expiry: "12/25" gives month "12" and year "25", and "12/2025" gives
                            // month "12" and year "2025".
                            val date = dateList.lastOrNull {
                                (it.length == 5 || it.length == 7) && it[2] == '/'
                            }
                            val expirationMonth = date?.substring(0, 2)
                            val expirationYear = date?.substring(3)

                            // Rebuilt for every block, so a later block's month and year replace
                            // an earlier block's.
                            cardDetails = CardDetails(cardNumber, expirationMonth, expirationYear)

                            // Nineteen characters fits sixteen digits in four groups with three
                            // spaces, as in "4111 1111 1111 1111"; any other length leaves the
                            // flag unchanged.
                            if (cardNumber?.length == 19) {
                                hasCardNumber = true
                                // Qualified because the local cardNumber shadows the fragment
                                // field.
                                this@CameraFragment.cardNumber = cardDetails.number.toString()
                            }
                            cardDetails.expirationMonth?.let {
                                hasExpMonth = true
                                expMonth = it
                            }
                            cardDetails.expirationYear?.let {
                                hasExpYear = true
                                expYear = it
                            }
                        }

                        // Checked after all blocks, so the three values may come from different
                        // blocks or from earlier frames.
                        if (hasCardNumber && hasExpMonth && hasExpYear) {
                            // When adding a debit card, the scanned values go forward to the card
                            // details screen with a true flag; otherwise they are handed back to
                            // the caller.
                            if (cameraViewModel.isAddDebitCard) {
                                navigateTo(
                                    CardDetailsDirections(
                                        cardNumber,
                                        expMonth,
                                        expYear,
                                        true
                                    )
                                )
                            } else {
                                // The values travel in a Bundle nested under the key "bundle" of
                                // the "from_camera" result, with isFromCamera and isRapidCard both
                                // true.
                                val bundle = Bundle().apply {
                                    putBoolean("isFromCamera", true)
                                    putBoolean("isRapidCard", true)
                                    putString("cardNumber", cardNumber)
                                    putString("expMonth", expMonth)
                                    putString("expYear", expYear)
                                }
                                setFragmentResult("from_camera", bundleOf("bundle" to bundle))
                                requireActivity().onBackPressed()
                            }
                        }
                    }
                }.addOnFailureListener {
                }.addOnCompleteListener {
                    // Runs on success or failure; closing the proxy lets CameraX deliver the next
                    // frame.
                    mediaImage.close()
                    imageProxy.close()
                    textRecognizer.close()
                }
            } else{
                // Skipped frames must still be closed, or the analyzer stops receiving new ones.
                mediaImage?.close()
                imageProxy.close()
            }
        }
    }

    private fun inflateCameraLayout() {
        // Removing an existing cameraView first keeps repeated calls, from the permission result
        // and from the post in onActivityCreated, from leaving the old one in place.
        var cameraView = container.findViewById<ConstraintLayout>(R.id.cameraView)
        if (cameraView != null) {
            container.removeView(cameraView)
        }
        // With a non-null root, View.inflate attaches the layout to container and returns that
        // root, so cameraLayout is the container itself and the findViewById below searches all of
        // it.
        cameraLayout = View.inflate(requireContext(), R.layout.camera_layout, container)
        with(cameraLayout!!) {
            val cancelButton = findViewById<TextView>(R.id.cancel)
            cancelButton.setOnClickListener {
                // Cancel leaves this destination without setting a result.
                findNavController().navigateUp()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission is checked again rather than read from grantResults, and a denial closes the
        // screen.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (hasCameraPermission()) {
                bindCamera(false)
                inflateCameraLayout()
                setupButtons(cameraLayout!!)
            } else {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The argument arrives as a string; only the exact text "true" enables the debit-card
        // path, and null or any other value does not.
        val isAddDebitCard: String? = CameraFragmentArgs.fromBundle(requireArguments()).isAddDebitCard

        cameraViewModel = ViewModelProviders.of(this).get(CameraViewModel::class.java)
        cameraViewModel.isAddDebitCard = isAddDebitCard == "true"

        // view is non-null here because onCreateView returned the inflated camera_fragment layout.
        container = view?.findViewById<View>(R.id.camera_container) as ConstraintLayout
        viewFinder = container.findViewById(R.id.view_finder)

        // Request camera permissions
        if (hasCameraPermission()) {
            // Without permission, binding waits for onRequestPermissionsResult.
            bindCamera(false)
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE)
        }
        // A single thread runs analyze, so frames are handled one at a time.
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Posting to viewFinder defers inflating the overlay and wiring its buttons to a later
        // main-thread pass.
        viewFinder.post {
            inflateCameraLayout()
            setupButtons(cameraLayout!!)
        }

        val cardScanned = cameraViewModel.cardScanned
        cardScanned.observe(viewLifecycleOwner, CameraObserver(cardScanned) {
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding releases the camera when the view goes away; the guard covers a view destroyed
        // before onActivityCreated assigned the executor.
        cameraProvider?.unbindAll()
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
    }

    override fun onResume() {
        super.onResume()
        val className: String = CameraFragment::class.simpleName.toString()
        // Passes a screen title and the class's simple name to showAlert.
        showAlert("Camera", className)
    }

    /**
     * Both the bottom navigation and the drawer stay hidden while scanning.
     */
    override val navigationVisibility get(): NavVisibilityMode {
        return bottomNavMode
    }
}
