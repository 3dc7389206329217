/*
 * Fills LiveFragment's tab and pager fields from a view tree and clears them again.
 * findRequiredViewAsType throws if an id is missing or has the wrong type. unbind works once only:
 * a second call finds target already null and throws.
 */
package com.alrania.androidapp.fragment.liveFragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrania.androidapp.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.ta_eletive = Utils.findRequiredViewAsType(source, R.id.tab_playlist_layout, "field 'ta_eletive'", TabLayout.class);
    target.vp_elective = Utils.findRequiredViewAsType(source, R.id.vp_playlist, "field 'vp_elective'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ta_eletive = null;
    target.vp_elective = null;
  }
}
