/*
 * ViewModel holding login state: a fixed token key, an active flag that starts true, a retry count
 * that starts at -1, and an index that starts at 0.
 */
package app.disbursement.factory;

import androidx.lifecycle.ViewModel;

public final class LoginViewModel extends ViewModel {

    public final String tokenKey;
    public boolean isActive;
    public int retryCount;
    public int selectedIndex;

    public LoginViewModel() {
        super();
        this.tokenKey = "Login_Token";
        this.isActive = true;
        this.retryCount = -1;
    }
}
