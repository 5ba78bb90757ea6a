// Stand-in for the Android support library's AppCompatActivity: the app's activities only need a
// plain platform Activity (they use the platform FragmentManager through getFragmentManager()).
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
