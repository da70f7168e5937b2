// Stand-in for the statistics SDK's store of cached report sections; nothing here fills them, so
// it gives them empty.
package a.a;

import android.content.Context;

public class gn {
    public static gn a(Context context) {
        return new gn();
    }

    public static gn b(Context context) {
        return new gn();
    }

    public bj a() {
        return new bj();
    }

    public bd b() {
        return new bd();
    }
}
