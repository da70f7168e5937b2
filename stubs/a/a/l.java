// Stand-in for the statistics SDK's app section of a report: keeps what gy sets.
package a.a;

public class l {
    private String appKey;
    private String channel;
    private String wrapperType;
    private String wrapperVersion;
    private String packageName;
    private ei sdkType;
    private String sdkVersion;
    private String versionName;
    private int versionCode;
    private int sdkFlag;

    public void a(String appKey) {
        this.appKey = appKey;
    }

    public void e(String channel) {
        this.channel = channel;
    }

    public void f(String wrapperType) {
        this.wrapperType = wrapperType;
    }

    public void g(String wrapperVersion) {
        this.wrapperVersion = wrapperVersion;
    }

    public void c(String packageName) {
        this.packageName = packageName;
    }

    public void a(ei sdkType) {
        this.sdkType = sdkType;
    }

    public void d(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void b(String versionName) {
        this.versionName = versionName;
    }

    public void a(int versionCode) {
        this.versionCode = versionCode;
    }

    public void b(int sdkFlag) {
        this.sdkFlag = sdkFlag;
    }

    @Override
    public String toString() {
        return "app{package=" + packageName + ", version=" + versionName + ", code=" + versionCode
                + ", key=" + appKey + ", channel=" + channel + ", wrapper=" + wrapperType + " "
                + wrapperVersion + ", sdk=" + sdkType + " " + sdkVersion + " " + sdkFlag + "}";
    }
}
