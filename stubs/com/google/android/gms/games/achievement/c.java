// Stand-in for Google Play Games' achievement-update result: b() its status.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.w;

public interface c extends w {
}
