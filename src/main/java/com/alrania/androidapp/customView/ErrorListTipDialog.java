package com.alrania.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Explains the wrong-question list. 我知道了 closes it.
 */
public class ErrorListTipDialog extends Dialog {

    public ErrorListTipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad, pad, pad, 0);

        TextView title = new TextView(context);
        title.setText("错题说明");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        layout.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView body = new TextView(context);
        body.setText("做题时答错的题目会自动加入错题本，方便您反复练习。");
        body.setTextColor(Color.parseColor("#666666"));
        body.setPadding(0, pad, 0, pad);
        layout.addView(body);

        TextView ok = new TextView(context);
        ok.setText("我知道了");
        ok.setTextColor(Color.parseColor("#3599fe"));
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(pad, pad, pad, pad);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }
}
