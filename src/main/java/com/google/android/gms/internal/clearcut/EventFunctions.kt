package com.google.android.gms.internal.clearcut

import androidx.lifecycle.MutableLiveData
import com.belrarix.rapidpay.core.base.Event

/** Top-level forms of a_2.n and a_2.o, as some callers import them: n(message, liveData), "message".n(liveData), list.o(code, detail). */
fun n(message: String, liveData: MutableLiveData<in Event<String>>) = a_2.n(message, liveData)

@JvmName("postTo")
fun String.n(liveData: MutableLiveData<in Event<String>>) = a_2.n(this, liveData)

fun MutableList<in String>.o(code: Int, detailCode: Int) = a_2.o(this, code, detailCode)
