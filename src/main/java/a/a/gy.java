/*
 * Adds sections to an outgoing ev report, but only when a "session_id" string is stored; otherwise
 * a(ev) leaves the report and all waiting items untouched. The first report that passes that check
 * consumes the registered gx listeners and the pending f, under the instance lock. b(), c() and
 * d() fill the app, device and network sections once and return the same objects afterwards, while
 * e(), f() and g() ask their sources again on every call.
 */
package a.a;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the sections of an outgoing report. Pending listeners and one pending f are held until a
 * report with a session id arrives; the app, device and network sections are built once per
 * instance and reused.
 */
public class gy {
    /**
     * Each registration is called once, by the next report with a session id, and then removed;
     * adding the same listener twice calls it twice.
     */
    private List<gx> listeners = new ArrayList<gx>();
    /**
     * Holds one value only: a second a(f) before a report replaces the first.
     */
    private f pending = null;
    private l app = null;
    private x device = null;
    private ch network = null;
    private Context context = null;

    public gy(Context context) {
        this.context = context;
    }

    private void fillApp(Context context) {
        try {
            // Any exception aborts the remaining setters, and the partly filled app is still cached
            // by b() and never refilled.
            this.app.a(com.umeng.a.a_2.a(context));
            this.app.e(com.umeng.a.a_2.b(context));
            // The two values are copied only as a pair; if either is null, neither f nor g is set.
            if (!(com.umeng.a.a_2.a_3 == null || com.umeng.a.a_2.b == null)) {
                this.app.f(com.umeng.a.a_2.a_3);
                this.app.g(com.umeng.a.a_2.b);
            }
            this.app.c(fn.o(context));
            this.app.a(ei.ANDROID);
            this.app.d("5.2.3");
            this.app.b(fn.b(context));
            this.app.a(Integer.parseInt(fn.a(context)));
            if (com.umeng.a.a_2.c == 1) {
                this.app.b(com.umeng.a.a_2.c);
                this.app.d("5.2.3.1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillDevice(Context context) {
        try {
            this.device.e(fn.a());
            this.device.a(fn.c(context));
            this.device.b(fn.d(context));
            this.device.c(fn.k(context));
            this.device.d(Build.MODEL);
            this.device.f("Android");
            this.device.g(Build.VERSION.RELEASE);
            int[] resolution = fn.l(context);
            // The two entries go to dw in reverse order, index 1 first; with a null array no size
            // is set.
            if (resolution != null) {
                this.device.a(new dw(resolution[1], resolution[0]));
            }
            this.device.h(Build.BOARD);
            this.device.i(Build.BRAND);
            this.device.a(Build.TIME);
            this.device.j(Build.MANUFACTURER);
            this.device.k(Build.ID);
            this.device.l(Build.DEVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillNetwork(Context context) {
        try {
            String[] networkAccessMode = fn.e(context);
            String access = networkAccessMode[0];
            String operator = networkAccessMode[1];
            // The literal is the receiver of equals, so a null access value falls through to
            // ACCESS_TYPE_UNKNOWN, as does any label other than the two shown.
            if ("Wi-Fi".equals(access)) {
                this.network.a(e.ACCESS_TYPE_WIFI);
            } else if ("2G/3G".equals(access)) {
                this.network.a(e.ACCESS_TYPE_2G_3G);
            } else {
                this.network.a(e.ACCESS_TYPE_UNKNOWN);
            }
            if (!"".equals(operator)) {
                this.network.d(operator);
            }
            this.network.c(fn.m(context));
            String[] phoneIMEIandIMSI = fn.i(context);
            this.network.b(phoneIMEIandIMSI[0]);
            this.network.a(phoneIMEIandIMSI[1]);
            this.network.a(fn.h(context));
            // The cell section is added unless all four values are empty: g zero and f, h and i
            // null. For example, g = 0 with only h set still adds it.
            if (!(com.umeng.a.a_2.g == 0 && com.umeng.a.a_2.f == null && com.umeng.a.a_2.h == null
                    && com.umeng.a.a_2.i == null)) {
                fb cellInfo = new fb();
                cellInfo.a(com.umeng.a.a_2.g);
                cellInfo.a(com.umeng.a.b.a(com.umeng.a.a_2.f));
                cellInfo.a(com.umeng.a.a_2.h);
                cellInfo.b(com.umeng.a.a_2.i);
                this.network.a(cellInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when no "session_id" entry exists, which makes a(ev) do nothing.
     */
    private String sessionId() {
        return hb.a(this.context).getString("session_id", null);
    }

    /**
     * Counts what the next qualifying report will consume: for example, two listeners plus a
     * pending value gives 3.
     */
    public synchronized int a() {
        int count = this.listeners.size();
        if (this.pending != null) {
            count++;
        }
        return count;
    }

    public void a(ev report) {
        String sessionId = sessionId();
        if (sessionId != null) {
            // Listeners are called and cleared inside the lock, so a listener added from another
            // thread during the loop waits and is kept for the next report.
            synchronized (this) {
                for (gx listener : this.listeners) {
                    listener.a(report, sessionId);
                }
                this.listeners.clear();
                if (this.pending != null) {
                    report.a(this.pending);
                    this.pending = null;
                }
            }
            // Added outside the lock in this order: app, device, network, g(), e(), f(); the last
            // two may hand the report null.
            report.a(b());
            report.a(c());
            report.a(d());
            report.a(g());
            report.a(e());
            report.a(f());
        }
    }

    public synchronized void a(f info) {
        this.pending = info;
    }

    public synchronized void a(gx listener) {
        this.listeners.add(listener);
    }

    /**
     * The first call builds and fills the app section; every later call returns that same object
     * without refreshing it.
     */
    public synchronized l b() {
        if (this.app == null) {
            this.app = new l();
            fillApp(this.context);
        }
        return this.app;
    }

    public synchronized x c() {
        if (this.device == null) {
            this.device = new x();
            fillDevice(this.context);
        }
        return this.device;
    }

    public synchronized ch d() {
        if (this.network == null) {
            this.network = new ch();
            fillNetwork(this.context);
        }
        return this.network;
    }

    public bj e() {
        try {
            return gn.b(this.context).a();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public bd f() {
        try {
            return gn.a(this.context).b();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike e() and f(), a failure yields a new empty r rather than null.
     */
    public r g() {
        try {
            return hd.a(this.context);
        } catch (Exception e) {
            e.printStackTrace();
            return new r();
        }
    }
}
