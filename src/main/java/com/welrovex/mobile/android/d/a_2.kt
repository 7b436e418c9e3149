/*
 * Checks whether the calling or current process holds a permission, and runs a command, returning
 * its standard output as text. The command runner returns null when starting the process or
 * reading its output throws IOException.
 */
package com.welrovex.mobile.android.d

import android.content.Context
import android.content.pm.PackageManager
import android.system.ErrnoException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

object a_2 {
    fun a(permission: String?, context: Context): Boolean =
        PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(permission!!)

    fun a(cmd: String): String? {
        val stdout: InputStream
        try {
            val process = Runtime.getRuntime().exec(cmd)

            stdout = process.inputStream
            // Standard output is read to its end before waitFor, so the process cannot stall on a
            // full output pipe.
            val outStr = a(stdout)

            try {
                process.waitFor()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                try {
                    process.destroy()
                } catch (e2: ErrnoException) {
                }
            }

            return outStr

        } catch (t: IOException) {
            return null
        }
    }

    private fun a(`is`: InputStream): String {
        val sb = StringBuilder()
        val reader = BufferedReader(InputStreamReader(`is`))
        try {
            while (true) {
                // Every line gets a trailing newline, so output a then b comes back as "a\nb\n";
                // on a read error, the lines read so far are still returned.
                val line = reader.readLine() ?: break
                sb.append(line).append("\n")
            }
        } catch (e: IOException) {
            e.message + "------ getStringFromInputStream "
        } finally {
            try {
                reader.close()
            } catch (e: IOException) {
                e.message + "------ getStringFromInputStream "
            }
        }

        return sb.toString()
    }
}
