/*
 * Appends the text directly to the view model's contentBaseUrl, with no separator, and opens the
 * result as a link.
 */
package login

import com.belrarix.rapidpay.screen.login.LoginFragment

class AppendLoginTextLambda(
    val fragment: LoginFragment,
    val text: String,
) : Function0<Unit> {

    override fun invoke() {
        fragment.openLink(fragment.loginViewModel.contentBaseUrl + text)
    }
}
