// Stand-in for the statistics SDK's stored state, in the app's shared preferences.
package a.a;

import android.content.Context;
import android.content.SharedPreferences;

public class hb {
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("statistics_state", Context.MODE_PRIVATE);
    }
}
