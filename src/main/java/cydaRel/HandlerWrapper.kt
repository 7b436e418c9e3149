package cydaRel

import android.os.Handler

/**
 * Holds the main-thread handler that delayed work is posted to and removed from.
 */
class HandlerWrapper(val handler: Handler)
