package com.google.android.gms.internal.clearcut

/** Top-level form of a_2.o, as some callers import it: list.o(code, detail). */
fun MutableList<in String>.o(code: Int, detailCode: Int) = a_2.o(this, code, detailCode)
