// Stand-in for the outside download library's settings of a download.
package net.youmi.android.libs.common.download.settings;

public interface DownloadSettings {

    int getTimeoutMillis();
}
