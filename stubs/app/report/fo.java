// Stand-in for the statistics SDK's logger: writes to Android's log.
package app.report;

import android.util.Log;

public class fo {
    public static void a(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }
}
