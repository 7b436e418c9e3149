package com.belrarix.rapidpay.app

import android.content.Context

/**
 * Holds the application context for token storage; RpApp's container creates one per process.
 */
class TokenStore(private val context: Context)
