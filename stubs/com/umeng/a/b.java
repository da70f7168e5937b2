// Stand-in for the statistics SDK's location helper: a location as latitude and longitude.
package com.umeng.a;

import android.location.Location;

public class b {
    public static double[] a(Location location) {
        return location == null ? null : new double[] {location.getLatitude(), location.getLongitude()};
    }
}
