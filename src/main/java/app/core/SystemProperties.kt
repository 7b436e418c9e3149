package app.core

import com.braze.support.BrazeLogger
import com.braze.support.BrazeLogger.brazelog

/**
 * Provides methods to access Android's system properties.
 */
internal object SystemProperties {
    /**
     * Returns the string value of the system property with the specified [key]. If the
     * property cannot be read, the empty string ("") is returned.
     */
    @JvmStatic
    fun readSystemProperty(key: String): String {
        try {
            // Runs the getprop binary as a child process and reads only its first output line.
            val process = Runtime.getRuntime().exec(arrayOf("/system/bin/getprop", key))
            try {
                // readLine returns null when getprop prints nothing, even though the declared return
                // type is non-null String.
                return process.inputStream.bufferedReader().use { it.readLine() }
            } finally {
                process.destroy()
            }
        } catch (e: Exception) {
            // Any failure, including a missing binary or denied exec, is logged and mapped to the
            // empty string.
            brazelog(BrazeLogger.Priority.E, e) { "Caught exception while trying to read BrazeLogger tag from system properties." }
            return ""
        }
    }
}
