// Stand-in for the update SDK's entry point: the update service is not rebuilt, so a check only
// logs that there is none.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c {
    private static boolean a_3;

    public static void a(boolean flag) {
        a_3 = flag;
    }

    public static void a(Context context) {
        Log.i("UmengUpdate", "no update service here; update check skipped (flag " + a_3 + ")");
    }
}
