package net.draroren.android.base.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground off the UI thread with the parameters exactly as start was given them, then
 * onPostExecute with its result on the UI thread.
 */
public abstract class BackgroundTask {

    public void start(final Object... params) {
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground(params);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        }).start();
    }

    protected abstract Object doInBackground(Object[] params);

    protected void onPostExecute(Object result) {
    }
}
