/*
 * Shows a RecyclerView of cards with one row per CardDetail, plus an optional last footer row that
 * holds the activate and request actions. onCreateViewHolder inflates the balance or design card
 * layout according to useBalanceLayout, or the footer layout for view type 0. onBindViewHolder
 * first resets each card row's container visibility and backgrounds. Once the item is no longer
 * loading, it applies the decoded card art, the brand logo and the data binding. The footer's two
 * card views send clicks through ActionClickListener to onActivateClick or onRequestClick. The
 * constructor flags are vals, and the design layout rewrites each item's fee strings in place
 * while binding.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseCardActivationBinding
import app.databinding.RapidCardBalanceBinding
import app.databinding.RapidCardBindingBase
import app.model2.AccountStatus
import app.model2.IsolvedCardType
import app.util2.AppConstants
import carddetail.CardDetail
import com.google.android.material.card.MaterialCardView
import com.google.android.gms.internal.clearcut.BundleArgsChecker
import com.belrarix.rapidpay.R
import java.util.Locale
import kotlin.math.abs

class CardAdapter(
    private val context: Context,
    private val hasFooter: Boolean,
    val useBalanceLayout: Boolean,
    val onActivateClick: (() -> Unit)?,
    val onRequestClick: (() -> Unit)?,
    val isBlocked: Boolean,
    val isRequested: Boolean,
    private val cardDetails: ArrayList<CardDetail>,

    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for card rows. The footer row uses 0, so this value must stay different from 0.
     */
    private val cardViewType = 1

    /**
     * Holds the balance card layout. It stores the layout's starting backgrounds when created, so
     * a recycled holder can go back to them before another item's art is applied.
     */
    inner class BalanceViewHolder(val binding: RapidCardBalanceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read at construction, before any bind replaces it. onBindViewHolder restores this on
         * every bind, so a recycled row does not keep the art of the previous card.
         */
        val defaultRapidBackground = binding.rapidCardView.background
        val defaultIsolvedBackground = binding.isolvedCardLayout.cardLayout.background
        /**
         * The first value sets the Visa logo's visibility and the second sets the Mastercard
         * logo's. Callers pass View.VISIBLE or View.GONE.
         */
        fun setButtonVisibility(
            @IntegerRes firstVisibility: Int,
            @IntegerRes secondVisibility: Int
        ) {
            binding.visaLogo.visibility = firstVisibility
            binding.mastercardLogo.visibility = secondVisibility
        }
    }

    /**
     * Same role as BalanceViewHolder, but for the design layout. The binding here is bound with
     * setCardInput instead of setViewModel.
     */
    inner class DesignViewHolder(val binding: RapidCardBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        val defaultRapidBackground = binding.rapidCardView.background
        val defaultIsolvedBackground = binding.isolvedCardLayout.cardLayout.background
        fun setButtonVisibility(
            @IntegerRes firstVisibility: Int,
            @IntegerRes secondVisibility: Int
        ) {
            binding.visaLogo.visibility = firstVisibility
            binding.mastercardLogo.visibility = secondVisibility
        }
    }

    /**
     * Has no state of its own. Its click listeners are attached in onBindViewHolder.
     */
    inner class ActivateViewHolder(val binding: BaseCardActivationBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )


    // The extra row after the cards (view type 0) holds the activate/request actions
    override fun getItemViewType(position: Int): Int {
        /**
         * The footer type appears only when hasFooter is set and the position is one past the last
         * card. For example, with 2 cards and a footer, positions 0 and 1 give 1 and position 2
         * gives 0.
         */
        return when (position == cardDetails.size && hasFooter) {
            true -> 0
            false -> cardViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder? = when (viewType) {
            cardViewType -> {
                // onBindViewHolder casts the holder using the same useBalanceLayout flag, so the
                // inflated type and the cast always agree.
                if (useBalanceLayout) {
                    BalanceViewHolder(
                        BundleArgsChecker.inflateBinding(
                            parent,
                            R.layout.rapid_card_balance,
                            parent, false
                        ) as RapidCardBalanceBinding
                    )
                } else {
                    DesignViewHolder(
                        BundleArgsChecker.inflateBinding(
                            parent,
                            R.layout.rapid_card_design,
                            parent, false
                        ) as RapidCardBindingBase
                    )
                }
            }
            0 -> {
                ActivateViewHolder(
                    BundleArgsChecker.inflateBinding(
                        parent,
                        R.layout.activate_rapid_card,
                        parent, false
                    ) as BaseCardActivationBinding
                )
            }
            else -> null
        }
        // getItemViewType only returns 0 or cardViewType. Any other view type would leave holder
        // null, and this line would throw.
        return holder!!
    }

    override fun getItemCount(): Int {
        // Adds one slot for the footer row, so with hasFooter set, position cardDetails.size is
        // valid.
        return if (hasFooter) cardDetails.size + 1 else cardDetails.size
    }

    /**
     * Card rows are bound in two stages. The first stage always resets layout visibility and
     * backgrounds. The second stage runs only when the item is not loading, and fills in art,
     * logos and data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            cardViewType -> {
                val currentSize: Float = holder.itemView.height.toFloat()
                if (useBalanceLayout) {
                    val balanceHolder = holder as CardAdapter.BalanceViewHolder
                    val item = cardDetails[position]
                    val bin = item.bin?.trim()
                    val loading = item.isLoading
                    // The bin is trimmed so that surrounding whitespace does not stop it from
                    // matching the iSolved value.
                    val isSolved = bin == IsolvedCardType.iSolved.value
                    val cardBinding = balanceHolder.binding

                    // Only one of the two card containers is visible at a time. The balance views
                    // are made visible only once loading has finished.
                    if (isSolved) {
                        cardBinding.isolvedCardLayout.cardLayout.visibility = View.VISIBLE
                        cardBinding.rapidCardView.visibility = View.GONE
                        if (!loading) {
                            cardBinding.isolvedCardLayout.isolvedBalanceView.visibility = View.VISIBLE
                        }
                    } else {
                        cardBinding.isolvedCardLayout.cardLayout.visibility = View.GONE
                        cardBinding.rapidCardView.visibility = View.VISIBLE
                        if (!loading) {
                            cardBinding.balanceLabel.visibility = View.VISIBLE
                            cardBinding.balanceValue.visibility = View.VISIBLE
                        }
                    }
                    // Starts from a default drawable chosen by bin. Card art decoded later may
                    // replace it.
                    cardBinding.cardBackground.background = ContextCompat.getDrawable(
                        context,
                        if (bin == IsolvedCardType.iSolved.value) R.drawable.isolved_rpc_visa else R.drawable.ic_rapid_card_logo
                    )
                    // Restores the backgrounds captured when the holder was created, so the art
                    // check below starts from the defaults.
                    cardBinding.rapidCardView.background = balanceHolder.defaultRapidBackground
                    cardBinding.isolvedCardLayout.cardLayout.background = balanceHolder.defaultIsolvedBackground
                    // While the item is loading, only the reset above applies, and the loading
                    // view keeps its current state.
                    if (!loading) {
                        // For an iSolved card whose art status is inactive, the iSolved container
                        // stays shown and any card image is not applied.
                        if (isSolved && item.cardArtStatus == AccountStatus.IN_ACTIVE.status) {
                            cardBinding.isolvedCardLayout.cardLayout.visibility = View.VISIBLE
                            cardBinding.rapidCardView.visibility = View.GONE
                        } else {
                            // Decodes the base64 card image and puts it on whichever container is
                            // visible. That visibility was set earlier in this same bind.
                            item.cardImageFileContent?.let {
                                val cardDrawable =
                                    AppConstants.decodeBase64Drawable(context, it)
                                cardBinding.cardBackground.background = cardDrawable
                                if (cardBinding.isolvedCardLayout.cardLayout.visibility == View.VISIBLE) {
                                    cardBinding.isolvedCardLayout.cardLayout.background =
                                        cardBinding.cardBackground.background
                                } else {
                                    cardBinding.rapidCardView.background = cardBinding.cardBackground.background
                                }
                            }
                        }
                        cardBinding.loadingView.visibility = View.GONE
                        // Both logos are hidden whenever image content exists. This includes the
                        // inactive iSolved case, where the image itself was not applied.
                        if (item.cardImageFileContent != null) {
                            balanceHolder.setButtonVisibility(View.GONE, View.GONE)
                        } else {
                            val cardType = item.cardType
                            // Logo choice: cardType "VISA" shows Visa, and "MASTER" shows
                            // Mastercard. Otherwise a brand name containing "Visa"
                            // (case-sensitive) shows Visa, and anything else shows Mastercard. For
                            // example, cardType null with brand "Visa Debit" gives Visa.
                            // cardBrandName must be non-null when neither cardType matches.
                            when {
                                cardType == "VISA" -> balanceHolder.setButtonVisibility(
                                    View.VISIBLE,
                                    View.GONE
                                )
                                cardType == "MASTER" -> balanceHolder.setButtonVisibility(
                                    View.GONE,
                                    View.VISIBLE
                                )
                                item.cardBrandName!!.contains("Visa") -> balanceHolder.setButtonVisibility(
                                    View.VISIBLE,
                                    View.GONE
                                )
                                else -> balanceHolder.setButtonVisibility(
                                    View.GONE,
                                    View.VISIBLE
                                )
                            }
                        }
                        // executePendingBindings applies the new model right away, instead of
                        // waiting for the next frame. This keeps the recycled row from briefly
                        // showing old data.
                        cardBinding.setViewModel(item)
                        cardBinding.executePendingBindings()
                    }
                } else {
                    // Follows the balance branch, with three differences: it reveals
                    // isolvedInfoView instead of the balance labels, formats fees, and binds
                    // through setCardInput.
                    val designHolder = holder as CardAdapter.DesignViewHolder
                    val item = cardDetails[position]
                    val loading = item.isLoading
                    val bin = item.bin?.trim()
                    val isSolved = bin == IsolvedCardType.iSolved.value
                    val cardBinding = designHolder.binding

                    if (isSolved) {
                        cardBinding.isolvedCardLayout.cardLayout.visibility = View.VISIBLE
                        cardBinding.rapidCardView.visibility = View.GONE
                        if (!item.isLoading) {
                            cardBinding.isolvedCardLayout.isolvedInfoView.visibility = View.VISIBLE
                        }
                    } else {
                        cardBinding.isolvedCardLayout.cardLayout.visibility = View.GONE
                        cardBinding.rapidCardView.visibility = View.VISIBLE
                    }
                    cardBinding.cardBackground.background = ContextCompat.getDrawable(
                        context,
                        if (bin == IsolvedCardType.iSolved.value) R.drawable.isolved_rpc_visa else R.drawable.ic_rapid_card_logo
                    )
                    cardBinding.rapidCardView.background = designHolder.defaultRapidBackground
                    cardBinding.isolvedCardLayout.cardLayout.background = designHolder.defaultIsolvedBackground
                    // The steps below run only when loading has finished, as in the balance
                    // branch.
                    if (!loading) {
                        if (isSolved && item.cardArtStatus == AccountStatus.IN_ACTIVE.status) {
                            cardBinding.isolvedCardLayout.cardLayout.visibility = View.VISIBLE
                            cardBinding.rapidCardView.visibility = View.GONE
                        } else {
                            item.cardImageFileContent?.let {
                                val cardDrawable =
                                    AppConstants.decodeBase64Drawable(context, it)
                                cardBinding.cardBackground.background = cardDrawable
                                if (cardBinding.isolvedCardLayout.cardLayout.visibility == View.VISIBLE) {
                                    cardBinding.isolvedCardLayout.cardLayout.background =
                                        cardBinding.cardBackground.background
                                } else {
                                    cardBinding.rapidCardView.background = cardBinding.cardBackground.background
                                }
                            }
                        }
                        cardBinding.loadingView.visibility = View.GONE
                        if (item.cardImageFileContent != null) {
                            designHolder.setButtonVisibility(View.GONE, View.GONE)
                        } else {
                            val cardType = item.cardType
                            when {
                                cardType == "VISA" -> designHolder.setButtonVisibility(
                                    View.VISIBLE,
                                    View.GONE
                                )
                                cardType == "MASTER" -> designHolder.setButtonVisibility(
                                    View.GONE,
                                    View.VISIBLE
                                )
                                item.cardBrandName!!.contains("Visa") -> designHolder.setButtonVisibility(
                                    View.VISIBLE,
                                    View.GONE
                                )
                                else -> designHolder.setButtonVisibility(
                                    View.GONE,
                                    View.VISIBLE
                                )
                            }
                        }
                        // Fees are shown as signed dollar amounts with two decimals
                        val lastMonth = AppConstants.stripDollar(item.lastMonthFee!!, true)
                        val ytd = AppConstants.stripDollar(item.yearToDateFee!!, true)
                        // Each stripped fee must parse as a double, and both fee fields must be
                        // non-null. A negative value is written as "-$" followed by its absolute
                        // value, for example -12.5 gives "-$12.50", and 3 gives "$3.00". The
                        // item's fields are overwritten, so a later bind passes the already
                        // formatted text back through stripDollar.
                        if (lastMonth.toDouble() < 0) {
                            item.lastMonthFee =
                                "-$" + String.format(Locale.ENGLISH, "%.2f", abs(lastMonth.toDouble()))
                        } else {
                            item.lastMonthFee =
                                "$" + String.format(Locale.ENGLISH, "%.2f", lastMonth.toDouble())
                        }
                        if (ytd.toDouble() < 0) {
                            item.yearToDateFee =
                                "-$" + String.format(Locale.ENGLISH, "%.2f", abs(ytd.toDouble()))
                        } else {
                            item.yearToDateFee =
                                "$" + String.format(Locale.ENGLISH, "%.2f", ytd.toDouble())
                        }
                        // The fee strings were rewritten on the item just above, so the binding
                        // sees the formatted values.
                        cardBinding.setCardInput(item)
                        cardBinding.executePendingBindings()
                    }
                }
            }
            // Footer row. Which views show depends on the adapter's isBlocked, isRequested and
            // useBalanceLayout flags, not on any item.
            0 -> {
                val cvHeight: Float = holder.itemView.height.toFloat()
                val cardBinding = (holder as ActivateViewHolder).binding
                // A blocked or requested state shows the status block and hides both action views.
                if (isBlocked || isRequested) {
                    cardBinding.statusTitle.visibility = View.VISIBLE
                    cardBinding.statusMessage.visibility = View.VISIBLE
                    cardBinding.statusImage.visibility = View.VISIBLE
                    cardBinding.statusAction.visibility = View.VISIBLE
                    cardBinding.primaryActionView.visibility = View.GONE
                    cardBinding.secondaryActionView.visibility = View.GONE
                } else {
                    // The notice views are only hidden here. The blocked or requested branch
                    // leaves them as they were inflated or last bound.
                    cardBinding.statusTitle.visibility = View.GONE
                    cardBinding.statusMessage.visibility = View.GONE
                    cardBinding.statusImage.visibility = View.GONE
                    cardBinding.statusAction.visibility = View.GONE
                    cardBinding.noticeTitle.visibility = View.GONE
                    cardBinding.noticeMessage.visibility = View.GONE
                    // In this branch, the balance layout hides only the primary action, so the
                    // secondary action keeps its current visibility. The design layout hides both.
                    if (useBalanceLayout) {
                        cardBinding.primaryActionView.visibility = View.GONE
                    }
                    if (!useBalanceLayout) {
                        cardBinding.primaryActionView.visibility = View.GONE
                        cardBinding.secondaryActionView.visibility = View.GONE
                    }
                }
                // The listeners are set again on every bind, and each new listener replaces the
                // previous one. Action 0 maps to onActivateClick and action 1 maps to
                // onRequestClick.
                holder.itemView.findViewById<MaterialCardView>(R.id.activate_card_view)
                    .setOnClickListener(ActionClickListener(this, 0))
                holder.itemView.findViewById<MaterialCardView>(R.id.request_card_view)
                    .setOnClickListener(ActionClickListener(this, 1))
            }

        }
    }
}
