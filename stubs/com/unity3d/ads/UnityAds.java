// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: it starts nothing and
// serves no ad. Only the member that MainActivity calls is here.
package com.unity3d.ads;

import android.content.Context;

public class UnityAds {
    public static void initialize(Context context, String gameId, boolean testMode) {
    }
}
