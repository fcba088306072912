// Plain stand-in for ijkplayer's DebugLog (tv.danmaku.ijk.media.player.pragma, not served by
// Maven Central): writes to android.util.Log.
package tv.danmaku.ijk.media.player.pragma;

import android.util.Log;

public class DebugLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
