/*
 * Full-screen popup built in code that dims the screen and centers a 220 dp white square for a QR
 * image, with a tip below. The constructor only builds the views; show loads the URL into the
 * square with Glide and places the popup over the activity's decor view, so each call can show a
 * different code.
 */
package com.alrania.androidapp.customView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Shows the class adviser's WeChat QR code in the middle of the screen. A tap anywhere closes it.
 */
public class TeacherPopupWindow extends PopupWindow {

    private final Activity mActivity;
    private final ImageView mQrCode;

    public TeacherPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        // Density rounded to whole pixels per dp, e.g. 3.4 plus 0.5 is 3.9, cast to 3, so the
        // square is 660 px.
        int dp = (int) (activity.getResources().getDisplayMetrics().density + 0.5f);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.parseColor("#99000000"));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mQrCode = new ImageView(activity);
        mQrCode.setBackgroundColor(Color.WHITE);
        layout.addView(mQrCode, new LinearLayout.LayoutParams(220 * dp, 220 * dp));

        TextView tip = new TextView(activity);
        tip.setText("微信扫一扫，添加班主任");
        tip.setTextColor(Color.WHITE);
        tip.setPadding(0, 12 * dp, 0, 0);
        layout.addView(tip);

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focus lets the popup take key events, so back closes it as well as a tap on the dimmed
        // layout.
        setFocusable(true);
    }

    public void show(String qrCodeUrl) {
        // Glide fills the image asynchronously, so the popup may appear before the code does.
        Glide.with(mActivity).load(qrCodeUrl).into(mQrCode);
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
