/*
 * Abstract activity base whose only code seals the two-argument onCreate overload: it forwards to
 * super, and subclasses cannot override it.
 */
package com.belrarix.rapidpay.core.base

import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }
}
