package com.umeng.a;

import app.report.fo;

import android.content.Context;
import android.text.TextUtils;

/**
 * Static entry points that forward to one shared p instance.
 */
public class f {
    private static final p a_3 = new p();

    public static void onResume(Context context) {
        // A null context is logged and dropped rather than passed on.
        if (context == null) {
            fo.b("MobclickAgent", "unexpected null context in onResume");
        } else {
            a_3.a(context);
        }
    }

    public static void a(Context context) {
        a_3.b(context);
    }

    public static void a(Context context, String str) {
        // With no label, the forwarded call gets null, -1L and 1.
        a_3.a(context, str, null, -1L, 1);
    }

    public static void a(Context context, String str, String label) {
        // An empty or null label is rejected, and no event is forwarded.
        if (TextUtils.isEmpty(label)) {
            fo.a("MobclickAgent", "label is null or empty");
        } else {
            a_3.a(context, str, label, -1L, 1);
        }
    }
}
