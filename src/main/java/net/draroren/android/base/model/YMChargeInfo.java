/*
 * Charge request that adds an item name, a unit price and a default count to the OrderInfo fields.
 * No total is stored or computed from these values.
 */
package net.draroren.android.base.model;

public class YMChargeInfo extends OrderInfo {
    private String itemName;

    private int unitPrice;

    private int defaultCount;

    public YMChargeInfo(String itemName, int unitPrice, int defaultCount, YMGameRoleInfo info, String callbackInfo, String desc) {
        super(info, callbackInfo, desc);
        this.itemName = itemName;
        this.unitPrice = unitPrice;
        this.defaultCount = defaultCount;
    }

    @Override
    public String toString() {
        // Lists this class's fields first, then the OrderInfo text, so the role info must also be
        // non-null here.
        return "mItemName=\'" + itemName + '\'' + ", mUnitPrice=" + unitPrice + ", mDefaultCount=" + defaultCount + ", " + super.toString();
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getDefaultCount() {
        return defaultCount;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }
}
