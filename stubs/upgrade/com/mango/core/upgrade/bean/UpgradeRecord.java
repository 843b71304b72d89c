// Stand-in for the vendor upgrade module's UpgradeRecord (com.mango.core, not in the tree): how often the
// upgrade dialog was shown for a version, and when last.
package com.mango.core.upgrade.bean;

public class UpgradeRecord {
    private String version;
    private int count;
    private long showTime;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
