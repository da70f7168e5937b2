// Stand-in for the statistics SDK's pending report part that gy holds until a report goes out;
// nothing in the app makes one.
package a.a;

public class f {
}
