// Stand-in for Banner 1.x BannerConfig: the indicator style and gravity constants.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    /** Indicator style: one dot per image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred along the bottom. */
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
