// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view: nothing is decoded or drawn here. */
public class GSVideoView extends View {

    public enum RenderMode {
        RM_ADPT_XY
    }

    private RenderMode renderMode;

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }

    public void renderDefault() {
    }
}
