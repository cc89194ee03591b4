/*
 * Posts and repeatedly replaces a single notification under the id given at construction,
 * rebuilding it through show at each stage of the download. On API 26 and up it uses a
 * low-importance channel created in the constructor.
 */
package net.draroren.android.base.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import net.draroren.android.base.model.DownloadInfo;

/**
 * Shows one download in a notification: its title, the progress, then its end.
 */
public class DownloadHandler
{

	private static final String CHANNEL_ID = "ymfx_download";

	private Context context;

	private DownloadInfo info;

	private int id;

	private NotificationManager manager;

	public DownloadHandler(Context context, DownloadInfo info, int id)
	{
		this.context = context;
		this.info = info;
		this.id = id;
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist only from API 26. Creating the same channel id again for
		// each handler is allowed.
		if (Build.VERSION.SDK_INT >= 26)
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
	}

	public void onStart()
	{
		show("开始下载", 0, true);
	}

	public void onProgress(int percent, long speed)
	{
		// The speed is in bytes per second and shown as whole KB/s, e.g. 2560 gives 2KB/s.
		show(percent + "%  " + speed / 1024 + "KB/s", percent, true);
	}

	public void onSuccess(String path)
	{
		show("下载完成", 100, false);
	}

	public void onFailed(String reason)
	{
		// A percent of -1 leaves the progress bar out, so a failure shows only its reason.
		show(reason, -1, false);
	}

	private void show(String text, int percent, boolean ongoing)
	{
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL_ID)
				: new Notification.Builder(context);
		// While ongoing, the notification cannot be swiped away; the finished and failed states
		// can.
		builder.setSmallIcon(ongoing ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
				.setContentTitle(info.getTitle()).setContentText(text).setOngoing(ongoing);
		if (percent >= 0)
			builder.setProgress(100, percent, false);
		// Reusing the same id replaces the earlier notification instead of adding one.
		manager.notify(id, builder.build());
	}
}
