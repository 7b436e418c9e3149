/*
 * Holds the result of an HTTP exchange and lets it cross Android Parcels. Callers build one
 * through Builder, or through error() for a failed call with no body or headers. writeToParcel and
 * CREATOR must agree on field order: status, body, message, start time, end time, header count,
 * then each key followed by its value list. Changing one side without the other corrupts every
 * field read after the change.
 */
package com.salesforce.marketingcloud.http

import android.os.Parcel
import android.os.Parcelable

class HttpResponse(
    val statusCode: Int,
    val body: String?,
    val message: String?,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val headers: Map<String, List<String>>
) : Parcelable {

    /**
     * Only 2xx codes count. For example, 204 is successful, but 304 and the builder's default of 0
     * are not.
     */
    val isSuccessful get() = statusCode in 200..299
    /**
     * error() sets both timestamps to the same instant, so its responses report 0 here.
     */
    val durationMillis get() = endTimeMillis - startTimeMillis
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(statusCode)
        out.writeString(body)
        out.writeString(message)
        out.writeLong(startTimeMillis)
        out.writeLong(endTimeMillis)
        // The count is written before the entries so createFromParcel knows how many key and list
        // pairs follow.
        out.writeInt(headers.size)
        for ((key, value) in headers) {
            out.writeString(key)
            out.writeStringList(value)
        }
    }

    class Builder {
        private var statusCode: Int = 0
        private var body: String? = null
        private var message: String? = null
        private var startTimeMillis: Long = 0
        private var endTimeMillis: Long = 0
        /**
         * Stays null until setHeaders is called; build() then substitutes an empty map.
         */
        private var headers: Map<String, List<String>>? = null

        fun setStatusCode(statusCode: Int) = apply { this.statusCode = statusCode }
        fun setBody(body: String) = apply { this.body = body }
        fun setMessage(message: String) = apply { this.message = message }
        fun setStartTimeMillis(startTimeMillis: Long) =
            apply { this.startTimeMillis = startTimeMillis }

        fun setEndTimeMillis(endTimeMillis: Long) = apply { this.endTimeMillis = endTimeMillis }
        fun setHeaders(headers: Map<String, List<String>>) = apply { this.headers = headers }
        fun build(): HttpResponse {
            return HttpResponse(
                statusCode,
                body = body,
                message = message,
                startTimeMillis = startTimeMillis,
                endTimeMillis = endTimeMillis,
                headers = this.headers ?: emptyMap()
            )
        }
    }

    companion object {

        /**
         * Start and end share one clock reading, and the body stays null.
         */
        @JvmStatic
        fun error(message: String, code: Int): HttpResponse {
            val time = System.currentTimeMillis()
            return newBuilder()
                .setStatusCode(code)
                .setMessage(message)
                .setStartTimeMillis(time)
                .setEndTimeMillis(time)
                .build()
        }

        fun newBuilder() = Builder()

        @JvmField
        val CREATOR: Parcelable.Creator<HttpResponse> = object : Parcelable.Creator<HttpResponse> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): HttpResponse {
                val statusCode = parcel.readInt()
                val body = parcel.readString()
                val message = parcel.readString()
                val requestStartTime = parcel.readLong()
                val requestEndTime = parcel.readLong()
                val headersCount = parcel.readInt()
                // LinkedHashMap keeps the written entry order. Its types are nullable because
                // readString and createStringArrayList may return null; the map is cast to
                // non-null types when it is passed to the constructor.
                val headers = LinkedHashMap<String?, List<String>?>(headersCount)
                repeat(headersCount) {
                    headers[parcel.readString()] = parcel.createStringArrayList()
                }

                return HttpResponse(
                    statusCode = statusCode,
                    body = body,
                    message = message,
                    startTimeMillis = requestStartTime,
                    endTimeMillis = requestEndTime,
                    headers = headers as Map<String, List<String>>
                )
            }

            override fun newArray(size: Int): Array<HttpResponse?> = arrayOfNulls(size)
        }
    }
}
