/*
 * Tests the card view models directly under Robolectric, in a class that extends DemoUserSignedIn:
 * card number and expiry checks, identity answers and activation, new-PIN rules and PIN change,
 * replacement fees and a client-issued replacement. Each test builds its view model from a factory
 * or constructor over the repository field, sets LiveData inputs, and reads back error string
 * resources or awaited events. Repository calls start in viewModelScope or inside the view model's
 * own methods, and the tests wait on the events those calls emit rather than on the calls
 * themselves. The private helpers at the end set up the validation and replacement view models, so
 * each test only changes answers, reason or card type.
 */
package com.belrarix.rapidpay

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.cardproduct.CardProductType
import app.cardtype.ReplaceCardType
import app.feature.CardIssueReason
import app.model2.IdentityField
import app.paycard.viewmodel.ActivateCardViewModelFactory
import app.paycard.viewmodel.CardFormViewModel
import app.paycard.viewmodel.activateCard
import app.replacecard.coroutines.ReplaceCardViewModel
import app.replacecard.coroutines.ReplaceCardViewModelFactory
import com.belrarix.rapidpay.core.data.repository.gateway.GatewayRepository
import com.belrarix.rapidpay.core.data.repository.gateway.account.RecipientCardInfo
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardIdentifier
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ActivateCardRequest
import com.belrarix.rapidpay.core.data.repository.gateway.activatecard.ValidationDetails
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screen.updatepin.viewmodel.UpdatePinViewModel
import screen.updatepin.viewmodel.UpdatePinViewModelFactory
import viewmodel2.CardValidationViewModel

