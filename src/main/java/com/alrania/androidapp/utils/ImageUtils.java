package com.alrania.androidapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * Question images: sizing in the page and the full-screen view.
 */
public class ImageUtils {

    /**
     * Sizes the ImageView for an image of width x height: an image wider than half the content
     * width is fitted to that width, a smaller one is shown twice its size. For example, with a
     * content width of 1000 px, 800 x 400 becomes 1000 x 500 and 100 x 50 becomes 200 x 100.
     */
    public static void scaleBitmap(Context context, double width, double height, ImageView imageView) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int maxWidth = DensityUtil.getTKContentDefaultWeight(context);
        double scale = width * 2 > maxWidth ? maxWidth / width : 2;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) (width * scale), (int) (height * scale));
        } else {
            params.width = (int) (width * scale);
            params.height = (int) (height * scale);
        }
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Shows the bitmap full screen on black; a tap closes it.
     */
    public static void showDialog(Context context, Bitmap bitmap) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        dialog.show();
    }
}
