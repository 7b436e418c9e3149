/*
 * Routes LiveData updates to one of several screens or a view model, choosing the branch by an
 * integer type fixed at construction. Each branch casts both the emitted value and the receiver to
 * what it expects, so the observer must be registered on a LiveData of the matching kind with the
 * matching receiver, or the first emission throws ClassCastException. Values are Boolean loading
 * or visibility flags, Event wrappers that are acted on only when their content is non-null, or
 * string-array resource ids. Any type without its own branch, VIEW_SAVINGS_STATEMENT_UPDATE
 * included, falls to the last branch, which expects a ViewSavingsStatementFragment.
 */
package app.twofactor

import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.dashboarddetails.DashBoardDetailsResponse
import com.belrarix.rapidpay.screen.billpay.BillPayOnBoardingFragment
import com.belrarix.rapidpay.screen.camera.CameraFragment
import com.belrarix.rapidpay.screen.history.RecentTransactionsDetailsFragment
import com.belrarix.rapidpay.screen.onboarding.OnboardingFragment
import com.belrarix.rapidpay.screen.paycard.ViewStatementFragment
import com.belrarix.rapidpay.screen.resetpassword.ResetPwdFragment
import com.belrarix.rapidpay.screen.savings.ViewSavingsStatementFragment
import app.paycard.ui.RapidCardSelectionFragment
import app.history.nav.OrganizationLinkSpan
import authviewmodel.TwoFactorAuthDialogViewModel
import camera.CameraPreviewRunnable
import resetpassword.ResetPasswordRequest
import app.util2.AppConstants.AppUtils

/**
 * Observer shared by several screens; [observableType] selects the receiver type and the update applied to it.
 */
