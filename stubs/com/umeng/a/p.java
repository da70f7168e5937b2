// Stand-in for the statistics SDK's engine behind MobclickAgent: sessions and events go into
// reports that one a.a.gy fills, and the report server, which is not rebuilt, is a log line.
package com.umeng.a;

import a.a.ev;
import a.a.gx;
import a.a.gy;
import a.a.hb;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class p {
    private Context app;
    private gy collector;

    /** One collector for the running app. */
    private gy collector(Context context) {
        if (collector == null || app != context.getApplicationContext()) {
            app = context.getApplicationContext();
            collector = new gy(app);
        }
        return collector;
    }

    /** Starts a session. */
    public void a(Context context) {
        collector(context);
        hb.a(context).edit().putString("session_id", UUID.randomUUID().toString()).commit();
    }

    /** Ends the session with its report; with no session the events stay queued on gy. */
    public void b(Context context) {
        String sessionId = hb.a(context).getString("session_id", null);
        if (sessionId == null) {
            return;
        }
        ev report = new ev(sessionId);
        collector(context).a(report);
        Log.i("MobclickAgent", "report " + report);
        hb.a(context).edit().remove("session_id").commit();
    }

    public void a(Context context, final String id, final String label, long value, int count) {
        collector(context).a(new gx() {
            @Override
            public void a(ev report, String sessionId) {
                report.a(id, label);
            }
        });
    }
}
