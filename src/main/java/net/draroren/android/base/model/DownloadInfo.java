package net.draroren.android.base.model;

/**
 * An update that the SDK server announced: where to download it and how to describe it.
 */
public class DownloadInfo {
    private String msg;
    private int type;
    private boolean force;
    private String url;
    private String weburl;
    private String title;
    private String description;
    private String version;

    public DownloadInfo(String msg, int type, boolean force, String url, String weburl, String title, String description, String version) {
        this.msg = msg;
        this.type = type;
        this.force = force;
        this.url = url;
        this.weburl = weburl;
        this.title = title;
        this.description = description;
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
