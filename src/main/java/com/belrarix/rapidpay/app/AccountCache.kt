package com.belrarix.rapidpay.app

import android.content.Context

/**
 * Holds the application context for cached account data; RpApp's container creates one per process.
 */
class AccountCache(private val context: Context)
