/*
 * Base64-decodes the view model's paymentName, writes it into a Downloads file named after
 * paymentCode and asks another app to show it as a PDF. Nothing happens without storage
 * permission. On Android Q and later the file is created through MediaStore Downloads; on earlier
 * versions a FileProvider URI for a file in the public Downloads directory is used. The bytes are
 * written through a read-write descriptor from the content resolver.
 */
package app.paycard.ui

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment
import java.io.File
import java.io.FileOutputStream

/** Saves the view model's PDF content to Downloads and opens it. */
class SavePdfAndOpenAction(
    private val fragment: AddRapidPayCardFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.checkStoragePermission(fragment.requireContext())) {
            var intent: Intent? = null
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val file = path
            val paymentCode = fragment.addRapidPayCardViewModel.paymentCode
            val resolver = fragment.context?.contentResolver
            val uri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, paymentCode)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                }
                // A failed insert returns null, and then no file is written and no viewer is
                // opened.
                uri = resolver?.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues
                )
            } else {
                // getUriForFile needs this authority, the package name plus ".provider", to match
                // a FileProvider declared for the app, or it throws.
                uri = FileProvider.getUriForFile(
                    fragment.requireContext(), "${fragment.context?.packageName}.provider",
                    File(file, paymentCode)
                )
            }
            if (uri != null) {
                // A detached fragment gives a null resolver and thus a null descriptor, which
                // skips the write and the viewer.
                val pfd = resolver?.openFileDescriptor(uri, "rw")
                if (pfd != null) {
                    // use closes the descriptor after the write, even if writing throws.
                    pfd.use {
                        // Malformed Base64 makes decode throw IllegalArgumentException, which is
                        // not caught here.
                        val bytes =
                            android.util.Base64.decode(fragment.addRapidPayCardViewModel.paymentName, android.util.Base64.DEFAULT)
                        FileOutputStream(pfd.fileDescriptor).use { output ->
                            output.write(bytes)
                            output.flush()
                        }
                    }
                    intent = Intent(Intent.ACTION_VIEW)
                    // The PDF MIME type limits the chooser to apps that declare they view PDFs.
                    intent!!.setDataAndType(uri, "application/pdf")
                    intent!!.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent!!.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        fragment.requireActivity().startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No app available to open the PDF; ignored.
                    }
                }
            }
        }
    }
}
