package a.a;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the sections of an outgoing report. Pending listeners and one pending f are held until a
 * report with a session id arrives; the c, d and e_2 sections are built once per instance and
 * reused.
 */
public class gy {
    private List a_3 = new ArrayList();
    private f b_2 = null;
    private l c = null;
    private x d = null;
    private ch e_2 = null;
    private Context f = null;

    public gy(Context context) {
        this.f = context;
    }

    private void a(Context context) {
        try {
            // Any exception aborts the remaining setters, and the partly filled c is still cached
            // by b() and never refilled.
            this.c.a(com.umeng.a.a_2.a(context));
            this.c.e(com.umeng.a.a_2.b(context));
            if (!(com.umeng.a.a_2.a_3 == null || com.umeng.a.a_2.b == null)) {
                this.c.f(com.umeng.a.a_2.a_3);
                this.c.g(com.umeng.a.a_2.b);
            }
            this.c.c(fn.o(context));
            this.c.a(ei.ANDROID);
            this.c.d("5.2.3");
            this.c.b(fn.b(context));
            // Throws NumberFormatException if fn.a does not return a number, which skips the lines
            // below.
            this.c.a(Integer.parseInt(fn.a(context)));
            // When a_2.c is 1, the version string set above is overwritten.
            if (com.umeng.a.a_2.c == 1) {
                this.c.b(com.umeng.a.a_2.c);
                this.c.d("5.2.3.1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void b(Context context) {
        try {
            this.d.e(fn.a());
            this.d.a(fn.c(context));
            this.d.b(fn.d(context));
            this.d.c(fn.k(context));
            this.d.d(Build.MODEL);
            this.d.f("Android");
            this.d.g(Build.VERSION.RELEASE);
            int[] resolution = fn.l(context);
            if (resolution != null) {
                // The elements go in reverse order: index 1 first, then index 0.
                this.d.a(new dw(resolution[1], resolution[0]));
            }
            if (com.umeng.a.a_2.e != null) {
                String value = com.umeng.a.a_2.d;
            }
            this.d.h(Build.BOARD);
            this.d.i(Build.BRAND);
            this.d.a(Build.TIME);
            this.d.j(Build.MANUFACTURER);
            this.d.k(Build.ID);
            this.d.l(Build.DEVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void c(Context context) {
        try {
            String[] networkAccessMode = fn.e(context);
            String access = networkAccessMode[0];
            String operator = networkAccessMode[1];
            if ("Wi-Fi".equals(access)) {
                this.e_2.a(e.ACCESS_TYPE_WIFI);
            } else if ("2G/3G".equals(access)) {
                this.e_2.a(e.ACCESS_TYPE_2G_3G);
            } else {
                this.e_2.a(e.ACCESS_TYPE_UNKNOWN);
            }
            // An empty operator string is left unset instead of being stored.
            if (!"".equals(operator)) {
                this.e_2.d(operator);
            }
            this.e_2.c(fn.m(context));
            String[] phoneIMEIandIMSI = fn.i(context);
            // Index 0 goes to b and index 1 to a; keep this pairing if fn.i changes.
            this.e_2.b(phoneIMEIandIMSI[0]);
            this.e_2.a(phoneIMEIandIMSI[1]);
            this.e_2.a(fn.h(context));
            // Cell info is attached only if at least one of these four values is set.
            if (!(com.umeng.a.a_2.g == 0 && com.umeng.a.a_2.f == null && com.umeng.a.a_2.h == null
                    && com.umeng.a.a_2.i == null)) {
                fb cellInfo = new fb();
                cellInfo.a(com.umeng.a.a_2.g);
                cellInfo.a(com.umeng.a.b.a(com.umeng.a.a_2.f));
                cellInfo.a(com.umeng.a.a_2.h);
                cellInfo.b(com.umeng.a.a_2.i);
                this.e_2.a(cellInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String h() {
        return hb.a(this.f).getString("session_id", null);
    }

    /**
     * Counts queued listeners plus one if an f is pending.
     */
    public synchronized int a() {
        int count;
        count = this.a_3.size();
        if (this.b_2 != null) {
            count++;
        }
        return count;
    }

    public void a(ev report) {
        String sessionId = h();
        // With no stored session id nothing is sent, and listeners and the pending f stay queued
        // for a later call.
        if (sessionId != null) {
            synchronized (this) {
                // Each listener is told once, then dropped, so a listener never sees two reports.
                for (gx listener : (List<gx>) this.a_3) {
                    listener.a(report, sessionId);
                }
                this.a_3.clear();
                if (this.b_2 != null) {
                    report.a(this.b_2);
                    this.b_2 = null;
                }
            }
            // These run outside the lock; b(), c() and d() lock on their own.
            report.a(b());
            report.a(c());
            report.a(d());
            report.a(g());
            report.a(e());
            report.a(f());
        }
    }

    public synchronized void a(f info) {
        this.b_2 = info;
    }

    public synchronized void a(gx listener) {
        this.a_3.add(listener);
    }

    /**
     * Built and filled only on the first call. Later calls return the same object even if filling
     * failed part way.
     */
    public synchronized l b() {
        if (this.c == null) {
            this.c = new l();
            a(this.f);
        }
        return this.c;
    }

    public synchronized x c() {
        if (this.d == null) {
            this.d = new x();
            b(this.f);
        }
        return this.d;
    }

    public synchronized ch d() {
        if (this.e_2 == null) {
            this.e_2 = new ch();
            c(this.f);
        }
        return this.e_2;
    }

    /**
     * Returns null on any failure; callers must allow for a missing section.
     */
    public bj e() {
        try {
            return gn.b(this.f).a();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public bd f() {
        try {
            return gn.a(this.f).b();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike e() and f(), a failure yields an empty r instead of null.
     */
    public r g() {
        try {
            return hd.a(this.f);
        } catch (Exception e) {
            e.printStackTrace();
            return new r();
        }
    }
}
