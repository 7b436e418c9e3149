/*
 * Shows one row per card balance in a RecyclerView, binding each CardBalance to its layout and
 * then overriding several text views and the brand icon in code. The list is fixed at
 * construction, and getItemCount follows its size.
 */
package app.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardBalanceBinding
import app.util2.AppConstants
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.data.model.AccountStatus
import com.belrarix.rapidpay.core.data.repository.gateway.pellator.CardBalance

class CardBalanceAdapter(private val cardBalances: List<CardBalance>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: CardBalanceBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.nav_drawer_view,
            parent,
            false
        )
        return CardBalanceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast to CardBalanceViewHolder holds
        // for this adapter.
        val cardBalanceViewHolder = holder as CardBalanceViewHolder
        val cardBalanceObject: CardBalance = cardBalances[position]
        cardBalanceViewHolder.binding.setCardBalance(cardBalanceObject)
        // Pending bindings run now, before the manual assignments below, so this binding pass does
        // not run after them on this bind.
        cardBalanceViewHolder.binding.executePendingBindings()
        // The brand match is case-sensitive: only brands containing "Visa" get that icon, and
        // every other brand, including a null one, gets the Mastercard icon.
        val visa: Boolean = cardBalanceObject.cardBrand.toString().contains("Visa")
        if (visa) {
            cardBalanceViewHolder.binding.icon.setImageResource(R.drawable.ic_visa)
        } else {
            cardBalanceViewHolder.binding.icon.setImageResource(R.drawable.ic_mastercard)
        }
        // A missing available balance leaves the label empty rather than showing zero.
        cardBalanceViewHolder.binding.balanceLabel.text =
            if (cardBalanceObject.availableCardBalance != null) {
                AppConstants.AppUtils.formatCurrency(
                    cardBalanceObject.availableCardBalance.toDouble(),
                    roundDown = false,
                    stripSymbols = false,
                )
            } else {
                null
            }
        // Savings text has three cases: "N/A" when the savings status is not open, empty when open
        // with no balance, otherwise the formatted savings balance.
        cardBalanceViewHolder.binding.balanceNote.text =
            if (cardBalanceObject.savingsAccountStatus == AccountStatus.OPEN.type) {
                if (cardBalanceObject.savingBalance != null) {
                    AppConstants.AppUtils.formatCurrency(
                        cardBalanceObject.savingBalance.toDouble(),
                        roundDown = false,
                        stripSymbols = false,
                    )
                } else {
                    null
                }
            } else {
                "N/A"
            }
        // Masks the card as four bullet characters followed by the last four digits, so
        // last4CardNumber "1234" shows as the bullets, a space and 1234.
        cardBalanceViewHolder.binding.balanceValue.text =
            "\u2022\u2022\u2022\u2022 ${cardBalanceObject.last4CardNumber}"
    }

    override fun getItemCount(): Int {
        return cardBalances.size
    }

    inner class CardBalanceViewHolder(val binding: CardBalanceBinding) :
        RecyclerView.ViewHolder(binding.root)
}
