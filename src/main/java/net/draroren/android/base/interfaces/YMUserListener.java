package net.draroren.android.base.interfaces;

import net.draroren.android.base.model.YMUser;

/**
 * Account events; params is the tag that the game passed to login or logout.
 */
public interface YMUserListener {
    public void onLoginSuccess(YMUser user, Object params);

    public void onLoginFailed(String info, Object params);

    public void onLogout(Object params);
}
