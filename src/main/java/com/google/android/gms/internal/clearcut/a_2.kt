package com.google.android.gms.internal.clearcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** The app's R8 holder of small helpers (events, error codes, binding inflation, Safe-Args checks); not Google clearcut code. */
object a_2 {

    /** DataBindingUtil.inflate with the parent's inflater. */
    @JvmStatic
    fun b(parent: ViewGroup, @LayoutRes layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, root, attachToRoot)

    /** As [b], after checking the parameter called [name] is not null. */
    @JvmStatic
    fun c(parent: ViewGroup?, name: String, @LayoutRes layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): ViewDataBinding {
        if (parent == null) throw NullPointerException("Parameter specified as non-null is null: parameter $name")
        return b(parent, layoutId, root, attachToRoot)
    }

    /** Safe-Args fromBundle check: bundle (the parameter called [name]) not null, then [r]. */
    @JvmStatic
    fun u(bundle: Bundle?, name: String, argsClass: Class<*>, key: String): Boolean {
        if (bundle == null) throw NullPointerException("Parameter specified as non-null is null: parameter $name")
        return r(argsClass, bundle, key)
    }

    /** Safe-Args fromBundle check: sets the args class's loader on the bundle, then tells whether it holds key. */
    @JvmStatic
    fun r(argsClass: Class<*>, bundle: Bundle, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
