// Stand-in for the statistics SDK's cell and location part of the network section.
package a.a;

import java.util.Arrays;

public class fb {
    private int cellId;
    private double[] location;
    private String area;
    private String station;

    public void a(int cellId) {
        this.cellId = cellId;
    }

    public void a(double[] location) {
        this.location = location;
    }

    public void a(String area) {
        this.area = area;
    }

    public void b(String station) {
        this.station = station;
    }

    @Override
    public String toString() {
        return "{cell=" + cellId + ", location=" + Arrays.toString(location) + ", area=" + area
                + ", station=" + station + "}";
    }
}
