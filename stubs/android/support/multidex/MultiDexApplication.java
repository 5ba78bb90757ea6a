// Stand-in for the Android support library's MultiDexApplication: a plain platform Application
// (no secondary dex files to install here).
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
