// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view for the local camera preview; no camera is opened here. */
public class LocalTextureVideoView extends View {

    public LocalTextureVideoView(Context context) {
        super(context);
    }

    public LocalTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
