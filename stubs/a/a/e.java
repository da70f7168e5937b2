// Stand-in for the statistics SDK's network access types.
package a.a;

public enum e {
    ACCESS_TYPE_WIFI, ACCESS_TYPE_2G_3G, ACCESS_TYPE_UNKNOWN
}
