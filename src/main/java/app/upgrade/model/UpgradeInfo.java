package app.upgrade.model;

/**
 * The newest app version the server offers. versionType 3 is a forced update.
 */
public class UpgradeInfo {
    private int versionType;
    private String version;
    private int remindDays;
    private String url;
    private String packageMd5;
    private String descText;

    public int getVersionType() {
        return versionType;
    }

    public String getVersion() {
        return version;
    }

    public int getRemindDays() {
        return remindDays;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageMd5() {
        return packageMd5;
    }

    public String getDescText() {
        return descText;
    }
}
