/*
 * Keeps collected details in a thread-safe map, silently dropping null or blank values.
 */
package com.welrovex.mobile.android.collector

import java.util.concurrent.ConcurrentHashMap

class DetailsStore constructor() {
    private val values = ConcurrentHashMap<String, String>()

    fun put(key: String, value: String?) {
        if (!value.isNullOrBlank()) {
            values[key] = value
        }
    }

    fun clear() {
        values.clear()
    }

    /**
     * Returns the live map itself, so later puts and clears show through.
     */
    fun getValues(): Map<String, String> {
        return values
    }
}
