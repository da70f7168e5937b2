// Stand-in for the statistics SDK's queued report part: gy hands it the next report and its
// session id.
package a.a;

public interface gx {
    void a(ev report, String sessionId);
}
