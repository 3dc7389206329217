/*
 * A centred dialog that shows instruction text and an optional image loaded with Glide, and closes
 * from its close icon. Either argument may be null or empty; in that case the layout's own text or
 * image stays in place.
 */
package com.alrania.androidapp.newmock.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrania.androidapp.R;

public class MockInstructionsDialog extends Dialog {
    TextView tvInstructions;
    ImageView iv_model_test_bottom;

    public MockInstructionsDialog(Context context, String details, String image) {
        super(context, R.style.Dialog);
        Window window = getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mock_instructions, null);
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The cast requires an Activity context; passing any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        WindowManager m = activity.getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width is 80% of the display width, truncated to an int: a 1080-pixel display gives
        // 864.
        p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(p);

        setContentView(view);

        tvInstructions = view.findViewById(R.id.tv_instructions);
        iv_model_test_bottom = view.findViewById(R.id.iv_model_test_bottom);

        // TextUtils.isEmpty treats null and "" alike, so neither of them overwrites the layout
        // text.
        if(!TextUtils.isEmpty(details)){
            tvInstructions.setText(details);
        }

        if(!TextUtils.isEmpty(image)){
            // Glide ties the request to the context's lifecycle and fills the image view
            // asynchronously from the given string.
            Glide.with(context).load(image).into(iv_model_test_bottom);
        }

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
    }
}
