/*
 * Immutable login outcome: a result code, the signed-in YMUser and a JSONObject of extra
 * parameters, all set once in the constructor.
 */
package net.draroren.android.base.model;

import org.json.JSONObject;

public class LoginResult {
    private int code;           // 操作结果
    private YMUser user;

    private JSONObject extras;  // 其他参数

    public LoginResult(int code, YMUser user, JSONObject extras) {
        this.code = code;
        this.user = user;
        this.extras = extras;
    }

    public int getCode() {
        return code;
    }

    public YMUser getUser() {
        return user;
    }
}
