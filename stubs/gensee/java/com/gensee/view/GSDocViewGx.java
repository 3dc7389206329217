// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.doc.OnDocViewEventListener;
import com.gensee.pdu.IGSDocView;

/** A plain view with no document in it. A click on it is reported as a single click. */
public class GSDocViewGx extends View implements IGSDocView {

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAdaptView() {
    }

    public void forbidZoomGestrue(boolean forbid) {
    }

    public void setOnDocViewClickedListener(final OnDocViewEventListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSingleClicked(GSDocViewGx.this);
            }
        });
    }
}
