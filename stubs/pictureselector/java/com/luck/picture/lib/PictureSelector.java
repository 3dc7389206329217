// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): the gallery it opens is PictureSelectorActivity, which hands back a picture file made on this machine.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The pictures PictureSelectorActivity gave back in its result (none for a null intent). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(PictureSelectorActivity.EXTRA_PATHS);
        if (paths != null) {
            for (String path : paths) {
                list.add(new LocalMedia(path));
            }
        }
        return list;
    }
}
