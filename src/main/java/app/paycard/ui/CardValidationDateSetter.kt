package app.paycard.ui

import com.belrarix.rapidpay.screen.paycard.CardValidationFragment

/** Reference to CardValidationFragment's setUpDate: stores the date in the view model. */
class CardValidationDateSetter(
    private val fragment: CardValidationFragment
) : (String) -> Unit {
    override fun invoke(date: String) {
        // Overwrites any earlier date; no format check is done here.
        fragment.cardValidationViewModel.dateOfBirth = date
    }
}
