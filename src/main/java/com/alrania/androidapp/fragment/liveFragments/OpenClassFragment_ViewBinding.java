/*
 * Links the fragment's annotated fields and click method to the views under a given root view, and
 * undoes that link on unbind. The constructor looks up each required id in the source view, casts
 * it to the field's type and stores it in the fragment; the two panel buttons also get debouncing
 * click listeners that forward to onClick. unbind nulls the fragment's fields, removes both
 * listeners and drops the target, so it can run only once.
 */
package com.alrania.androidapp.fragment.liveFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OpenClassFragment_ViewBinding implements Unbinder {
    private OpenClassFragment target;

    /**
     * The two button views are kept only so that unbind can detach their click listeners.
     */
    private View view7f090296;
    private View view7f090295;

    @UiThread
    public OpenClassFragment_ViewBinding(final OpenClassFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup throw IllegalStateException, and
        // the quoted text names the field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_open_class, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.live_collect_data, "field 'liveCollectData' and method 'onClick'");
        target.liveCollectData = Utils.castView(view, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
        view7f090296 = view;
        // Debouncing drops further clicks that arrive in quick succession, so one tap runs onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_collect_close, "field 'liveCollectClose' and method 'onClick'");
        target.liveCollectClose = Utils.castView(view, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
        view7f090295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.liveCollectDataRl = Utils.findRequiredViewAsType(source, R.id.live_collect_data_rl, "field 'liveCollectDataRl'", RelativeLayout.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenClassFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.recyclerview = null;
        target.liveCollectData = null;
        target.liveCollectClose = null;
        target.liveCollectDataRl = null;
        target.fl_content = null;

        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f090295.setOnClickListener(null);
        view7f090295 = null;
    }
}
