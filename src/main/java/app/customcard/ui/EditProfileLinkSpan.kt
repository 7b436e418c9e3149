/*
 * An underlined, clickable text span. On tap it stores the card on the currently selected page as
 * the view model's selectedCardId, then navigates from the custom card main screen to edit
 * profile.
 */
package app.customcard.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.screen.customcard.CustomCardMainFragment

class EditProfileLinkSpan(
    val fragment: CustomCardMainFragment
) : ClickableSpan() {
    
    override fun onClick(widget: View) {
        val viewModel = fragment.customCardMainViewModel
        val selectedCard = viewModel.getFsvActivatedCard(viewModel.defaultState)
        viewModel.selectedCardId = selectedCard
        fragment.navigateTo(ActionOnlyNavDirections(R.id.action_custom_card_main_to_edit_profile))
    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the base ClickableSpan styling, such as link colour, before the underline is set.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
