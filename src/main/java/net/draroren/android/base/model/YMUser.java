/*
 * Mutable holder for a logged-in user: open id, session, token, channel SDK name and channel
 * nickname, each settable after construction.
 */
package net.draroren.android.base.model;

public class YMUser {

    private String openId;
    private String session;
    private String token;
    private String sdkName;   // 渠道名称(如果有)
    private String chnUserName;   // 渠道昵称(如果有)

    /**
     * Leaves every field null, so callers fill them through the setters.
     */
    public YMUser() {
    }

    public YMUser(String openId, String session, String token, String sdkName, String chnUserName) {
        this.openId = openId;
        this.session = session;
        this.token = token;
        this.sdkName = sdkName;
        this.chnUserName = chnUserName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSDKName() {
        return sdkName;
    }

    public void setSDKName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getChnUserName() {
        return chnUserName;
    }

    public void setChnUserName(String chnUserName) {
        this.chnUserName = chnUserName;
    }
}
