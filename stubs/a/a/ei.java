// Stand-in for the statistics SDK's platform types.
package a.a;

public enum ei {
    ANDROID
}
