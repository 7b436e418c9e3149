package com.google.android.gms.internal.clearcut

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
}
