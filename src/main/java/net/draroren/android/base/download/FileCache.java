/*
 * Chooses the DiskCache used for downloads. It uses a "/fx/" directory on external storage when
 * that is available and the app's files directory otherwise. Each is kept as a lazily created
 * static instance, with -1 passed for both size limits. If the external cache can't be built, the
 * internal one is used instead.
 */
package net.draroren.android.base.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import net.youmi.android.libs.common.download.cache.DiskCache;
import net.youmi.android.libs.common.util.StorageUtils;

public class FileCache extends DiskCache
{

	private FileCache(File dirPath, long maxFileSize, long maxTotalSize)
			throws IOException
	{
		super(dirPath, maxFileSize, maxTotalSize);
	}

	private static FileCache externalInstance;

	private static FileCache internalInstance;

	public static FileCache getInstance(Context context)
	{
		FileCache ret = null;
		try
		{
			if (StorageUtils.isExternalStorageAvailable(context))
			{
				ret = getExternalInstance(context);
			} else
			{
				ret = getInternalInstance(context);
			}
		} catch (Throwable e)
		{
			// After an exception this returns whatever external instance exists, which is null if
			// none was ever created.
			ret = externalInstance;
		}
		return ret;
	}

	private static synchronized FileCache getExternalInstance(Context context)
	{
		FileCache ret = null;
		try
		{
			if (externalInstance == null)
			{
				File underPath = new File(
						Environment.getExternalStorageDirectory()
								.getAbsolutePath() + "/fx/");
				externalInstance = new FileCache(underPath, -1, -1);
			}
			ret = externalInstance;
		} catch (Throwable e)
		{
			// If building the external cache throws, the internal cache is created or reused
			// instead.
			ret = getInternalInstance(context);
		}
		return ret;
	}

	private static synchronized FileCache getInternalInstance(Context context)
	{
		FileCache ret = null;
		try
		{
			if (internalInstance == null)
			{
				File underPath = new File(context.getFilesDir()
						.getAbsolutePath());
				internalInstance = new FileCache(underPath, -1, -1);
			}
			ret = internalInstance;
		} catch (Throwable e)
		{
			// If the first creation throws, internalInstance is still null, so null is returned.
			ret = internalInstance;
		}
		return ret;
	}
}
