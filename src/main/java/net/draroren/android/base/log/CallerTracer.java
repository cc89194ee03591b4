package net.draroren.android.base.log;

import net.youmi.android.libs.common.log.Logger;

public class CallerTracer extends Logger
{
	public static synchronized String currentMethodName()
	{
		String ret = "ErrorMethodName";
		try
		{
			// index 3 is the method that called the caller of this method
			ret = Thread.currentThread().getStackTrace()[3].getMethodName();
		} catch (Throwable e)
		{
		}
		return ret;
	}
}
