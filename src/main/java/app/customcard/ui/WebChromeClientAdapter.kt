package app.customcard.ui

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.belrarix.rapidpay.screen.customcard.OrderCustomCardFragment
import java.io.IOException

/**
 * Answers the card designer page's file input: offers the camera (writing to a new image file whose
 * path is kept in photoPath) and the image picker, and hands the result back through the
 * fragment's imagePickerLauncher and filePathCallback.
 */
class WebChromeClientAdapter(private val fragment: OrderCustomCardFragment) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // A request still waiting is answered with null first, so the page gets one answer per request.
        fragment.filePathCallback?.onReceiveValue(null)
        fragment.filePathCallback = filePathCallback

        val context = fragment.requireContext()
        val cameraIntents = ArrayList<Intent>()
        val photoFile = try {
            OrderCustomCardFragment.createImageFile(fragment)
        } catch (e: IOException) {
            null
        }
        if (photoFile != null) {
            fragment.photoPath = photoFile.absolutePath
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, context.packageName + ".provider", photoFile)
            )
            cameraIntents.add(takePictureIntent)
        }

        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = "image/*"

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())
        fragment.imagePickerLauncher.launch(chooserIntent)
        return true
    }
}
