/*
 * Rewinds the player to position 0 when playback completes, so it can be started again from the
 * beginning.
 */
package com.garrorix.quanzhou.activity;

import android.media.MediaPlayer;

final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    PlayerCompletionListener(CaptureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
