// Stand-in for ExoPlayer 2's Player (ExoPlayer 2 and media3 resources cannot be linked together): the constants the app passes to the kohii stand-in, same values as media3's Player.
package com.google.android.exoplayer2;

/** Only the repeat-mode constants; playback itself runs on media3 (see kohii.v1). */
public interface Player {
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;
}
