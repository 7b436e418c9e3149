package app.paycard.ui

import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import com.belrarix.rapidpay.screen.paycard.PayCardFragment

//▸
//▸ Callback for a transaction row tap on the pay card screen.
//▸ Opens the transaction detail through the fragment.
//▸
class PayCardTransactionDetailFunction(private val fragment: PayCardFragment): Function1<CardTransactionHistory, Unit> {

    /**
     * Handling of the tapped transaction is left entirely to the fragment's showTransactionDetail.
     */
    override fun invoke(p1: CardTransactionHistory) {
        fragment.showTransactionDetail(p1)
    }

}
