/*
 * Static entry points that pass page resume, pause and event calls to one shared p. onResume logs
 * a null context and skips it. The labelled onEvent logs and drops an event with a null or empty
 * label. The unlabelled onEvent always passes a null label with -1 and 1.
 */
package com.umeng.analytics;

import app.report.fo;
import com.umeng.a.p;

import android.content.Context;
import android.text.TextUtils;

public class MobclickAgent {
    private static final p engine = new p();

    public static void onResume(Context context) {
        if (context == null) {
            fo.b("MobclickAgent", "unexpected null context in onResume");
        } else {
            engine.a(context);
        }
    }

    public static void onPause(Context context) {
        engine.b(context);
    }

    public static void onEvent(Context context, String str) {
        engine.a(context, str, null, -1L, 1);
    }

    public static void onEvent(Context context, String str, String label) {
        if (TextUtils.isEmpty(label)) {
            fo.a("MobclickAgent", "label is null or empty");
        } else {
            engine.a(context, str, label, -1L, 1);
        }
    }
}
