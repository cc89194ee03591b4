/*
 * Click handler that opens weburl in another app through an ACTION_VIEW intent started from the
 * given activity, leaving the choice of viewer to the system.
 */
package net.draroren.android.base.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BrowserDownloadClickListener implements View.OnClickListener {

    final AbstractGameSdk sdk;
    final String weburl;
    final Activity activity;

    BrowserDownloadClickListener(AbstractGameSdk sdk, String weburl, Activity activity) {
        this.sdk = sdk;
        this.weburl = weburl;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(weburl)));
    }
}
