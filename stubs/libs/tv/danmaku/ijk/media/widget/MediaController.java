// Plain stand-in for the iermu/ijkplayer sample's MediaController (tv.danmaku.ijk.media.widget,
// no published artifact): the code only constructs it.
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {
    public MediaController(Context context) {
        super(context);
    }
}
