/*
 * Singleton download manager built on BaseDownloadManager. register stores a DownloadInfo by URL
 * and starts the download once for each URL. The entry is removed when a download fails, stops or
 * succeeds, so the same URL can be registered again after that. A finished download is passed to
 * ApkUtils.install. The constructor attaches a DownloadCallback, which reads infoMap through
 * findInfo to route events to handlers.
 */
package net.draroren.android.base.download;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.draroren.android.base.model.DownloadInfo;
import net.youmi.android.libs.common.download.BaseDownloadManager;
import net.youmi.android.libs.common.download.cache.DiskCache;
import net.youmi.android.libs.common.download.settings.DefaultDownloadSettings;
import net.youmi.android.libs.common.download.settings.DownloadSettings;
import net.youmi.android.libs.common.download.task.ApkDownloadTask;
import net.youmi.android.libs.common.apk.ApkUtils;

public class DownloadManager extends BaseDownloadManager
{

	/**
	 * Holds the URL-to-DownloadInfo entries of downloads that are still in progress.
	 */
	private Map infoMap;

	private DownloadCallback callback;

	private static DownloadManager instance;

	public static synchronized DownloadManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new DownloadManager(context);
		}
		return instance;
	}

	public DownloadManager(Context context)
	{
		super(context);
		infoMap = new HashMap();
		// The callback is created after super(context) so that getContext() returns the base
		// class's context.
		callback = new DownloadCallback(getContext(), this);

		addListener(this.callback);
	}

	@Override
	protected DiskCache getFileCache(ApkDownloadTask param)
	{
		// The cache directory is chosen again on each call, so it follows changes in external
		// storage availability.
		return FileCache.getInstance(context);
	}

	@Override
	protected DownloadSettings getDownloadSettings()
	{
		return DefaultDownloadSettings.getInstance();
	}

	@Override
	protected void onDownloadBeforeStart(ApkDownloadTask param)
	{
	}

	@Override
	protected void onDownloadStart(ApkDownloadTask param)
	{
	}

	@Override
	protected void onDownloadFailed(ApkDownloadTask param)
	{
		try
		{
			// Removing the entry lets register accept this URL again.
			infoMap.remove(param.getUrl());
		} catch (Exception e)
		{
		}
	}

	@Override
	protected void onDownloadStopped(ApkDownloadTask param)
	{
		try
		{
			infoMap.remove(param.getUrl());
		} catch (Exception e)
		{
		}
	}

	@Override
	protected void onDownloadProgress(ApkDownloadTask param)
	{
	}

	@Override
	protected void onDownloadSuccess(ApkDownloadTask param)
	{
		try
		{
			infoMap.remove(param.getUrl());
			// Any exception, such as a null store file, is swallowed after the entry has been
			// removed.
			ApkUtils.install(context, param.getStoreFile().getAbsolutePath());
		} catch (Exception e)
		{
		}
	}

	public void register(DownloadInfo info)
	{
		try
		{
			if ((info != null) && (!TextUtils.isEmpty(info.getUrl())))
			{
				String key = info.getUrl();
				// A URL already in flight is ignored, so no second startDownload is issued for it.
				if (!infoMap.containsKey(key))
				{
					infoMap.put(key, info);
					startDownload(info.getUrl());
				}
			}
		} catch (Exception e)
		{
		}
	}

	public DownloadInfo findInfo(ApkDownloadTask param)
	{
		DownloadInfo info = null;
		// A null task or an empty URL yields null, which makes DownloadCallback.getHandler return
		// no handler.
		if ((param != null) && (!TextUtils.isEmpty(param.getUrl())))
		{
			info = (DownloadInfo) infoMap
					.get(param.getUrl());
		}
		return info;
	}
}
