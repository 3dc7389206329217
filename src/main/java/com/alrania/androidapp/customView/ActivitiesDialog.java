/*
 * Builds an activity popup entirely in code, with no layout resource. The layout is a vertical
 * LinearLayout holding a Glide-loaded image above a text close control. Both handlers report to a
 * listener field that is set after construction. Until it is set, taps still navigate or close but
 * nothing is counted. The window background is made transparent after the content is set, so only
 * the two children are drawn.
 */
package com.alrania.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrania.androidapp.activity.ActivePageActivity;
import com.alrania.androidapp.been.ActivitiesResult;
import com.bumptech.glide.Glide;

/**
 * The current activity's picture with a close button under it. A tap on the picture counts a
 * click (type 1) and opens the activity page; the close button counts a close (type 2).
 */
public class ActivitiesDialog extends Dialog {

    /**
     * Null until setUserStaticticsInterface runs. Each click handler reads it at tap time and
     * skips counting when it is null.
     */
    private UserStaticticsInterface mUserStaticticsInterface;

    public ActivitiesDialog(final Context context, final ActivitiesResult.InfoBean infoBean) {
        super(context);
        // Has to come before setContentView, because Android refuses window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Rounds the density itself to a whole multiplier. For example, density 2.75 gives (int)
        // 3.25 = 3, so the image width 280 * dp becomes 840 px.
        int dp = (int) (context.getResources().getDisplayMetrics().density + 0.5f);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView image = new ImageView(context);
        // With a fixed width and wrap_content height, this lets the image height follow the
        // picture's aspect ratio.
        image.setAdjustViewBounds(true);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counting comes before the new screen starts, and it happens only when a listener
                // has been set.
                if (mUserStaticticsInterface != null) {
                    mUserStaticticsInterface.addUserCount(infoBean.getActivityId(), 1);
                }
                Intent intent = new Intent(context, ActivePageActivity.class);
                // The link goes under the key "3" and the activity id as a String under
                // "ActiveID". The receiving activity has to read them under these exact keys.
                intent.putExtra("3", infoBean.getLinkUrl());
                intent.putExtra("ActiveID", String.valueOf(infoBean.getActivityId()));
                context.startActivity(intent);
                // Dismisses only after startActivity returns, for taps on the image.
                dismiss();
            }
        });
        layout.addView(image, new LinearLayout.LayoutParams(280 * dp, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Glide loads asynchronously, so the picture can appear after the dialog is already shown.
        Glide.with(context).load(infoBean.getImgUrl()).into(image);

        TextView close = new TextView(context);
        // The close control is a plain TextView showing a multiplication sign in 28sp white text,
        // centred under the image.
        close.setText("×");
        close.setTextSize(28);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserStaticticsInterface != null) {
                    mUserStaticticsInterface.addUserCount(infoBean.getActivityId(), 2);
                }
                dismiss();
            }
        });
        // Added after the image, so the vertical layout places the close control below it.
        layout.addView(close);

        setContentView(layout);
        // Replaces the default dialog background, leaving only the picture and the close sign
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Can be called any time before a tap; passing null stops counting, since the handlers read
     * the field when clicked.
     */
    public void setUserStaticticsInterface(UserStaticticsInterface userStaticticsInterface) {
        mUserStaticticsInterface = userStaticticsInterface;
    }

    /**
     * Receives the activity id as acid, and the type passed by this dialog's two click handlers.
     */
    public interface UserStaticticsInterface {
        void addUserCount(int acid, int type);
    }
}
