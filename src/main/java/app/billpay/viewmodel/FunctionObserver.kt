/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers of the same lambda instance compare equal, for example when removing
 * an observer.
 */
package app.billpay.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) = function.invoke(value)
        override fun getFunctionDelegate(): Function<*> = function
        override fun equals(other: Any?) =
                if (this === other) true //this instance is equal..
                else other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        override fun hashCode() = function.hashCode()
    }