/** Card parts: card entry, identity answers and activation, PIN change, replacement fee. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardRulesTest : DemoUserSignedIn() {

    companion object {
        /**
         * Card external id shared by the PIN test, the replacement view models and the activation
         * request's identifier.
         */
        private const val CARD = "71001001"
    }

    /**
     * JUnit makes a new test instance per method, so each test gets its own repository, shared by
     * every view model that test creates.
     */
    private val repository = GatewayRepository()
    private val card = RecipientCardInfo().apply { cardExternalID = CARD }

    @Test
    fun cardEntryNeedsSixteenDigitsAndAnExpiryNotInThePast() {
        val vm = ActivateCardViewModelFactory(repository).create(CardFormViewModel::class.java)
        // Turned on before any input, as the validation and PIN tests likewise turn on
        // validationEnabled and pinEntryEnabled before asserting field errors.
        vm.editEnabled.value = true
        // Fifteen digits once spaces are ignored, one short of the sixteen the next value has.
        vm.cardNumberInput.value = "4417 1200 0000 432"
        assertEquals(R.string.error_card_number, vm.cardNumberError.value)
        vm.cardNumberInput.value = "4417 1200 0000 4321"
        assertNull(vm.cardNumberError.value)

        vm.expMonthInput.value = "13"
        assertEquals(R.string.invalid_expmonth, vm.expMonthError.value)
        // Last year fails on the year alone, whatever the month.
        vm.expYearInput.value = (vm.currentYear - 1).toString()
        assertEquals(R.string.invalid_expyear, vm.expYearError.value)
        // A month before the current one is past only in the current year.
        vm.expMonthInput.value = "%02d".format(vm.currentMonth - 1)
        vm.expYearInput.value = vm.currentYear.toString()
        assertNull(vm.expYearError.value)
        // The past-month case uses error_exp_month, a different resource from the out-of-range
        // invalid_expmonth set by "13".
        assertEquals(R.string.error_exp_month, vm.expMonthError.value)
        // Changing only the year clears the month error, so the month is checked again when the
        // year changes.
        vm.expYearInput.value = (vm.currentYear + 1).toString()
        assertNull(vm.expMonthError.value)
    }

    @Test
    fun identityAnswersAreCheckedByTypeAndSentAsDigits() {
        // Field indexes follow the helper's order: 0 SSN, 1 CV2, 2 mobile phone, 3 date of birth.
        val vm = validationViewModel("123-45-6789", "(555) 123-0001")
        vm.validationEnabled.value = true
        // Eight digits instead of nine gives the SSN error.
        vm.validateField(0, "123-45-678")
        assertEquals(R.string.error_ssn_invalid, vm.fieldErrors.value!![0])
        vm.validateField(0, "123-45-6789")
        assertNull(vm.fieldErrors.value!![0])
        // Two digits instead of three gives the CV2 error.
        vm.validateField(1, "73")
        assertEquals(R.string.cv2error, vm.fieldErrors.value!![1])
        vm.validateField(2, "(555) 123-000")
        assertEquals(R.string.phone_number_error, vm.fieldErrors.value!![2])
        // Valid CV2 and phone answers are set again so that prepareValidationMethods builds from
        // correct answers.
        vm.validateField(1, "731")
        vm.validateField(2, "(555) 123-0001")

        vm.prepareValidationMethods()
        val answers = vm.validationMethods.associate { it.question to it.answer }
        // Only the last four SSN digits are sent. The full nine digits without dashes stay in
        // vm.ssn. The phone is sent as its ten digits, and the date of birth as typed.
        assertEquals("6789", answers["ssn"])
        assertEquals("731", answers["cv2"])
        assertEquals("5551230001", answers["mobilephone"])
        assertEquals("04/12/1990", answers["dob"])
        assertEquals("123456789", vm.ssn.value)
    }

    @Test
    fun activationSucceedsWithTheCardholdersAnswersAndShowsTheReasonOtherwise() {
        // This SSN and the one in the failing case below differ only in their last four digits,
        // which are the part sent.
        val vm = validationViewModel("000-00-1234", "(555) 123-0001")
        vm.viewModelScope.launch { vm.activateCard(activation(vm, "2580")) }
        assertNotNull(vm.fieldsUpdatedEvent.awaitValue())

        val wrong = validationViewModel("000-00-9999", "(555) 123-0001")
        wrong.viewModelScope.launch { wrong.activateCard(activation(wrong, "2580")) }
        assertEquals("The answers do not match our records for this card.",
            wrong.validationErrorEvent.awaitValue()?.getContentIfNotHandled())
        // A refused activation emits the error event only, with no fieldsUpdatedEvent.
        assertNull(wrong.fieldsUpdatedEvent.value)
    }

    @Test
    fun newPinMustHaveFourDigitsAndMatchItsConfirmation() {
        val vm = UpdatePinViewModelFactory(repository).create(UpdatePinViewModel::class.java)
        vm.pinEntryEnabled.value = true
        // Empty gives the required error, not the length error.
        vm.newPin.value = ""
        assertEquals(R.string.required, vm.newPinError.value)
        vm.newPin.value = "123"
        assertEquals(R.string.pin_length_error, vm.newPinError.value)
        vm.newPin.value = "1234"
        assertNull(vm.newPinError.value)
        // A confirmation that is too short reports length before any mismatch.
        vm.confirmPin.value = "12"
        assertEquals(R.string.pin_length_error, vm.confirmPinError.value)
        // Four digits in the wrong order pass the length check but not the match.
        vm.confirmPin.value = "1243"
        assertEquals(R.string.mismatch_pin_error, vm.confirmPinError.value)
        vm.confirmPin.value = "1234"
        assertNull(vm.confirmPinError.value)
        // Changing the new PIN checks the confirmation again.
        vm.newPin.value = "5678"
        assertEquals(R.string.mismatch_pin_error, vm.confirmPinError.value)
    }

    @Test
    fun pinChangeSucceedsOnceAndReportsTheServersReasons() {
        val vm = UpdatePinViewModelFactory(repository).create(UpdatePinViewModel::class.java)
        vm.recipientCard.value = card
        vm.newPin.value = "4826"
        vm.viewModelScope.launch { vm.updatePin() }
        // The first change for this card with PIN 4826 succeeds.
        assertNotNull(vm.updateEvent.awaitValue())

        // The same PIN again: the card platform's failure codes with its reason.
        vm.viewModelScope.launch { vm.updatePin() }
        assertEquals("The new PIN must be different from the current PIN.", vm.errorMessage.awaitValue()?.getContentIfNotHandled())

        val other = UpdatePinViewModelFactory(repository).create(UpdatePinViewModel::class.java)
        // This id differs from CARD, so the user has no matching pay card.
        other.recipientCard.value = RecipientCardInfo().apply { cardExternalID = "71002001" }
        other.newPin.value = "4826"
        other.viewModelScope.launch { other.updatePin() }
        assertEquals("The user has no pay card matching the identifier.", other.errorMessage.awaitValue()?.getContentIfNotHandled())
        // A failure sets errorMessage only, never updateEvent.
        assertNull(other.updateEvent.value)
    }

    @Test
    fun replacementFeeListsDeliveriesWithAFreeStandardOneAndShowsAWaiverAsZero() {
        // a personalized card (PB) for a lost one: a client-issued card (the default IIB) is fee-waived
        val lost = replaceViewModel(CardIssueReason.LOST, "PB").apply { accountType = CardProductType.PB.value }
        lost.getReplacementFee()
        assertNotNull(lost.feeLoadedEvent.awaitValue())
        // feeText is the fee for the chosen reason and type: $5.00 for a lost PB card.
        assertEquals("$5.00", lost.feeText.value)
        assertEquals(listOf(ReplaceCardType.NON_EXPEDITED.type, ReplaceCardType.STANDARD.type, ReplaceCardType.RUSH.type),
            lost.feeItems.map { it.type })
        // Fees line up with the delivery types above, with non-expedited at $0.00.
        assertEquals(listOf("$0.00", "$15.00", "$25.00"), lost.feeItems.map { it.fee })
        // The free non-expedited delivery is the one selected by default.
        assertEquals(ReplaceCardType.NON_EXPEDITED.type, lost.expediteType)

        val damaged = replaceViewModel(CardIssueReason.DAMAGED, "PB")
        damaged.getReplacementFee()
        assertNotNull(damaged.feeLoadedEvent.awaitValue())
        // A damaged card costs nothing even as a PB card.
        assertEquals("$0.00", damaged.feeText.value)

        val unknownType = replaceViewModel(CardIssueReason.LOST, "XX")
        unknownType.getReplacementFee()
        val message = unknownType.accountErrorEvent.awaitValue()?.getContentIfNotHandled()
        // "XX" is not one of PB, IIB or CU, so the fee call fails and emits accountErrorEvent
        // instead of feeLoadedEvent.
        assertEquals("replacementType must be <card type>To<card type> with types [PB, IIB, CU].", message)
    }

    /** A client-issued replacement takes the card the employer handed out, by its id; another id is refused. */
    @Test
    fun clientIssuedReplacementTakesTheEmployersCardByItsId() {
        val vm = replaceViewModel(CardIssueReason.LOST, "PB").apply {
            // IIB takes this path, with the employer's card given by number and id.
            accountType = CardProductType.IIB.value
            cardNumber.value = "4417 1200 0000 9002"
            cardId.value = "7100900009"
        }
        vm.replaceWithCard()
        // This id matches no unregistered card of the employer, so submitErrorEvent carries the
        // refusal.
        assertEquals("No unregistered card of your employer has the id 7100900009.",
            vm.submitErrorEvent.awaitValue()?.getContentIfNotHandled())

        // The same number with the employer's matching id is accepted.
        vm.cardId.value = "7100900002"
        vm.replaceWithCard()
        // replaced, the card is looked up by the number typed in
        awaitMain { vm.dashboardData?.cardId == "7100900002" }
        assertEquals("7100900002", vm.dashboardData?.cardId)
    }

    /** CardValidationFragment's view model with SSN, CV2, mobile phone and date of birth asked. */
    private fun validationViewModel(ssn: String, phone: String): CardValidationViewModel =
        CardValidationViewModel(repository).apply {
            fieldTypes = listOf(IdentityField.SSN, IdentityField.CV2, IdentityField.MOBILE_PHONE, IdentityField.DOB).map { it.fieldType }
            // One single-entry map per field type, in the same order and starting empty, before
            // any answer is set by index.
            fieldTypes!!.forEach { fieldValues.add(mapOf(it to "")) }
            validateField(1, "731")
            validateField(2, phone)
            // The SSN goes through ssnInput rather than validateField, and the date of birth is a
            // plain field.
            ssnInput.value = ssn
            dateOfBirth = "04/12/1990"
        }

    /** The request CardValidationBindingImpl builds for the activate button. */
    private fun activation(vm: CardValidationViewModel, pin: String) = ActivateCardRequest().apply {
        identifier = ActivateCardIdentifier().apply { cardId = CARD }
        // validationMethods is read only after prepareValidationMethods builds it from the current
        // answers.
        vm.prepareValidationMethods()
        validationDetails = ValidationDetails().apply { validationMethods = vm.validationMethods }
        pIN = pin
    }

    /**
     * accountType is left as the view model has it. Tests that need a specific one set it
     * afterwards.
     */
    private fun replaceViewModel(reason: CardIssueReason, cardType: String): ReplaceCardViewModel =
        ReplaceCardViewModelFactory(repository).create(ReplaceCardViewModel::class.java).apply {
            selectedCard.value = card
            replacementReason = reason.value
            this.cardType = cardType
        }
}
