package app.billpay

import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment

class RecurringPaymentTwoFactorHandler(private val fragment: RecurringPaymentFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(needToShowTwoFactorAuth: Boolean) {
        if (needToShowTwoFactorAuth) {
            // The dialog opens only when the flag is true; false does nothing. The request is
            // one-off: it is cleared, so a rebuilt view does not ask again.
            fragment.recurringPaymentViewModel.isSaving.value = false
            fragment.openTwoFactorAuthDialog(null,true, RecurringPaymentRefreshAction(fragment))
        }
    }
}
