/*
 * Holder for a logged-in user's open id, timestamp and sign, handed to
 * DemoUserListener.onLoginSuccess; LoginConfirmListener fills them with the typed account, 0 and a
 * fixed string.
 */
package net.draroren.android.demosdk;

public class DemoUser {

    private String mOpenId;

    private int mTs;

    private String sign;

    public DemoUser(String mOpenId, int mTs, String sign) {
        this.mOpenId = mOpenId;
        this.mTs = mTs;
        this.sign = sign;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getSign() {
        return sign;
    }

    public int getTs() {
        return mTs;
    }

    public void setOpenId(String mOpenId) {
        this.mOpenId = mOpenId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTs(int mTs) {
        this.mTs = mTs;
    }
}
