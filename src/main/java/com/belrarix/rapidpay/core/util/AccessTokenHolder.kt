package com.belrarix.rapidpay.core.util

/** R8 holder of app helpers (the access token): the one in coroutine.AccessTokenHolder. */
typealias AccessTokenHolder = coroutine.AccessTokenHolder
