package app.savings.nav

import com.belrarix.rapidpay.screen.savings.SavingsCloseFragment

class CloseSavingsDialogAction(private val fragment: SavingsCloseFragment) : () -> Unit {

    override operator fun invoke() {
        // Confirming the success dialog proceeds with a true request.
        fragment.proceed(ProceedRequest(true))
    }
}
