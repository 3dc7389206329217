/*
 * Builds the "me" tab in code as one vertical column: a user line on top and nine entry rows below
 * it. Each row checks the login state when it is tapped, not when it is built. Rows created while
 * logged out therefore lead to their screens after login, without rebuilding the view. showUser
 * rewrites the user line both in onResume and when the fragment is shown again, because a fragment
 * shown again with show/hide gets onHiddenChanged but not onResume.
 */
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

import com.alrania.androidapp.activity.BelongClassActivity;
import com.alrania.androidapp.activity.DingdanListActivity;
import com.alrania.androidapp.activity.FeedBackActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MyAgreementActivity;
import com.alrania.androidapp.activity.MyClassAdviserActivity;
import com.alrania.androidapp.activity.PostNickNameActivity;
import com.alrania.androidapp.activity.ProblemListActivity;
import com.alrania.androidapp.activity.ReceivingAddressActivity;
import com.alrania.androidapp.activity.RecommendActivity;
import com.alrania.androidapp.utils.TGConfig;

/**
 * The "me" tab: the logged-in user, or an entry to log in, and the entries to the account and
 * profile screens.
 */
public class MyPagerFragment extends Fragment {
    /**
     * Created in onCreateView and null until then; showUser checks for this.
     */
    private TextView tvUser;

    public static MyPagerFragment newInstance() {
        return new MyPagerFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; at density 2.0 this is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        tvUser = new TextView(getContext());
        tvUser.setTextSize(18);
        tvUser.setPadding(0, pad, 0, pad);
        tvUser.setOnClickListener(v -> {
            // When someone is logged in, tapping the user line does nothing.
            if (!TGConfig.getIsLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        root.addView(tvUser);
        // The order of these calls is the order of the rows on screen.
        addEntry(root, "我的协议", MyAgreementActivity.class);
        addEntry(root, "修改昵称", PostNickNameActivity.class);
        addEntry(root, "收货地址", ReceivingAddressActivity.class);
        addEntry(root, "我的订单", DingdanListActivity.class);
        addEntry(root, "我的提问", ProblemListActivity.class);
        addEntry(root, "我的班主任", MyClassAdviserActivity.class);
        addEntry(root, "所属班级", BelongClassActivity.class);
        addEntry(root, "推荐有礼", RecommendActivity.class);
        addEntry(root, "意见反馈", FeedBackActivity.class);
        return root;
    }

    /**
     * An entry that opens its screen, or the login when nobody is logged in.
     */
    private void addEntry(LinearLayout root, String text, final Class<?> screen) {
        // Rows use 12 dp of vertical padding, less than the 16 dp of the user line.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(v -> {
            if (!TGConfig.getIsLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            } else if (screen == MyAgreementActivity.class) {
                MyAgreementActivity.go(getContext(), true);
            } else {
                startActivity(new Intent(getContext(), screen));
            }
        });
        root.addView(tv);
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
        // Skips the update while no view exists yet, since onHiddenChanged can arrive before
        // onCreateView.
        if (tvUser != null) {
            // Shows the nickname when logged in, otherwise the login/register prompt.
            tvUser.setText(TGConfig.getIsLogin() ? TGConfig.getNickName() : "登录/注册");
        }
    }
}
