/*
 * Base for purchase requests. It holds the role placing the order, the game's callback string and
 * an item description. YMChargeInfo and YMPayInfo extend it with price fields.
 */
package net.draroren.android.base.model;

import org.json.JSONObject;

public class OrderInfo {
    /**
     * The constructor does not set this field, so it is null until setExtraData is called.
     */
    private JSONObject extraData;
    
    // 角色信息
    private YMGameRoleInfo roleInfo;

    // 游戏方支付回调串
    private String callBackInfo;
    // 商品描述
    private String desc;

    public OrderInfo(YMGameRoleInfo gameRoleInfo, String callBackInfo, String desc) {
        roleInfo = gameRoleInfo;
        this.callBackInfo = callBackInfo;
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Calls roleInfo.toString, so this throws NullPointerException when the role info is null.
        return "mCallBackInfo=\'" + callBackInfo + '\'' +
                ", mDesc=\'" + desc + '\'' +
                ", " + roleInfo.toString();
    }

    public YMGameRoleInfo getYMGameRoleInfo() {
        return roleInfo;
    }

    public void setYMGameRoleInfo(YMGameRoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public String getCallBackInfo() {
        return callBackInfo;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public JSONObject getExtraData() {
        return extraData;
    }

    public void setExtraData(JSONObject extraData) {
        this.extraData = extraData;
    }
}
