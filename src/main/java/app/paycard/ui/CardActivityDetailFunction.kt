package app.paycard.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.ActionOnlyNavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.repository.gateway.paycardtransactions.CardTransactionHistory
import com.belrarix.rapidpay.screen.paycard.CardActivityFragment

//▸ Navigates to the card activity detail screen when a transaction row is tapped.
//▸ Passes the tapped transaction via a fragment result bundle.
//▸ Resets the pageNumber to -1.
class CardActivityDetailFunction(private val receiver: CardActivityFragment): Function1<CardTransactionHistory, Unit> {

    override fun invoke(p1: CardTransactionHistory) {
        val mBundle = Bundle().apply {
            // The transaction must be Serializable for putSerializable.
            putSerializable("cardHistory", p1)
        }
        // The result is set before navigating so the detail screen can read it under key
        // "request", then "bundle", then "cardHistory".
        receiver.setFragmentResult("request", bundleOf("bundle" to mBundle))
        // Setting -1 resets paging before leaving the list.
        receiver.cardActivityViewModel.pageNumber = -1
        receiver.navigateTo(ActionOnlyNavDirections(R.id.action_activity_to_cardDetail))
    }
}
