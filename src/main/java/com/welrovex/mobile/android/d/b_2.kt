package com.welrovex.mobile.android.d

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.util.Formatter
import java.util.zip.Deflater

/**
 * Deflates and encodes NUID data.
 */
object b_2 {
    private val b: ByteArray

    /**
     * Builds a deflated, obfuscated and Base64 encoded string of key-value pairs.
     *
     * @return Payload of deflated, Base64-encoded key-value pairs. If nuids contains no data,
     * or encoding fails, an empty string will be returned.
     */
    fun b(nuids: Map<String, String>): String {
        // An empty map yields an empty string rather than an encoded header.
        if (nuids.isEmpty()) {
            return ""
        }

        try {
            return a(a(nuids))
        } catch (e: IOException) {
            // ignore
        }

        return ""
    }

    /**
     * Format the NUIDs map into the nuid string.
     *
     *
     * The format is `<size>(<key-size><key><value-size><value>)[...(<key/value>...)]`
     *
     * * `size`: 4 hex digits representing the number of keys
     * * `key-size`: 4 hex digits representing the size of the key in bytes
     * * `key`: the key
     * * `value-size`: 4 hex digits representing the size of the value in bytes
     * * `value`: the value
     *
     * @param nuids The nuid keys and values
     * @return The formatted nuid string
     */
    private fun a(nuids: Map<String, String>): String {
        // Example: one entry "id" to "7" gives "0001" + "0002id" + "00017" = "00010002id00017".
        var entries: String
        Formatter(StringBuilder()).use { formatter ->
            formatter.format("%04x", nuids.size)
            for ((key, value) in nuids) {
                a(formatter, key)
                a(formatter, value)
            }
            entries = formatter.toString()
        }
        return entries
    }

    /**
     * Encode the key (or value) into the formatter.
     *
     *  * `size`: 4 hex digits representing the size of the UTF-8 encoding in bytes
     *  * `value`: the value
     *
     * @param formatter The formatter to append to
     * @param field The string to encode
     */
    private fun a(formatter: Formatter, field: String) {
        val length: Int
        try {
            // Length counts UTF-8 bytes, not chars: "é" is written as "0002é". Lengths above 65535
            // print more than four hex digits.
            length = field.toByteArray(StandardCharsets.UTF_8).size
        } catch (ignore: UnsupportedEncodingException) {
            return
        }
        formatter.format("%04x", length)
        formatter.format("%s", field)
    }

    /**
     * Compress the string and encode it in a specific fashion.
     *
     *
     * The header and the string are deflated together, then obfuscated and Base64 encoded,
     * and the header is appended to the result.
     *
     * @param nuidMapStr The string to compress and encode
     * @return The compressed and encoded string
     */
    @Throws(IOException::class)
    private fun a(nuidMapStr: String): String {
        val stream = ByteArrayOutputStream()

        // The "0740" bytes are compressed in front of the data and appended again after encoding.
        stream.write(b)

        val dataBytes = nuidMapStr.toByteArray(StandardCharsets.UTF_8)
        stream.write(dataBytes)

        val uncompressed = stream.toByteArray()

        // Adds 5 bytes per started 16384-byte block plus 6 to the input size. For 100 bytes that
        // is 100 + 5 + 6 = 111.
        val maxOut = uncompressed.size +
                ((uncompressed.size / 16384) + 1) * 5 + 6

        val buf = ByteArray(maxOut)

        // Raw deflate output, without zlib header or checksum
        val def = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        def.setStrategy(Deflater.DEFAULT_STRATEGY)
        def.setInput(uncompressed)
        def.finish()

        // A single call is made, and buf is sized to hold all output for the finished input.
        def.deflate(buf)

        // totalOut is read before end(), which releases the deflater.
        val size = def.totalOut
        def.end()

        val data = ByteArray(size)
        System.arraycopy(buf, 0, data, 0, size)

        // Added as plain text, so every result ends with "0740". If encoding fails, the result is
        // just "0740".
        val enc = c_2.b(data) + "0740"

        return enc
    }

    init {
        b = "0740".toByteArray(StandardCharsets.UTF_8)
    }
}