internal class ScreenUpdateObserver(
    private val receiver: Any,
    observableType: Int
) : Observer<Any?> {

    /**
     * Type codes passed to the constructor; each must stay distinct because onChanged matches on
     * the value alone.
     */
    companion object {
        const val DIMENSIONS_UPDATE = 0x00
        const val CAMERA_UPDATE = 0x02
        const val LINK_UPDATE = 0x03
        const val VIEW_STATEMENT_UPDATE = 0x06
        const val WALK_THROUGH = 0x04
        const val RC_DASHBOARD_REPLY = 0x05
        const val BILL_PAY_WALK_THROUGH = 0x01
        const val RESET_PWD_REPLY = 0x07
        const val VIEW_SAVINGS_STATEMENT_UPDATE = 0x08
    }

    /**
     * Set once in init from the constructor argument and never changed, so one instance always
     * takes the same branch.
     */
    private val observableType: Int

    init {
        this.observableType = observableType
    }

    override fun onChanged(it: Any?) {
        when (observableType) {
            VIEW_STATEMENT_UPDATE -> {
                val isLoading = it as Boolean
                val fragment = receiver as ViewStatementFragment
                if (isLoading) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }

            RESET_PWD_REPLY -> {
                val event = it as Event<Any?>
                val fragment = receiver as ResetPwdFragment
                // A null contentIfNotHandled skips the whole reply, leaving the progress dialog
                // open.
                if (event.contentIfNotHandled != null) {
                    Toast.makeText(
                        fragment.requireContext(),
                        "reset password",
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.navigateTo(
                        ResetPasswordRequest(
                            "null",
                            "null",
                            false
                        )
                    )
                    fragment.dismissProgressDialog()
                }
            }

            DIMENSIONS_UPDATE -> {
                // Here the receiver is the two-factor view model, not a screen; a non-null event
                // only clears its loading flag.
                val viewModel = receiver as TwoFactorAuthDialogViewModel
                val unhandled = it as Event<Any?>
                // Do nothing if not handled.
                if (unhandled.contentIfNotHandled != null) {
                    viewModel.loading.value = false
                }
            }

            CAMERA_UPDATE -> {
                val fragment = receiver as CameraFragment

                // The emitted value is ignored; this branch acts only when the fragment reports
                // camera permission, otherwise nothing changes.
                if (fragment.hasCameraPermission()) {
                    val controls = fragment.controls
                    controls.findViewById<TextView>(R.id.customLoading).text = ""
                    // Handler and preview runnable are created and started only when both are
                    // still null, so a repeated emission reuses them instead of creating another
                    // pair; setupButtons below still runs on every emission that has permission.
                    if (fragment.handler == null && fragment.callbacks == null) {
                        fragment.handler = Handler()
                        val callbacks = CameraPreviewRunnable(fragment, controls)
                        fragment.callbacks = callbacks
                        callbacks.run()
                    }
                    fragment.setupButtons(fragment.controls)
                }
            }

            LINK_UPDATE -> {
                // true shows the empty-state text with its link spans, false hides it with GONE so
                // it takes no space.
                val emptyViewVisible = it as Boolean
                val fragment = receiver as RecentTransactionsDetailsFragment
                when (emptyViewVisible) {
                    true -> {
                        fragment.recentTransactionsDetailsFragmentBinding.emptyText.visibility = View.VISIBLE
                        val textViewText: SpannableString =
                            SpannableString(fragment.recentTransactionsDetailsFragmentBinding.emptyText.text)

                        // The link covers the word that follows the "click" text and a space
                        val clickString: String = fragment.resources.getString(R.string.click)
                        val linkString: String = fragment.resources.getString(R.string.here)

                        val noClickSpan: OrganizationLinkSpan =
                            OrganizationLinkSpan(fragment)
                        // Both spans use the same range, which starts one past the click text and
                        // ends after the link text: with a 5-character click text and a
                        // 4-character link text the range is 6 to 10, end exclusive. The empty
                        // text must be at least that long or setSpan throws
                        // IndexOutOfBoundsException.
                        textViewText.setSpan(
                            noClickSpan,
                            clickString.length + 1,
                            clickString.length + linkString.length + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // TextAppearanceSpan applies the RpTxtMediumBlue style over the same range
                        // as the clickable span.
                        val linkSpan =
                            TextAppearanceSpan(fragment.context, R.style.RpTxtMediumBlue)
                        textViewText.setSpan(
                            linkSpan,
                            clickString.length + 1,
                            clickString.length + linkString.length + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        fragment.recentTransactionsDetailsFragmentBinding.emptyText.setText(
                            textViewText,
                            TextView.BufferType.SPANNABLE
                        )
                        // LinkMovementMethod is what lets a click span in a TextView receive taps;
                        // without it the text would only look like a link.
                        fragment.recentTransactionsDetailsFragmentBinding.emptyText
                            .movementMethod = LinkMovementMethod.getInstance()
                    }
                    else -> fragment.recentTransactionsDetailsFragmentBinding.emptyText.visibility = View.GONE
                }
            }

            WALK_THROUGH -> {
                // The value is a string-array resource id; the adapter gets the array, is
                // notified, is set again on the pager, and the indicator count follows the array
                // size, so a 3-message array yields 3 indicators with the first selected.
                val messages = it as Int
                val fragment = receiver as OnboardingFragment
                fragment.onboardingAdapter.apply {
                    this.messages = fragment.resources.getStringArray(messages)
                }.also {
                    it.notifyDataSetChanged()
                }
                fragment.onboardingViewPager.adapter = fragment.onboardingAdapter
                fragment.addIndicators(fragment.onboardingAdapter.messages.size)
                fragment.selectIndicator(0)
            }

            RC_DASHBOARD_REPLY -> {
                val event = it as Event<DashBoardDetailsResponse?>
                val fragment = receiver as RapidCardSelectionFragment

                when (val dashBoardDetails: DashBoardDetailsResponse? = event.contentIfNotHandled) {
                    null -> {
                        // No response, do nothing.
                    }
                    else -> {
                        val viewModel = fragment.rapidCardSelectionViewModel
                        // The response must carry cardId and currentBalance, and cardId must be
                        // one of accountNames, because its index picks both the card details entry
                        // and the row to refresh.
                        val accountId = dashBoardDetails.data?.cardId!!
                        val balance = dashBoardDetails.data?.currentBalance!!
                        val rapidCardsIndex =
                            viewModel.accountNames.indexOf(accountId)
                        val data =
                            viewModel.recipientRapidCardDetails[rapidCardsIndex]
                        data.finishLoading()
                        // The balance is converted to Double before formatting, then only that row
                        // is rebound with notifyItemChanged.
                        data.cardBalance = AppUtils.formatCurrency(balance.toDouble())
                        fragment.rapidCardSelectionFragmentBinding.recyclerView.adapter?.notifyItemChanged(
                            rapidCardsIndex
                        )
                    }
                }
            }
            BILL_PAY_WALK_THROUGH -> {
                // Same sequence as WALK_THROUGH, but on the bill-pay adapter, whose array property
                // is value.
                val messages = it as Int
                val fragment = receiver as BillPayOnBoardingFragment
                fragment.billPayOnBoardingAdapter.apply {
                    this.value = fragment.resources.getStringArray(messages)
                }.also {
                    it.notifyDataSetChanged()
                }
                fragment.onboardingViewPager.adapter = fragment.billPayOnBoardingAdapter
                fragment.addIndicators(fragment.billPayOnBoardingAdapter.value.size)
                fragment.selectIndicator(0)
            }

            else -> {
                // Reached by VIEW_SAVINGS_STATEMENT_UPDATE and by any other unmatched type; true
                // shows the progress dialog, false dismisses it.
                val isLoading = it as Boolean
                val fragment = receiver as ViewSavingsStatementFragment
                if (isLoading) {
                    fragment.showProgressDialog(R.string.loading)
                } else {
                    fragment.dismissProgressDialog()
                }
            }
        }
    }
}
