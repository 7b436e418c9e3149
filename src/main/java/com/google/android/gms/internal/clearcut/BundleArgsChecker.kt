package com.google.android.gms.internal.clearcut

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.belrarix.rapidpay.core.base.Event

/** Readable-named twin of [a_2]: the same helpers under the names some callers use. */
object BundleArgsChecker {
    /** Sends Event(message) to liveData: setValue on the main thread, postValue elsewhere. The text is passed as is. */
    @JvmStatic
    fun sendEvent(message: String, liveData: MutableLiveData<in Event<String>>) {
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.setValue(Event(message))
        else liveData.postValue(Event(message))
    }

    /** Sends the string resource id as decimal text, so observers can do getString(it.toInt()). */
    @JvmStatic
    fun sendEvent(@StringRes messageId: Int, liveData: MutableLiveData<in Event<String>>) = sendEvent(messageId.toString(), liveData)

    /** Appends the response code and detail code as text: the first two entries AppUtils.buildErrorMessage reads. */
    @JvmStatic
    fun addErrorCodes(list: MutableList<in String>, code: Int, detailCode: Int) {
        list.add(code.toString())
        list.add(detailCode.toString())
    }

    @JvmStatic fun matchesStatus(status: app.common.enums.BillPayPaymentStatus, language: Int, text: String?): Boolean = a_2.q(status, language, text)

    @JvmStatic fun hasArgument(argsClass: Class<*>, bundle: Bundle, key: String): Boolean = a_2.r(argsClass, bundle, key)

    @JvmStatic
    fun inflateBinding(parent: ViewGroup?, name: String, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): ViewDataBinding =
        a_2.c(parent, name, layoutId, root, attachToRoot)
}
