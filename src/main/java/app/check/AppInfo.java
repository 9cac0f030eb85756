/*
 * One app entry from the check config: its display name and package name.
 */
package app.check;

public final class AppInfo {
    public String appName;
    public String packageName;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
