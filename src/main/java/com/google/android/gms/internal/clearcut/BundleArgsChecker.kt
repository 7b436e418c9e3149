package com.google.android.gms.internal.clearcut

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.common.enums.BillPayPaymentStatus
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

    /** Whether a bill payment's status text is [status] in the language at [language] (0 English, 1 Spanish). */
    @JvmStatic
    fun matchesStatus(status: BillPayPaymentStatus, language: Int, text: String?): Boolean = status.status[language] == text

    @JvmStatic
    fun matchesStatus(status: BillPayPaymentStatus, nonEnglish: Boolean, text: String?): Boolean = matchesStatus(status, 0, text) || (nonEnglish && matchesStatus(status, 1, text))

    /** Safe-Args fromBundle check: bundle (the parameter called [name]) not null, then hasArgument(argsClass, bundle, key). */
    @JvmStatic
    fun hasArgument(bundle: Bundle?, name: String, argsClass: Class<*>, key: String): Boolean {
        if (bundle == null) throw NullPointerException("Parameter specified as non-null is null: parameter $name")
        return hasArgument(argsClass, bundle, key)
    }

    /** Safe-Args fromBundle check: sets the args class's loader on the bundle, then tells whether it holds key. */
    @JvmStatic
    fun hasArgument(argsClass: Class<*>, bundle: Bundle, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }

    @JvmStatic
    fun inflateBinding(parent: ViewGroup?, name: String, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): ViewDataBinding =
        a_2.c(parent, name, layoutId, root, attachToRoot)
}
