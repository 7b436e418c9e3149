/*
 * Completes one per-card wallet check. The task's Boolean outcome becomes the second part of
 * cardFlags[index]. When this card is the selected one and no refresh is running, the card views
 * are updated. Both branches increment pendingCount exactly once, so the callback that brings it
 * to cards.size runs a one-time finish on the first page. That finish clears the first-page and
 * refreshing flags, marks Gpay selected, and resets token details for cards whose first flag is
 * true but whose check came back false.
 */
package app.mobilewallet2

import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.mobilewallet.MobileWalletFragment

class CardCheckOnComplete(
    private val fragment: MobileWalletFragment,
    private val last4: String,
    private val index: Int
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        val vm = fragment.mobileWalletViewModel
        val details = vm.cardDetails[last4]?.second

        val result = task.isSuccessful && task.result == true
        // The first element is kept as it is; if no pair exists yet at this index, it becomes
        // null.
        vm.cardFlags[index] = vm.cardFlags[index]?.first to result

        if (result && vm.cardDetails[last4]?.second?.toInt() != 3) {
            vm.pendingCount++

            fragment.mobileWalletFragmentBinding.actionText.text =
                fragment.resources.getString(R.string.card_already_added)

            if (vm.selectedCardIndex == index && !vm.isRefreshing) {
                fragment.updateCardState(
                    View.GONE,
                    View.GONE,
                    View.VISIBLE
                )

            }
        }
        else {
            vm.pendingCount++

            if (vm.selectedCardIndex == index && !vm.isRefreshing) {
                fragment.updateCardState(
                    View.VISIBLE,
                    View.GONE,
                    View.GONE
                )

            }
        }

        // Every card has been checked
        if (vm.pendingCount == vm.cards.size) {
            if (vm.isFirstPage) {
                vm.isFirstPage = false
                vm.isRefreshing = false
                vm.selectedIds.add("Gpay")
                vm.title.value = "Success"

                for ((i, cardId) in vm.cardIds.withIndex()) {
                    if (vm.cardFlags[i]?.first == true && vm.cardFlags[i]?.second == false) {
                        vm.updateTokenDetails(null, i, false)
                    }
                }
            }
        }
    }
}
