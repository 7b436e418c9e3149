/*
 * Handles selection changes in two radio groups on the replace-card screen, picked by the type
 * given at construction. In each case it reads the label of the checked button, maps that label to
 * a code stored on the view model and, unless a replacement is already in progress, turns on
 * loading and requests the replacement fee. The reason group only sets replacementReason. The
 * account group also clears or resets card fields and toggles two view groups before storing
 * accountType.
 */
package replacecard

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.cardproduct.CardProductType
import app.feature.CardIssueReason
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.replacecard.ReplaceCardFragment

class ReplaceCardRadioListener(
    val fragment: ReplaceCardFragment,
    val type: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Type 0 handles the replacement reason group; any other value handles the account type
        // group.
        when (type) {
            0 -> {
                with(fragment) {
                    val getValue = replaceCardViewModel

                    val checkedRadioButton: View = group.findViewById(checkedId)
                    val checkedRadioButton1 = checkedRadioButton as RadioButton
                    // Labels are checked in order, so any label other than the damaged and lost
                    // texts counts as stolen.
                    getValue.replacementReason = when (checkedRadioButton1.text) {
                        resources.getString(R.string.damaged_other_reason) ->
                            CardIssueReason.DAMAGED.value
                        CardIssueReason.LOST.title ->
                            CardIssueReason.LOST.value
                        else ->
                            CardIssueReason.STOLEN.value
                    }
                    // While isReplacing is true, the reason is stored but no new fee request is
                    // made.
                    if (!getValue.isReplacing) {
                        getValue.loadingState.value = true
                        getValue.getReplacementFee()
                    }
                }
            }
            else -> {
                with(fragment) {
                    val getValue = replaceCardViewModel

                    val viewById: View = group.findViewById(checkedId)
                    val checkedRadioButton = viewById as RadioButton
                    getValue.accountType = when (checkedRadioButton.text) {
                        // The client-issued option clears the inputs, while the other two options
                        // reset the card fields instead.
                        resources.getString(R.string.client_issued_card) -> {
                            clearInputs()
                            CardProductType.IIB.value
                        }
                        resources.getString(R.string.custom_card) -> {
                            resetCardFields()
                            CardProductType.CU.value
                        }
                        else -> {
                            resetCardFields()
                            with(replaceCardViewModel) {
                                // The second and third groups stay hidden only when the current
                                // cardType is the IIB value; for any other cardType they are
                                // shown.
                                if (cardType == CardProductType.IIB.value) {
                                    replaceCardFragmentBinding.groupSecond.visibility = View.GONE
                                    replaceCardFragmentBinding.groupThird.visibility = View.GONE
                                } else {
                                    replaceCardFragmentBinding.groupSecond.visibility = View.VISIBLE
                                    replaceCardFragmentBinding.groupThird.visibility = View.VISIBLE
                                }
                            }
                            CardProductType.PB.value
                        }
                    }
                    // This branch also calls updateNoteText, but only when a fee request is
                    // actually made.
                    if (!getValue.isReplacing) {
                        getValue.loadingState.value = true
                        getValue.getReplacementFee()
                        updateNoteText()
                    }
                }
            }
        }
    }
}
