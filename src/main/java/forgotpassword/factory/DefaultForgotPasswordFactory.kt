/*
 * Returns a new CardOrderSummaryModel for every request, ignoring modelClass and casting it
 * unchecked to T.
 */
package forgotpassword.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DefaultForgotPasswordFactory: ViewModelProvider.NewInstanceFactory() {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return CardOrderSummaryModel() as T
    }


}
