/*
 * Shows a non-cancelable, full-screen, transparent-background dialog built in code, with a 24dp
 * spinner beside a gray message. getInstance hands out one shared dialog per context. showLoading
 * and hideLoading wrap show and hide, and log any Throwable instead of letting it reach the
 * caller. The message can be set before or after the views exist: setMessage stores it in a field
 * that onCreate reads, and also writes it into the TextView once onCreate has made it.
 */
package net.draroren.android.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.draroren.android.base.log.CallerTracer;
import net.draroren.android.base.util.DensityUtil;

public class LoadingDialog extends Dialog {
    private ProgressBar progressBar;

    private TextView messageView;

    private String message;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Color int 0 is fully transparent, so only the spinner and text are visible, not the
        // default dialog background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout layout = new LinearLayout(this.getContext());
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams llParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        progressBar = new ProgressBar(this.getContext());
        // dpToPx rounds to the nearest pixel, so at density 2.0 the spinner is 48 by 48 px. If
        // dpToPx fails it returns 0 and the spinner gets no size.
        int progressIconSize = DensityUtil.dpToPx(this.getContext(), 24);
        LinearLayout.LayoutParams pbParams =
                new LinearLayout.LayoutParams(progressIconSize, progressIconSize);


        messageView = new TextView(this.getContext());
        messageView.setTextSize(16);
        messageView.setTextColor(Color.GRAY);
        // Applies any message set through setMessage before the dialog was created. onCreate runs
        // once, at creation, so later changes reach the view through setMessage.
        messageView.setText(message);

        LinearLayout.LayoutParams txParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int pad = DensityUtil.dpToPx(this.getContext(), 5);
        txParams.setMargins(pad, pad, pad, pad);

        layout.addView(progressBar, pbParams);
        layout.addView(messageView, txParams);

        this.setContentView(layout, llParams);
        this.setCancelable(false);// 不可以用“返回键”取消
    }


    private static LoadingDialog instance = null;

    private static Context instanceContext = null;

    /**
     * One shared dialog for the context it was made with; a call with another context, such as the
     * activity that follows a finished one, makes a new dialog for it.
     */
    public static LoadingDialog getInstance(Context context) {
        // This is an identity comparison, so an equal but distinct context object also gets a new
        // dialog. The previous dialog is dropped here without being hidden or dismissed.
        if (instance == null || instanceContext != context) {
            instance = new LoadingDialog(context);
            instanceContext = context;
        }

        return instance;
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(this.message);
        }
    }

    public void showLoading(String message) {
        try {
            // setMessage runs before show so the text is in place whether onCreate reads the field
            // or the view already exists.
            setMessage(message);
            show();
        } catch (Throwable e) {
            CallerTracer.error("ymfxsdk_", LoadingDialog.class, e.getMessage());
        }
    }

    public void hideLoading() {
        try {
            // hide keeps the dialog and its views, so the next showLoading reuses them instead of
            // rebuilding the layout.
            hide();
        } catch (Throwable e) {
            CallerTracer.error("ymfxsdk_", LoadingDialog.class, e.getMessage());
        }
    }
}
