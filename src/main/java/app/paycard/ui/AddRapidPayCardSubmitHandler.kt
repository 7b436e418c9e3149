/*
 * On a submit event with unhandled content, launches a coroutine in the add-card view model's
 * viewModelScope that runs FetchAccountDetailsCoroutine built with that view model.
 */
package app.paycard.ui

import androidx.lifecycle.viewModelScope
import app.paycard.viewmodel.FetchAccountDetailsCoroutine
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment
import kotlinx.coroutines.launch

class AddRapidPayCardSubmitHandler(private val fragment: AddRapidPayCardFragment) :
    Function1<Event<Unit>, Unit> {
    override fun invoke(p1: Event<Unit>) {
        p1.getContentIfNotHandled()?.also {
            fragment.addRapidPayCardViewModel.apply {
                // Here this@apply is the view model, not the coroutine scope; launch returns at
                // once, so invoke does not wait for the fetch to finish.
                viewModelScope.launch { FetchAccountDetailsCoroutine(this@apply)() }
            }
        }
    }
}
