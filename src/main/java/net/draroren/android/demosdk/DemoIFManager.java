/*
 * Static holder for the game's pay and user listeners, which the dialog listeners read when a
 * button is clicked. Either may be null, so readers such as PaySuccessListener and
 * LoginConfirmListener check before calling.
 */
package net.draroren.android.demosdk;

public class DemoIFManager {

    private static DemoPayListener mPayListener;

    private static DemoUserListener mUserListener;

    public static DemoPayListener getPayListener() {
        return mPayListener;
    }

    public static DemoUserListener getUserListener() {
        return mUserListener;
    }


    public static void setPayListener(DemoPayListener payListener) {
        mPayListener = payListener;
    }

    public static void setUserListener(DemoUserListener userListener) {
        mUserListener = userListener;
    }
}
