// Stand-in for Banner 1.x ImageLoader: the app's subclass loads one banner image into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** path is the element of the list given to Banner.setImages. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
