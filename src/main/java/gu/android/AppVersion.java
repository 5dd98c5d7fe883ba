/*
 * Mutable static version fields whose values match the build configuration's code and name.
 */
package gu.android;

public final class AppVersion {
    //! バージョン番号 - Version Number
    public static int versionCode = 200;
    public static String versionName = "2.0.0";
    public static long time = 1740635322867l;

    public static String vid = "54";
}
