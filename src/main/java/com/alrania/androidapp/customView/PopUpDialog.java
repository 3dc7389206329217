/*
 * Builds a dialog in code: a picture loaded with Glide from the given URL, 280 dp wide with its
 * height following the picture, above a white × that only closes. A tap on the picture first
 * dismisses and then calls the listener set through setClicklistener, so the listener can be set
 * at any time before the tap, or never.
 */
package com.alrania.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Pop-up picture of the question bank page with a close button under it. A tap on the picture
 * closes the dialog and calls the click listener.
 */
public class PopUpDialog extends Dialog {

    private ClickListenerInterface clickListenerInterface;

    public PopUpDialog(Context context, String imageUrl) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Rounds the screen density to whole pixels per dp: density 2.75 plus 0.5 is 3.25, cast to
        // 3, so the picture is 840 px wide.
        int dp = (int) (context.getResources().getDisplayMetrics().density + 0.5f);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView image = new ImageView(context);
        // Lets the view keep the picture's aspect ratio, which the WRAP_CONTENT height below needs
        // to size it to the loaded picture.
        image.setAdjustViewBounds(true);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListenerInterface != null) {
                    clickListenerInterface.onClick();
                }
            }
        });
        layout.addView(image, new LinearLayout.LayoutParams(280 * dp, LinearLayout.LayoutParams.WRAP_CONTENT));
        Glide.with(context).load(imageUrl).into(image);

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(28);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(close);

        setContentView(layout);
        // A transparent window background leaves only the picture and the × in sight instead of
        // the dialog's default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void onClick();
    }
}
