/*
 * Forwards the download library's listener events to one DownloadHandler per download. Each event
 * looks its handler up through getHandler. getHandler caches handlers by task URL and creates one
 * only when DownloadManager.findInfo knows that URL. Every exception is swallowed, so no event
 * ever throws back into the library. On failure, the message passed to the handler is chosen from
 * network and storage checks.
 */
package net.draroren.android.base.download;

import android.content.Context;

import java.util.HashMap;

import net.draroren.android.base.model.DownloadInfo;
import net.youmi.android.libs.common.download.listener.ApkDownloadListener;
import net.youmi.android.libs.common.download.task.ApkDownloadTask;
import net.youmi.android.libs.common.network.NetworkUtils;
import net.youmi.android.libs.common.util.StorageUtils;

class DownloadCallback implements ApkDownloadListener
{

	private Context appContext;

	private DownloadManager manager;

	/**
	 * Maps a task URL to its handler; entries are only ever added, never removed, in this class.
	 */
	private HashMap tasks;

	DownloadCallback(Context context, DownloadManager manager)
	{
		tasks = new HashMap();

		appContext = context.getApplicationContext();
		this.manager = manager;
	}

	@Override
	public void onApkDownloadBeforeStart_FileLock(ApkDownloadTask param)
	{
	}

	@Override
	public void onApkDownloadStart(ApkDownloadTask param)
	{
		try
		{
			DownloadHandler handler = getHandler(param);
			if (handler != null)
				handler.onStart();
		} catch (Throwable e)
		{
		}
	}

	@Override
	public void onApkDownloadProgressUpdate(ApkDownloadTask param,
			long totalSize, long downloaded, int percent, long speed)
	{

		try
		{
			DownloadHandler handler = getHandler(param);
			if (handler != null)
			{
				handler.onProgress(percent, speed);
			}
		} catch (Throwable e)
		{
		}
	}

	@Override
	public void onApkDownloadSuccess(ApkDownloadTask param)
	{
		try
		{
			DownloadHandler handler = getHandler(param);
			// Success is reported only when the stored file exists, and the handler gets that
			// file's path.
			if ((handler != null) && (param.getStoreFile() != null)
					&& (param.getStoreFile().exists()))
				handler.onSuccess(param.getStoreFile().getPath());
		} catch (Throwable e)
		{
		}
	}

	@Override
	public void onApkDownloadFailed(ApkDownloadTask param)
	{
		try
		{
			DownloadHandler handler = getHandler(param);
			if (handler != null)
			{
				// Without network the handler gets the network-error text; with network, an
				// unknown total length (≤ 0) is treated as 10485760 bytes (10 MiB). If that much
				// space is free the cannot-connect text is used, otherwise the storage-full text.
				if (NetworkUtils.isNetworkAvailable(appContext))
				{
					long size = param.getTotalLength();
					if (size <= 0L)
						size = 10485760L;

					if (StorageUtils.hasEnoughSpace(appContext, size))
						handler.onFailed("无法连接");
					else
						handler.onFailed("存储空间不足");
				} else
				{
					handler.onFailed("网络异常");
				}
			}
		} catch (Throwable e)
		{
		}
	}

	@Override
	public void onApkDownloadStop(ApkDownloadTask param)
	{
	}

	private DownloadHandler getHandler(ApkDownloadTask param)
	{
		DownloadHandler handler = null;
		try
		{
			if ((manager == null) || (param == null))
				return handler;
			String key = param.getUrl();
			if (key == null)
				return handler;
			// Once a URL is cached, findInfo is no longer consulted, so the handler keeps its
			// DownloadInfo even after DownloadManager has dropped it.
			if (tasks.containsKey(key))
			{
				handler = (DownloadHandler) tasks.get(key);
			} else
			{
				DownloadInfo info = manager.findInfo(param);
				if (info == null)
				{
					return handler;
				} else
				{
					// The handler is built with the task-id hash from hashOf alongside the
					// registered info.
					handler = new DownloadHandler(appContext, info,
							hashOf(param));
					tasks.put(key, handler);
				}
			}
		} catch (Throwable e)
		{
			handler = null;
		}
		return handler;
	}

	/**
	 * Returns 0 for a null task, otherwise the hashCode of the task id.
	 */
	public static int hashOf(ApkDownloadTask param)
	{
		int ret = 0;
		if (param != null)
		{
			ret = param.getTaskId().hashCode();
		}
		return ret;
	}
}
