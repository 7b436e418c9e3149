package status

/** Refund state of an on-demand payout, by the server's refundStatusKey. */
enum class RefundStatus(val key: Int) {
    NeedToRefund(1)
}
