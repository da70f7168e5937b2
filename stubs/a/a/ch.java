// Stand-in for the statistics SDK's network section of a report: keeps what gy sets.
package a.a;

public class ch {
    private e access;
    private String operator;
    private String country;
    private String imei;
    private String imsi;
    private boolean roaming;
    private fb cell;

    public void a(e access) {
        this.access = access;
    }

    public void d(String operator) {
        this.operator = operator;
    }

    public void c(String country) {
        this.country = country;
    }

    public void b(String imei) {
        this.imei = imei;
    }

    public void a(String imsi) {
        this.imsi = imsi;
    }

    public void a(boolean roaming) {
        this.roaming = roaming;
    }

    public void a(fb cell) {
        this.cell = cell;
    }

    @Override
    public String toString() {
        return "network{access=" + access + ", operator=" + operator + ", country=" + country
                + ", imei=" + imei + ", imsi=" + imsi + ", roaming=" + roaming + ", cell=" + cell + "}";
    }
}
