/*
 * Fills MyClassFragment's five bound fields from a view tree: the refresh layout, the list, two
 * image views and the content frame. unbind clears them again. findRequiredViewAsType throws if an
 * id is missing or the view has the wrong type. unbind nulls target before clearing the fields, so
 * a second call throws "Bindings already cleared." MyClassFragment checks recyclerview and
 * mRefreshLayout for null in case a presenter reply arrives after onDestroyView has run unbind.
 */
package com.alrania.androidapp.fragment.liveFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyClassFragment_ViewBinding implements Unbinder {
  private MyClassFragment target;

  @UiThread
  public MyClassFragment_ViewBinding(MyClassFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_my_class, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.liveCollectData = Utils.findRequiredViewAsType(source, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
    target.liveCollectClose = Utils.findRequiredViewAsType(source, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.liveCollectData = null;
    target.liveCollectClose = null;
    target.fl_content = null;
  }
}
