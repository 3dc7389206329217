// Stand-in for PictureSelector 2.x's picker screen: it writes a small JPEG into the app's cache folder and gives its path back at once.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_PATHS = "picture_paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PictureSelector's real picker lets the user choose from the device's media; this one
        // never offers a choice.
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PATHS, paths));
        finish();
    }
}
