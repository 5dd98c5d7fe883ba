// Stand-in for the Unity engine's player activity: no player, no surface; super calls reach
// Android's own Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
