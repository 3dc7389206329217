package com.alrania.androidapp.customView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of {@link BottomBar}: an icon over a title. The icon (a selector) and the title color
 * follow the tab's selected state. showDot shows a small red dot at the icon's corner.
 */
public class BottomBarTab extends FrameLayout {

    public BottomBarTab(Context context, int icon, String title, boolean showDot) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageView ivIcon = new ImageView(context);
        ivIcon.setImageResource(icon);
        content.addView(ivIcon, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.parseColor("#3599fe"), Color.parseColor("#999999")}));
        content.addView(tvTitle);

        View dot = new View(context);
        GradientDrawable red = new GradientDrawable();
        red.setShape(GradientDrawable.OVAL);
        red.setColor(Color.RED);
        dot.setBackground(red);
        LayoutParams dotParams = new LayoutParams((int) (6 * dp), (int) (6 * dp), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.topMargin = (int) (4 * dp);
        dotParams.leftMargin = (int) (14 * dp);
        dot.setVisibility(showDot ? VISIBLE : GONE);
        addView(dot, dotParams);
    }
}
