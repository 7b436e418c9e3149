package com.belrarix.rapidpay;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.text.Html;
import android.webkit.WebView;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the device's WebView printing: Robolectric's WebView gives no print document adapter
 * (null), where a device's renders the page it was given into the PDF that the print pipeline asks
 * for. This one lays the page's text out on pages of the asked media size and writes them as a plain
 * PDF into the descriptor it is handed; {@link #printed} keeps what was written (job, pages, text).
 */
@Implements(WebView.class)
public class DeviceWebViewPrint extends ShadowWebView {
    /** Each document written: its job name, page count and text, as the device printed it. */
    public static final List<String> printed = new ArrayList<>();

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter(String jobName) {
        String html = getLastLoadDataWithBaseURL() != null ? getLastLoadDataWithBaseURL().data
                : getLastLoadData() != null ? getLastLoadData().data : "";
        // the page as it reads: no title, style sheet or script, a table's cells side by side and its rows one a line,
        // a break written </br> and a <pre> block's end break the line as a browser's parser makes them
        html = html.replaceAll("(?is)<(title|style|script)\\b.*?</\\1>", "").replaceAll("(?i)</t[dh]>", " ").replaceAll("(?i)</tr>|</br>|</pre>", "<br>");
        String[] lines = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim().split("\\s*\n\\s*");
        return new PrintDocumentAdapter() {
            private PrintAttributes.MediaSize size;
            private int perPage;

            @Override
            public void onLayout(PrintAttributes old, PrintAttributes attributes, CancellationSignal cancel,
                    LayoutResultCallback callback, Bundle extras) {
                size = attributes.getMediaSize() != null ? attributes.getMediaSize() : PrintAttributes.MediaSize.ISO_A4;
                perPage = Math.max(1, (pt(size.getHeightMils()) - 80) / 14);
                int pages = Math.max(1, (lines.length + perPage - 1) / perPage);
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(jobName)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(pages).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
                    WriteResultCallback callback) {
                try {
                    // the descriptor stays open: it is the caller's
                    FileOutputStream out = new FileOutputStream(destination.getFileDescriptor());
                    byte[] pdf = pdf(lines, perPage, pt(size.getWidthMils()), pt(size.getHeightMils()));
                    out.write(pdf);
                    out.flush();
                    printed.add(jobName + ": " + ((lines.length + perPage - 1) / perPage) + " page(s), " + pdf.length
                            + " bytes\n" + String.join("\n", lines));
                    callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
                } catch (IOException e) {
                    callback.onWriteFailed(e.toString());
                }
            }
        };
    }

    private static int pt(int mils) {
        return mils * 72 / 1000;
    }

    /** A PDF of the lines in Helvetica, perPage lines a page. */
    private static byte[] pdf(String[] lines, int perPage, int width, int height) {
        int pages = Math.max(1, (lines.length + perPage - 1) / perPage);
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder text = new StringBuilder("BT /F1 10 Tf 14 TL 40 " + (height - 40) + " Td");
            for (int i = p * perPage; i < Math.min(lines.length, (p + 1) * perPage); i++) {
                text.append(" (").append(lines[i].replaceAll("[\\\\()]", "\\\\$0").replaceAll("[^\\x20-\\x7e]", "?")).append(") '");
            }
            text.append(" ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
                    + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
