package com.welrovex.mobile.android.d

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import kotlin.experimental.xor

/**
 * Encodes a byte array in a way that is challenging for users to decode.
 */
object c_2 {
    private val b: ByteArray

    /**
     * Obfuscate and encode with Base64
     * @param bb byte array to encode
     * @return Base64 encoded string, or an empty string on failure
     */
    fun b(bb: ByteArray): String =
        try {
            val obfuscated = a(bb)
            // NO_WRAP keeps the output on one line. Any failure yields an empty string.
            String(Base64.encode(obfuscated, Base64.NO_WRAP), StandardCharsets.UTF_8)
        } catch (ignore: Throwable) {
            ""
        }

    /**
     * Obfuscate by XORing the input with the hard-coded key, itself XORed
     * with a random pattern, and then return the result. The last four bytes
     * are the random pattern used so that the data can be reverse-obfuscated.
     * @param input byte array to obfuscate
     * @return obfuscated byte array
     */
    private fun a(input: ByteArray): ByteArray {
        val patternBytes = ByteArray(4) // 4 bytes = Integer
        SecureRandom().nextBytes(patternBytes)

        // Output is four bytes longer. For example, 10 input bytes become 14, which encode to 20
        // Base64 characters.
        val output = ByteArray(input.size + 4)

        // Setup the bytewise keys
        val len = input.size
        val keyLen = b.size
        val keyBytes = ByteArray(keyLen)
        var i = 0
        while (i < keyLen) {
            // Key byte i is masked with pattern byte i % 4, so each call's random pattern changes
            // the whole key.
            keyBytes[i] = (b[i] xor patternBytes[i % 4]).toByte()
            ++i
        }

        // Perform the XOR
        i = 0
        while (i < len) {
            // The key repeats every keyLen bytes. An empty input yields only the four pattern
            // bytes.
            output[i] = (input[i] xor keyBytes[i % keyLen]).toByte()
            ++i
        }

        // Append
        System.arraycopy(patternBytes, 0, output, input.size, 4)
        return output
    }

    init {
        // 16-byte XOR key (placeholder values)
        b = byteArrayOf(
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
        )
    }
}
