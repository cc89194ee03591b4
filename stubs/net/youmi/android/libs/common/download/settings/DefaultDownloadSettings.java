// Stand-in for the outside download library's default settings.
package net.youmi.android.libs.common.download.settings;

public class DefaultDownloadSettings implements DownloadSettings {

    private static final DefaultDownloadSettings INSTANCE = new DefaultDownloadSettings();

    public static DefaultDownloadSettings getInstance() {
        return INSTANCE;
    }

    @Override
    public int getTimeoutMillis() {
        return 15000;
    }
}
