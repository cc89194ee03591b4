/*
 * Stands in for a payment and account SDK using plain dialogs. Each entry point builds an
 * AlertDialog whose buttons and cancel handler are small listener classes; they forward the choice
 * either to the listener registered in DemoIFManager or to one passed in by the caller. Login
 * pre-fills the last account saved in SharedPreferences, and LoginConfirmListener writes it back
 * under the same file name and key. ShowFloatBar and HideFloatBar share the static btn_Logout and
 * isShow, so at most one floating logout button is attached at a time.
 */
package net.draroren.android.demosdk;

import static android.content.Context.WINDOW_SERVICE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.draroren.android.base.util.DensityUtil;

public class DemoSDKManager {

    /**
     * Preference file name and key shared with LoginConfirmListener, which stores the last entered
     * account under them.
     */
    static final String ACCOUNT_SP_NAME = "DemoAccount";

    static final String ACCOUNT_SP_KEY = "account";

    /**
     * True while btn_Logout is attached to the window manager, so HideFloatBar removes it only
     * once and ShowFloatBar can replace it.
     */
    private static boolean isShow = false;
    //logout floatbar
    private static Button btn_Logout ;

    /**
     * PaySuccessListener reports SUCCESS; the fail button and cancelling carry the same order id
     * and amount to their own listeners. A button click dismisses the dialog without cancelling
     * it, so the cancel listener runs only for Back or an outside touch.
     */
    public static void Pay(Activity activity, String message, String cpOrderId, int amount){
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage(message);
        builder.setPositiveButton("Pay Success", new PaySuccessListener(cpOrderId, amount));
        builder.setNegativeButton("Pay Fail", new PayFailListener(cpOrderId, amount));
        builder.setOnCancelListener(new PayCancelListener(cpOrderId, amount));
        builder.show();
    }

    public static void Login(final Activity activity){
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setGravity(Gravity.CENTER);

        EditText editText = new EditText(activity);
        editText.setHint("");
        editText.setSingleLine();
        editText.setWidth(DensityUtil.dpToPx(activity, 300));

        String account = "";
        // Any error reading preferences is swallowed, so the dialog still opens, with an empty
        // field.
        try {
            SharedPreferences sharedPreferences = activity.getSharedPreferences(ACCOUNT_SP_NAME, Activity.MODE_PRIVATE);
            if (sharedPreferences != null) {
                account = sharedPreferences.getString(ACCOUNT_SP_KEY, "");
            }
        } catch (Throwable ignored) {
        }
        editText.setText(account);
        linearLayout.addView(editText);
        builder.setView(linearLayout);

        builder.setTitle("");
        // The confirm listener holds the EditText itself, so it reads whatever is typed when the
        // button is pressed, not the pre-filled value.
        builder.setPositiveButton("Login Success", new LoginConfirmListener(editText, activity));
        builder.setNegativeButton("Login Fail", new LoginFailListener());
        // Back or an outside touch reports onLoginFailed with reason LoginCancel.
        builder.setOnCancelListener(new LoginCancelListener());
        builder.show();
    }

    /**
     * Logs out without showing a dialog by telling the registered user listener directly; the
     * activity argument is not used.
     */
    public static void Logout(Activity activity){
        if (DemoIFManager.getUserListener() != null) {
            DemoIFManager.getUserListener().onLogout();
        }
    }

    /**
     * Logout notifies the user listener, while Close only dismisses the dialog.
     */
    public static void showUserCenter(Activity activity){
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("\u8fd9\u91cc\u662f\u8d26\u6237\u4e2d\u5fc3");
        builder.setPositiveButton("Logout", new LogoutConfirmListener());
        builder.setNegativeButton("Close", new DialogDismissListener());
        builder.show();
    }

    /**
     * Shows a message with an OK button that only dismisses it; nothing is reported back.
     */
    public static void realnameRegister(Activity activity) {
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("\u586b\u5199\u771f\u5b9e\u59d3\u540d\u548c\u8eab\u4efd\u8bc1\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1");
        builder.setPositiveButton("OK", new RealnameDismissListener());
        builder.show();
    }

    /**
     * No cancel listener is set, so closing this dialog with Back reports nothing to
     * queryListener.
     */
    public static void antiAddictionQuery(Activity activity, DemoAntiAddictionQueryListener queryListener) {
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("");
        builder.setNegativeButton("Not Verified", new AntiAddictionNegativeListener(queryListener));
        builder.setNeutralButton("Minor", new AntiAddictionNeutralListener(queryListener));
        builder.setPositiveButton("Adult", new AntiAddictionPositiveListener(queryListener));
        builder.show();
    }

    /**
     * Cancelling is routed to the same ExitContinueListener class as the Continue button, so both
     * end in onContinue.
     */
    public static void Exit(Activity activity, DemoExitListener exitListener) {
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setTitle("\u6e20\u9053SDK\u9000\u51fa\u754c\u9762");
        builder.setMessage("\u786e\u5b9a\u8981\u9000\u51fa\u6e38\u620f\u5417\uff1f");
        builder.setPositiveButton("Exit", new ExitConfirmListener(exitListener));
        builder.setNegativeButton("Continue", new ExitContinueListener(exitListener));
        builder.setOnCancelListener(new ExitContinueListener(exitListener));
        builder.show();
    }

    public static void ShowFloatBar(Activity activity) {
        // Removing any previous button first keeps repeated calls from stacking buttons.
        HideFloatBar(activity);
        // The button is built on the application context, so it does not hold a reference to the
        // activity.
        btn_Logout = new Button(activity.getApplicationContext());
        btn_Logout.setText("Logout");
        btn_Logout.setOnClickListener(new LogoutClickListener());

        WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // This window type draws above other apps' windows and needs the SYSTEM_ALERT_WINDOW
        // permission.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.TRANSLUCENT;
        // NOT_FOCUSABLE keeps key input going to the game, and NOT_TOUCH_MODAL lets touches
        // outside the button pass to windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // With TOP|LEFT gravity, x and y are offsets from the top-left corner, so the button sits
        // at the left edge, 100 pixels down.
        params.gravity = Gravity.TOP| Gravity.LEFT;

        params.x = 0;
        params.y = 100;

        windowManager.addView(btn_Logout, params);
        isShow = true;
    }

    /**
     * Uses the application context's WindowManager, the same one that added the button, and does
     * nothing when no button is showing.
     */
    public static void HideFloatBar(Activity activity){
        if (isShow==true){
            WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(WINDOW_SERVICE);
            windowManager.removeView(btn_Logout);
            isShow=false;
        }
    }
    /**
     * Same dialog shape as Pay, with charge listeners carrying the order id and amount.
     */
    public static void Charge(final Activity activity, String message, final String cpOrderId ,final int amount){
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage(message);
        builder.setPositiveButton("Charge Success", new ChargeSuccessListener(cpOrderId, amount));
        builder.setNegativeButton("Charge Fail",new ChargeFailListener(cpOrderId, amount));
        builder.setOnCancelListener(new ChargeCancelListener(cpOrderId, amount));
        builder.show();
    }

}
