// Stand-in for the statistics SDK's builder of the r section; nothing here fills it, so it is
// empty.
package a.a;

import android.content.Context;

public class hd {
    public static r a(Context context) {
        return new r();
    }
}
