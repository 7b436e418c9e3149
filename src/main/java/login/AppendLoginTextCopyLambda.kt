/*
 * Opens a link built by appending the given text to the login view model's content base URL.
 */
package login

import com.belrarix.rapidpay.screen.login.LoginFragment

class AppendLoginTextCopyLambda(
    val fragment: LoginFragment,
    val text: String,
) : Function0<Unit> {

    override fun invoke() {
        fragment.openLink(fragment.loginViewModel.contentBaseUrl + text)
    }
}
