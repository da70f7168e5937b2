// Stand-in for the statistics SDK's device facts: each is read from Android, and is "" where
// Android gives nothing without a permission that the app does not ask for.
package a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class fn {
    public static String o(Context context) {
        return context.getPackageName();
    }

    public static String b(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static String a(Context context) throws PackageManager.NameNotFoundException {
        return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
    }

    public static String a() {
        return Build.CPU_ABI;
    }

    public static String c(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The MAC address needs ACCESS_WIFI_STATE. */
    public static String d(Context context) {
        return "";
    }

    public static String k(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }

    public static int[] l(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    /** The access type ("Wi-Fi", "2G/3G" or "") and the operator's name. */
    public static String[] e(Context context) {
        String access = "";
        try {
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                access = "Wi-Fi";
            } else if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                access = "2G/3G";
            }
        } catch (SecurityException noNetworkStatePermission) {
        }
        String operator = telephony(context).getNetworkOperatorName();
        return new String[] {access, operator == null ? "" : operator};
    }

    public static String m(Context context) {
        return telephony(context).getNetworkCountryIso();
    }

    /** IMEI and IMSI need READ_PHONE_STATE. */
    public static String[] i(Context context) {
        return new String[] {"", ""};
    }

    public static boolean h(Context context) {
        return telephony(context).isNetworkRoaming();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
