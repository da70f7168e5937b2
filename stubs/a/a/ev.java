// Stand-in for the statistics SDK's report: one session's events and the sections gy fills.
package a.a;

import java.util.ArrayList;
import java.util.List;

public class ev {
    private final String sessionId;
    private final List events = new ArrayList();
    private f info;
    private l app;
    private x device;
    private ch network;
    private r extra;
    private bj cached;
    private bd pending;

    public ev(String sessionId) {
        this.sessionId = sessionId;
    }

    public void a(String id, String label) {
        events.add("{id=" + id + ", label=" + label + "}");
    }

    public void a(f info) {
        this.info = info;
    }

    public void a(l app) {
        this.app = app;
    }

    public void a(x device) {
        this.device = device;
    }

    public void a(ch network) {
        this.network = network;
    }

    public void a(r extra) {
        this.extra = extra;
    }

    public void a(bj cached) {
        this.cached = cached;
    }

    public void a(bd pending) {
        this.pending = pending;
    }

    @Override
    public String toString() {
        return "session=" + sessionId + " events=" + events + " " + app + " " + device + " " + network;
    }
}
