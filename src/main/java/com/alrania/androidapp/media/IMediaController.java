/*
 * Playback control contract: anchoring, attaching a player, enabling, and showing or hiding, with
 * an optional timeout.
 */
package com.alrania.androidapp.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void showOnce(View view);

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show(int timeout);

    void show();
}
