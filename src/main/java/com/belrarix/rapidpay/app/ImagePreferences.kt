package com.belrarix.rapidpay.app

import android.content.Context

/**
 * Image preferences of the application context; obtained through ImageProvider.getPreferences.
 */
class ImagePreferences(private val context: Context)
