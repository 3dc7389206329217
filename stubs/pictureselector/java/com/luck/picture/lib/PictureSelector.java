// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): no picker is in this build, so the gallery it opens is a PictureSelectionModel that shows nothing.
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {

    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel();
    }
}
