// Stand-in for the Android support library's ViewPager page-change listener: b(int) is told the
// page that has just been selected. Callers extend it and override what they need.
package android.support.v4.view;

public class ei {

    /** Called after the pager has moved to the page at position. */
    public void b(int position) {
    }
}
