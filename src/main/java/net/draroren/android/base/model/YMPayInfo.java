/*
 * Payment request that adds a total amount, an item name and a count to the OrderInfo fields. The
 * total is passed in directly and kept separate from count; nothing here checks that they agree.
 */
package net.draroren.android.base.model;

public class YMPayInfo extends OrderInfo {

    private int total;
    private String itemName;
    private int count;

    public YMPayInfo(int total, String itemName, int count, YMGameRoleInfo gameRoleInfo, String callbackInfo, String desc) {
        super(gameRoleInfo, callbackInfo, desc);

        this.total = total;
        this.itemName = itemName;
        this.count = count;
    }

    @Override
    public String toString() {
        // Own fields come before the OrderInfo text, which needs a non-null role info.
        return "mTotal=" + total +
                ", mItemName=\'" + itemName + '\'' +
                ", mCount=" + count +
                ", " + super.toString();
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
