package transfermethod

/**
 * Listener variable of the transfer method sheet layout; the binding only checks its type.
 */
interface TransferMethodListener
