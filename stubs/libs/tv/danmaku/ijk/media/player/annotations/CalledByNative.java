// Plain stand-in for ijkplayer's CalledByNative annotation (tv.danmaku.ijk.media.player, not served
// by Maven Central): marks methods that native code calls.
package tv.danmaku.ijk.media.player.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
}
