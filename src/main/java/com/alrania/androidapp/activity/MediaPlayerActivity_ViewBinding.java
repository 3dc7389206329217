/*
 * Finds and clears the single-video activity's bound views. The one-argument constructor searches
 * from the window's decor view, and the other looks up the player and its layout by id, throwing
 * if either is missing or has the wrong type. unbind nulls both fields and drops the target.
 */
package com.alrania.androidapp.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.alrania.androidapp.media.view.VideoPlayView;

public class MediaPlayerActivity_ViewBinding implements Unbinder {
    private MediaPlayerActivity target;

    public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target, View source) {
        this.target = target;

        target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
        target.muu8PlayLayout = Utils.findRequiredViewAsType(source, R.id.muu8_play_layout, "field 'muu8PlayLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MediaPlayerActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoItemView = null;
        target.muu8PlayLayout = null;
    }
}
