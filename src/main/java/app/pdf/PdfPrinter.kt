package app.pdf

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

/**
 * Drives a [PrintDocumentAdapter] through layout and then writes all pages
 * into the given descriptor, calling [onComplete] once the write has finished,
 * or [onFailed] when the layout or the write fails or is cancelled.
 */
class PdfPrinter(val attributes: PrintAttributes,
                 val onComplete: () -> Unit,
                 val onFailed: () -> Unit = {}) {

    fun layoutAndWrite(adapter: PrintDocumentAdapter,
                       descriptor: ParcelFileDescriptor?) {
        // Layout runs with no previous attributes, so the adapter treats this as a first layout;
        // null cancellation signal and null extras.
        adapter.onLayout(null, attributes,
                null,
                object : PrintDocumentAdapter.LayoutResultCallback() {
                    override fun onLayoutFinished(info: PrintDocumentInfo,
                                                  changed: Boolean) {
                        // Writing starts only from onLayoutFinished because the adapter needs its
                        // layout before it can render pages; ALL_PAGES writes every page.
                        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor,
                                CancellationSignal(),
                                object : PrintDocumentAdapter.WriteResultCallback() {
                                    // onComplete fires once the write has finished; onFailed when
                                    // it failed or was cancelled.
                                    override fun onWriteFinished(pages: Array<PageRange>?) {
                                        super.onWriteFinished(pages)
                                        onComplete()
                                    }

                                    override fun onWriteFailed(error: CharSequence?) {
                                        super.onWriteFailed(error)
                                        onFailed()
                                    }

                                    override fun onWriteCancelled() {
                                        super.onWriteCancelled()
                                        onFailed()
                                    }
                                })
                    }

                    override fun onLayoutFailed(error: CharSequence?) {
                        super.onLayoutFailed(error)
                        onFailed()
                    }

                    override fun onLayoutCancelled() {
                        super.onLayoutCancelled()
                        onFailed()
                    }
                }, null)
    }
}
