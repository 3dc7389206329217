/*
 * Finds the list player activity's bound views and clears them again. The one-argument constructor
 * searches from the window's decor view. The two-argument one looks up the player, layout, course
 * overlay and course list by id, and a missing view or a wrong type throws. unbind nulls all four
 * fields and drops the target.
 */
package com.alrania.androidapp.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.alrania.androidapp.media.view.VideoPlayView;

public class MediaListPlayerActivity_ViewBinding implements Unbinder {
    private MediaListPlayerActivity target;

    public MediaListPlayerActivity_ViewBinding(MediaListPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MediaListPlayerActivity_ViewBinding(MediaListPlayerActivity target, View source) {
        this.target = target;

        target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
        target.muu8PlayLayout = Utils.findRequiredViewAsType(source, R.id.muu8_play_layout, "field 'muu8PlayLayout'", RelativeLayout.class);
        target.win_course = Utils.findRequiredView(source, R.id.win_course, "field 'win_course'");
        target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MediaListPlayerActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoItemView = null;
        target.muu8PlayLayout = null;
        target.win_course = null;
        target.rv_course = null;
    }
}
