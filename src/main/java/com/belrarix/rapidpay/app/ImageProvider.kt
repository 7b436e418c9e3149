package com.belrarix.rapidpay.app

import android.content.Context

/**
 * Gives out the ImagePreferences of the context it was created with.
 */
class ImageProvider(private val context: Context) {

    fun getPreferences(): ImagePreferences = ImagePreferences(context)
}
