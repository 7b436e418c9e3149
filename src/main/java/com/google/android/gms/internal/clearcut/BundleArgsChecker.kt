package com.google.android.gms.internal.clearcut

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.belrarix.rapidpay.core.base.Event

/** Readable-named twin of [a_2]: the same helpers under the names some callers use. */
object BundleArgsChecker {
    @JvmStatic fun CALL(message: String, liveData: MutableLiveData<in Event<String>>) = a_2.n(message, liveData)
    @JvmStatic fun postMessage(message: String, liveData: MutableLiveData<in Event<String>>) = a_2.n(message, liveData)
    @JvmStatic fun sendEvent(message: String, liveData: MutableLiveData<in Event<String>>) = a_2.n(message, liveData)

    @JvmStatic fun addErrorCodes(list: MutableList<in String>, code: Int, detailCode: Int) = a_2.o(list, code, detailCode)
    @JvmStatic fun addResponseCodes(list: MutableList<in String>, code: Int, detailCode: Int) = a_2.o(list, code, detailCode)

    @JvmStatic fun matchesStatus(status: app.common.enums.BillPayPaymentStatus, language: Int, text: String?): Boolean = a_2.q(status, language, text)

    @JvmStatic fun hasArgument(argsClass: Class<*>, bundle: Bundle, key: String): Boolean = a_2.r(argsClass, bundle, key)

    @JvmStatic
    fun inflateBinding(parent: ViewGroup?, name: String, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): ViewDataBinding =
        a_2.c(parent, name, layoutId, root, attachToRoot)
}
