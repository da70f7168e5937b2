// Stand-in for the statistics SDK's settings. Nothing in the app sets them, so they keep null
// and 0; the app key and channel come from the manifest's meta-data, where the app names none.
package com.umeng.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

public class a_2 {
    public static String a_3;
    public static String b;
    public static int c;
    public static Location f;
    public static int g;
    public static String h;
    public static String i;

    public static String a(Context context) {
        return metaData(context, "APPKEY");
    }

    public static String b(Context context) {
        return metaData(context, "CHANNEL");
    }

    private static String metaData(Context context, String key) {
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return data == null ? null : data.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
