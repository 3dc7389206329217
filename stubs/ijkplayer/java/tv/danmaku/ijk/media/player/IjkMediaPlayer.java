// Stand-in for ijkplayer's IjkMediaPlayer: the app only ends the native profiler, and no native player is present, so there is nothing to end.
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {

    private IjkMediaPlayer() {
    }

    public static void native_profileEnd() {
    }
}
