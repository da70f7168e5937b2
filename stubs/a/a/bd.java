// Stand-in for one of the statistics SDK's report sections that nothing in the app fills.
package a.a;

public class bd {
}
