// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.doc;

import com.gensee.pdu.IGSDocView;

public interface OnDocViewEventListener {
    boolean onSingleClicked(IGSDocView docView);

    boolean onDoubleClicked(IGSDocView docView);

    boolean onEndHDirection(IGSDocView docView, int x, int y);
}
