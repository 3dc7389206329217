package com.alrania.androidapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.utils.TGConfig;

/**
 * The "me" tab: the logged-in user, or an entry to log in.
 */
public class MyPagerFragment extends Fragment {
    private TextView tvUser;

    public static MyPagerFragment newInstance() {
        return new MyPagerFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        tvUser = new TextView(getContext());
        tvUser.setTextSize(18);
        tvUser.setPadding(0, pad, 0, pad);
        tvUser.setOnClickListener(v -> {
            if (!TGConfig.getIsLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        root.addView(tvUser);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        if (tvUser != null) {
            tvUser.setText(TGConfig.getIsLogin() ? TGConfig.getNickName() : "登录/注册");
        }
    }
}
