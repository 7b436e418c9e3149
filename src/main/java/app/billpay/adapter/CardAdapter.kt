/*
 * Renders CardDetail items as cards in one of two layouts, chosen once by balanceMode:
 * onCreateViewHolder inflates the balance or the design layout, and onBindViewHolder casts the
 * holder to the matching type. Holders are recycled, so every bind resets frame visibility and
 * backgrounds and shows a default drawable by card type. Once the item is no longer loading, that
 * drawable gives way to the decoded base64 card art, and a network logo shows only when no art is
 * present. The design layout also rewrites the item's fee strings in place and reports its
 * bill-pay flag through onToggle.
 */
package app.billpay.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import carddetail.CardDetail
import app.databinding.RapidCardBalanceBinding
import app.databinding.RapidCardBindingBase
import app.model2.CardNetwork
import app.model2.AccountStatus as CardStatus
import app.model2.CardProgram as IsolvedCardType
import app.util2.AppConstants.AppUtils
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import java.util.Locale

/**
 * compact hides the balance with INVISIBLE, which keeps its space; showActions lets the earned
 * group appear when earnedCbr is non-null; onToggle is called only by design-layout binds.
 */
class CardAdapter(
    private val cardDetails: ArrayList<CardDetail>,
    private val balanceMode: Boolean = false,
    private val compact: Boolean = false,
    private val showActions: Boolean = false,
    private val onToggle: ((Boolean) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class BalanceViewHolder(val binding: RapidCardBalanceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the card frame and hides rapidCardView. Once loaded, the frame's balance view is
         * made invisible when showActions or compact is set, unlike the other balance branch,
         * which checks compact alone.
         */
        fun bind(card: CardDetail) {
            binding.isolvedCardLayout.cardLayout.visibility = View.VISIBLE
            binding.rapidCardView.visibility = View.GONE

            if (!card.isLoading) {
                card.apply {
                    binding.apply {
                        isolvedCardLayout.groupEarnedCbr.visibility =
                            if (showActions && card.earnedCbr != null) View.VISIBLE else View.GONE
                        this.isolvedCardLayout.isolvedBalanceView.visibility =
                            if (showActions ||compact) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
        }

        /**
         * The first value is applied to visaLogo and the second to mastercardLogo; callers pass
         * View visibility constants.
         */
        fun setButtonsVisibility(@IntegerRes onlineVisibility: Int, @IntegerRes inStoreVisibility: Int) {
            binding.visaLogo.visibility = onlineVisibility
            binding.mastercardLogo.visibility = inStoreVisibility
        }
    }

    inner class DesignViewHolder(val binding: RapidCardBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        fun setFooterVisibility(@IntegerRes onlineVisibility: Int, @IntegerRes inStoreVisibility: Int) {
            binding.visaLogo.visibility = onlineVisibility
            binding.mastercardLogo.visibility = inStoreVisibility
        }
    }

    /**
     * viewType is ignored, so every row in one adapter gets the same layout and holder type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =


        if (balanceMode) {
            BalanceViewHolder(
                BundleArgsChecker.inflateBinding(parent, R.layout.rapid_card_balance, parent, false) as RapidCardBalanceBinding
            )

        } else {
            DesignViewHolder(BundleArgsChecker.inflateBinding(parent, R.layout.rapid_card_design, parent, false) as RapidCardBindingBase)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (balanceMode) {
            val balanceHolder = holder as BalanceViewHolder
            val cardDetail = cardDetails[position]
            // A null bin makes the comparison false, and whitespace around bin is trimmed before
            // matching.
            val isISolvedCard = cardDetail.bin?.trim() == IsolvedCardType.iSolved.value
            val binding = balanceHolder.binding

            // ── Content visibility based on card type ──────────────────
            if (isISolvedCard) {
                // iSolved: show the card image frame
                balanceHolder.bind(cardDetail)
            } else {
                // Other cards: hide the card image frame, show the shimmer container
                binding.isolvedCardLayout.cardLayout.visibility = View.GONE
                binding.rapidCardView.visibility = View.VISIBLE
                // While loading, the balance label, earned group and balance value keep whatever
                // visibility the recycled view last had.
                if (!cardDetail.isLoading) {
                    binding.balanceLabel.visibility = View.VISIBLE
                    // Income is shown only with actions and an earned amount
                    binding.groupEarnedCbr.visibility =
                        if (showActions && cardDetail.earnedCbr != null ) View.VISIBLE else View.GONE
                    // The balance is hidden in compact mode; with actions (rewards) it shows under its label
                    binding.balanceValue.visibility =
                        if (compact) View.INVISIBLE else View.VISIBLE
                }
            }

            // Clearing both containers first stops a recycled holder from showing the previous
            // item's card art when this item has none.
            binding.isolvedCardLayout.cardLayout.background = null
            binding.rapidCardView.background = null

            // ── Default card background by card type ──
            binding.cardBackground.background = ContextCompat.getDrawable(
                binding.root.context,
                if (isISolvedCard) R.drawable.isolved_rpc_visa else R.drawable.ic_rapid_card_logo
            )

            // The loading view is shown by default and hidden only when isLoading is false.
            binding.loadingView.visibility = View.VISIBLE
            if (!cardDetail.isLoading) {
                binding.loadingView.visibility = View.GONE

                // Inactive iSolved cards show the default frame; others show their decoded card art
                if (isISolvedCard && cardDetail.cardArtStatus == CardStatus.IN_ACTIVE.status) {
                    balanceHolder.bind(cardDetail)
                } else {
                    // The decoded drawable is copied onto whichever container the visibility steps
                    // above left visible, so this must run after them.
                    cardDetail.cardImageFileContent?.let { imageBase64 ->
                        val decodedDrawable = AppUtils.decodeBase64Drawable(binding.root.context, imageBase64)
                        binding.cardBackground.background = decodedDrawable
                        if (binding.isolvedCardLayout.cardLayout.visibility == View.VISIBLE) {
                            binding.isolvedCardLayout.cardLayout.background = binding.cardBackground.background
                        } else {
                            binding.rapidCardView.background = binding.cardBackground.background
                        }
                    }
                }

                // Network logos appear only without card art. cardType VISA shows visaLogo and
                // MASTER shows mastercardLogo. Any other type falls back to a case-sensitive
                // search of cardBrandName, so "Visa Debit" shows visaLogo, while "VISA" or any
                // other name shows mastercardLogo.
                if (cardDetail.cardImageFileContent != null) {
                    balanceHolder.setButtonsVisibility(View.GONE, View.GONE)
                } else when (cardDetail.cardType) {
                    CardNetwork.VISA.value   -> balanceHolder.setButtonsVisibility(View.VISIBLE, View.GONE)
                    CardNetwork.MASTER.value -> balanceHolder.setButtonsVisibility(View.GONE, View.VISIBLE)
                    else -> when {
                        cardDetail.cardBrandName!!.contains("Visa")       -> balanceHolder.setButtonsVisibility(View.VISIBLE, View.GONE)
                        else -> balanceHolder.setButtonsVisibility(View.GONE, View.VISIBLE)
                    }
                }

                // The card is handed to the binding only once loading ends; executePendingBindings
                // applies it at once instead of at the next frame.
                binding.setViewModel(cardDetail)
                binding.executePendingBindings()
            }
        } else {
            // Design layout: unlike the balance branch, the fee formatting, the onToggle call and
            // setCardInput below run whether or not the item is loading.
            val designHolder = holder as DesignViewHolder
            val cardDetail = cardDetails[position]
            val isISolvedCard = cardDetail.bin?.trim() == IsolvedCardType.iSolved.value
            val binding = designHolder.binding

            // ── Image visibility + bg + img swap ──────────────────────
            if (isISolvedCard) {
                // iSolved: show the card image frame, and the iSolved image once loaded
                binding.isolvedCardLayout.cardLayout.visibility = View.VISIBLE
                binding.rapidCardView.visibility = View.GONE
                // The info view inside the frame appears only after loading, so a loading card
                // shows the bare frame.
                if (!cardDetail.isLoading) {
                    binding.isolvedCardLayout.isolvedInfoView.visibility = View.VISIBLE
                } else {
                    binding.isolvedCardLayout.isolvedInfoView.visibility = View.GONE
                }
            } else {
                // Other cards: hide the card image frame, show the loading layout
                binding.isolvedCardLayout.cardLayout.visibility = View.GONE
                binding.rapidCardView.visibility = View.VISIBLE
            }

            binding.isolvedCardLayout.cardLayout.background = null
            binding.rapidCardView.background = null

            // Default card background by card type
            binding.cardBackground.background = ContextCompat.getDrawable(
                binding.root.context,
                if (isISolvedCard) R.drawable.isolved_rpc_visa else R.drawable.ic_rapid_card_logo
            )

            binding.loadingView.visibility = View.VISIBLE
            if (!cardDetail.isLoading) {
                // An inactive card-art status keeps the frame visible and skips decoding, leaving
                // the default drawable set above. Otherwise art is decoded only when
                // cardImageFileContent is non-null.
                if (isISolvedCard && cardDetail.cardArtStatus == CardStatus.IN_ACTIVE.status) {
                    binding.isolvedCardLayout.cardLayout.visibility = View.VISIBLE
                    binding.rapidCardView.visibility = View.GONE
                } else if (cardDetail.cardImageFileContent != null) {
                    val decodedDrawable =
                        AppUtils.decodeBase64Drawable(binding.root.context, cardDetail.cardImageFileContent!!)
                    binding.cardBackground.background = decodedDrawable
                    if (binding.isolvedCardLayout.cardLayout.visibility == View.VISIBLE) {
                        binding.isolvedCardLayout.cardLayout.background = binding.cardBackground.background
                    } else {
                        binding.rapidCardView.background = binding.cardBackground.background
                    }
                }

                // Hidden after the art step, so the default or decoded background is in place
                // before the loading view goes away.
                binding.loadingView.visibility = View.GONE

                if (cardDetail.cardImageFileContent != null) {
                    designHolder.setFooterVisibility(View.GONE, View.GONE)
                } else when (cardDetail.cardType) {
                    CardNetwork.VISA.value   -> designHolder.setFooterVisibility(View.VISIBLE, View.GONE)
                    CardNetwork.MASTER.value -> designHolder.setFooterVisibility(View.GONE, View.VISIBLE)
                    else -> when {
                        cardDetail.cardBrandName!!.contains("Visa")       -> designHolder.setFooterVisibility(View.VISIBLE, View.GONE)
                        else -> designHolder.setFooterVisibility(View.GONE, View.VISIBLE)
                    }
                }
            }

            // ── Fee negative-check (runs for ALL cards inc. iSolved) ──
            val feeLastMonth = AppUtils.stripDollar(cardDetail.lastMonthFee!!, true)
            val feeYearToDate = AppUtils.stripDollar(cardDetail.yearToDateFee!!, true)

            // Fees are rewritten in place with two decimals and the sign before the dollar sign:
            // if stripDollar yields -3.5 the field becomes "-$3.50", and 12 becomes "$12.00".
            // Locale.ENGLISH keeps the decimal separator a period whatever the device locale.
            // Because the item itself is changed, the next bind of the same item passes this
            // formatted text back through stripDollar.
            if (feeLastMonth.toDouble() < 0.0) {
                cardDetail.lastMonthFee = "-$" +
                    String.format(Locale.ENGLISH, "%.2f", Math.abs(feeLastMonth.toDouble()))
            } else {
                cardDetail.lastMonthFee = "$" +
                    String.format(Locale.ENGLISH, "%.2f", feeLastMonth.toDouble())
            }

            if (feeYearToDate.toDouble() < 0.0) {
                cardDetail.yearToDateFee = "-$" +
                    String.format(Locale.ENGLISH, "%.2f", Math.abs(feeYearToDate.toDouble()))
            } else {
                cardDetail.yearToDateFee = "$" +
                    String.format(Locale.ENGLISH, "%.2f", feeYearToDate.toDouble())
            }
            // Invoked on every design-layout bind with the bound item's isBillPayFeatureSupported,
            // so the last value received comes from whichever row RecyclerView bound most
            // recently.
            onToggle?.invoke(cardDetail.isBillPayFeatureSupported)

            // Bound after the fee rewrite so the layout reads the formatted fee strings.
            binding.setCardInput(cardDetail)
            binding.executePendingBindings()
        }
    }

    /**
     * Reads the size of the list passed to the constructor, so any change the caller makes to that
     * list must be followed by a RecyclerView notify call.
     */
    override fun getItemCount(): Int = cardDetails.size
}
