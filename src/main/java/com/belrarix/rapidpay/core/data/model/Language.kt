package com.belrarix.rapidpay.core.data.model

/**
 * A language the alerts can be sent in: code as the server knows it ("en", "es") and the name
 * shown in the language list.
 */
class Language(val code: String?, val name: String?) {
    override fun toString(): String = name ?: ""
}
