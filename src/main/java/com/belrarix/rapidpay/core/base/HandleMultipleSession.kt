/*
 * Observer fragment calling postUiUpdate on each notification, whatever the source or argument.
 */
package com.belrarix.rapidpay.core.base

import java.util.Observable
import java.util.Observer

class HandleMultipleSession : BaseFragment(), Observer {
    override fun update(o: Observable?, arg: Any?) {
        postUiUpdate()
    }
}
