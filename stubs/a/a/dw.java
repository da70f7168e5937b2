// Stand-in for the statistics SDK's screen resolution.
package a.a;

public class dw {
    private final int height;
    private final int width;

    public dw(int height, int width) {
        this.height = height;
        this.width = width;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
