package com.google.android.gms.internal.clearcut

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.common.enums.BillPayPaymentStatus
import com.belrarix.rapidpay.core.base.Event

/** The app's R8 holder of small helpers (events, error codes, binding inflation, Safe-Args checks); not Google clearcut code. */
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

    /** DataBindingUtil.inflate with the parent's inflater. */
    @JvmStatic
    fun inflateBinding(parent: ViewGroup, @LayoutRes layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, root, attachToRoot)

    /** As the overload above, after checking the parameter called [name] is not null. */
    @JvmStatic
    fun inflateBinding(parent: ViewGroup?, name: String, @LayoutRes layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): ViewDataBinding {
        if (parent == null) throw NullPointerException("Parameter specified as non-null is null: parameter $name")
        return inflateBinding(parent, layoutId, root, attachToRoot)
    }
}
