// Stand-in for the statistics SDK's device section of a report: keeps what gy sets.
package a.a;

public class x {
    private String cpu;
    private String deviceId;
    private String mac;
    private String locale;
    private String model;
    private String os;
    private String osVersion;
    private dw resolution;
    private String board;
    private String brand;
    private long buildTime;
    private String manufacturer;
    private String buildId;
    private String device;

    public void e(String cpu) {
        this.cpu = cpu;
    }

    public void a(String deviceId) {
        this.deviceId = deviceId;
    }

    public void b(String mac) {
        this.mac = mac;
    }

    public void c(String locale) {
        this.locale = locale;
    }

    public void d(String model) {
        this.model = model;
    }

    public void f(String os) {
        this.os = os;
    }

    public void g(String osVersion) {
        this.osVersion = osVersion;
    }

    public void a(dw resolution) {
        this.resolution = resolution;
    }

    public void h(String board) {
        this.board = board;
    }

    public void i(String brand) {
        this.brand = brand;
    }

    public void a(long buildTime) {
        this.buildTime = buildTime;
    }

    public void j(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void k(String buildId) {
        this.buildId = buildId;
    }

    public void l(String device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "device{model=" + model + ", os=" + os + " " + osVersion + ", resolution=" + resolution
                + ", cpu=" + cpu + ", id=" + deviceId + ", mac=" + mac + ", locale=" + locale
                + ", board=" + board + ", brand=" + brand + ", manufacturer=" + manufacturer
                + ", build=" + buildId + " " + buildTime + ", device=" + device + "}";
    }
}
