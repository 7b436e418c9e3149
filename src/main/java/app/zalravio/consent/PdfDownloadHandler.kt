/*
 * Opens the tapped consent document as a PDF: it decodes the document's Base64 content, writes it
 * into a file in the shared Downloads location, and asks another app to display it. On API 29 and
 * above the file is a MediaStore Downloads entry; below that it is a file in the public Downloads
 * directory exposed through a FileProvider URI.
 */
package app.zalravio.consent

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

class PdfDownloadHandler(private val dialog: ZalraVioConsentDialog) : (Int) -> Unit {
    override fun invoke(documentPosition: Int) {
        val context = dialog.requireContext()
        // Check if app has permission to write files to external storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ((ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED))
        ) {
            dialog.requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 1
            )
            return
        }

        val document = dialog.zalraVioConsentDialogViewModel.documents[documentPosition].document

        val context1 = dialog.requireContext()
        val fileName = document?.fileName
        val base64FileContent = document?.fileContent
        val directory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val resolver = context1.contentResolver
        // for API 29 and above
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            }
            resolver?.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            // For versions below API 29
        } else {
            // The authority is the package name plus ".provider", which has to match a
            // FileProvider declared for that authority.
            FileProvider.getUriForFile(
                context1, context1.packageName + ".provider",
                File(directory, fileName.toString())
            )
        }

        // If no URI was obtained, nothing is written or opened.
        uri?.let {
            resolver?.openFileDescriptor(uri, "rw")?.use { pdfUri ->
                val pdfAsBytes = Base64.decode(base64FileContent, 0)
                FileOutputStream(pdfUri.fileDescriptor).use { outputStream ->
                    outputStream.write(pdfAsBytes)
                    outputStream.flush()
                }

                val pdfIntent = Intent(Intent.ACTION_VIEW)
                pdfIntent.setDataAndType(uri, "application/pdf")
                pdfIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                pdfIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // Without an app able to view PDFs, a toast is shown instead.
                try {
                    context1.startActivity(pdfIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context1, "No app found to open PDF files", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
