package net.draroren.android.base.log;

import net.youmi.android.libs.common.log.Logger;

public class CallerTracer extends Logger
{
	public static synchronized String currentMethodName()
	{
		String ret = "ErrorMethodName";
		try
		{
			// a Throwable's trace begins at this method on every runtime, so index 1 is its caller
			ret = new Throwable().getStackTrace()[1].getMethodName();
		} catch (Throwable e)
		{
		}
		return ret;
	}
}
