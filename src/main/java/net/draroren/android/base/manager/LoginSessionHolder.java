/*
 * Lazily created singleton holding the latest login result. handleLoginResponse stores the result
 * here before notifying the user listener, and getLoginSession returns null until a login
 * succeeds.
 */
package net.draroren.android.base.manager;

import net.draroren.android.base.model.LoginResult;

public class LoginSessionHolder {
    private static LoginSessionHolder instance = null;
    private LoginResult loginSession;

    public static LoginSessionHolder getInstance() {
        if (instance == null) {
            instance = new LoginSessionHolder();
        }
        return instance;
    }

    public LoginResult getLoginSession() {
        return loginSession;
    }

    public void setLoginSession(LoginResult loginSession) {
        this.loginSession = loginSession;
    }
}
