package app.payout.adapter

import app.payout.model.PayoutCard

/** Receives the payout card tapped in the payout type list. */
fun interface PayoutCardListener {
    fun onPayoutCardSelected(payoutCard: PayoutCard)
}
