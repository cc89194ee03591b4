/*
 * Completes a demo login from the typed account. An empty field reports a failure; otherwise the
 * account is saved for the next Login dialog and a DemoUser is passed to onLoginSuccess.
 */
package net.draroren.android.demosdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;

final class LoginConfirmListener implements DialogInterface.OnClickListener {

    final EditText text;
    final Activity activity;

    LoginConfirmListener(EditText text, Activity activity) {
        this.text = text;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // With no registered user listener, nothing happens, not even saving the account.
        if (DemoIFManager.getUserListener() != null) {
            String account = text.getText().toString();
            if (TextUtils.isEmpty(account)) {
                DemoIFManager.getUserListener().onLoginFailed("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8d26\u53f7");
                return;
            }

            SharedPreferences sharedPreferences = activity.getSharedPreferences(DemoSDKManager.ACCOUNT_SP_NAME, Activity.MODE_PRIVATE);
            // apply writes to disk asynchronously, but the in-memory preferences update at once,
            // so the next Login dialog already sees the value.
            sharedPreferences.edit().putString(DemoSDKManager.ACCOUNT_SP_KEY, account).apply();
            // Timestamp 0 and the fixed string "sign" are placeholders, so the user object carries
            // no verification data.
            DemoUser user = new DemoUser(account, 0, "sign");
            DemoIFManager.getUserListener().onLoginSuccess(user);
        }
    }
}
