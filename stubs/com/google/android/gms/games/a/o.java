// Stand-in for Google Play Games' loaded-player-score result: b() its status, c() the score.
package com.google.android.gms.games.a;

import com.google.android.gms.common.api.w;

public interface o extends w {

    LeaderboardScore c();
}
