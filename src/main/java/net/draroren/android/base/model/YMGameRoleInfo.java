/*
 * Mutable record of a player's game role: id, name, level, in-game balance, server id and name,
 * partition name and VIP value, all settable after construction. Level and VIP are strings while
 * balance is an int, so callers pass them in those forms. toString renders every field as
 * name=value pairs, and the toString of each OrderInfo subclass includes that text.
 */
package net.draroren.android.base.model;

public class YMGameRoleInfo {
    /**
     * These are three distinct int codes; nothing in this class reads them.
     */
    public final static int AT_LOGIN_GAME = 1;

    public final static int AT_LEVEL_UP = 2;

    public final static int AT_CREATE_ROLE = 3;

    private String roleId;
    private String roleName;
    private String roleLevel;

    private int balance;

    private String svrid;
    private String svrName;
    private String partName;

    private String vip;


    /**
     * Arguments go to fields in the order shown. svrid, svrName and partName are all strings, so
     * swapping them compiles without error.
     */
    public YMGameRoleInfo(String roleId, String roleName, String roleLevel, int balance, String svrid, String svrName, String partName, String vip) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.balance = balance;
        this.svrid = svrid;
        this.svrName = svrName;
        this.partName = partName;
        this.vip = vip;
    }

    @Override
    public String toString() {
        // For roleId "r1" and balance 10, the text starts mRoleId='r1', ..., mBalance=10. Strings
        // are quoted, the int is bare, and null strings print as 'null'.
        return "mRoleId=\'" + roleId + '\'' +
                ", mRoleName=\'" + roleName + '\'' +
                ", mRoleLevel=\'" + roleLevel + '\'' +
                ", mBalance=" + balance +
                ", mSvrid=\'" + svrid + '\'' +
                ", mSvrName=\'" + svrName + '\'' +
                ", mPartName=\'" + partName + '\'' +
                ", mVIP=\'" + vip + '\'';
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getSvrid() {
        return svrid;
    }

    public void setSvrid(String svrid) {
        this.svrid = svrid;
    }

    public String getSvrName() {
        return svrName;
    }

    public void setSvrName(String svrName) {
        this.svrName = svrName;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getVIP() {
        return vip;
    }

    public void setVIP(String vip) {
        this.vip = vip;
    }
}
