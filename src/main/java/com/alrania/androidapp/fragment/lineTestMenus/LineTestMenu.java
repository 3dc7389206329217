/*
 * Builds one page of a subject's exam menu from its arguments. Position 0 shows past papers, mock
 * exams, smart practice and error-prone questions, while any other position shows only a
 * job-search entry. onCreateView reads the arguments and picks the layout, initView wires the
 * views that layout holds, and onClick routes each tap. Mock exams and smart practice check login
 * and then purchase before starting. The two question-tree entries open TreeListActivity directly
 * and pass isBuy on for it to decide.
 */
package com.alrania.androidapp.fragment.lineTestMenus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.ActivePageActivity;
import com.alrania.androidapp.activity.TiKuKaoShiActivity;
import com.alrania.androidapp.newmock.activity.NewMockExamsActivity;
import com.alrania.androidapp.ui.question.tree.TreeListActivity;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;

/**
 * Fragment 菜单
 */
public class LineTestMenu extends Fragment implements View.OnClickListener {

    /**
     * Inflated anew on each onCreateView; initView and onClick look views up in it.
     */
    private View mView;
    private int position;
    private Context context;
    private int subjectId;
    private TextView tv_model_test;//模拟真题
    private TextView tv_linian;//历年真题
    private TextView tv_brush_problem;//智能刷题
    private TextView error_prone;//易错题
    private TextView job_search;//找工作
    private boolean isBuy;//商品是否购买

    private String subjectName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Missing keys fall back to 0 for position and subjectId, false for isBuy and null for
        // subjectName. All four are read before inflating because position picks the layout.
        position = getArguments().getInt("position", 0);
        subjectId = getArguments().getInt("subjectId", 0);
        isBuy = getArguments().getBoolean("isBuy");
        subjectName = getArguments().getString("subjectName");
        // Only one of two layouts is inflated, so initView must branch on the same position value,
        // since the other layout's ids are absent from this view.
        if (position == 0) {
            mView = inflater.inflate(R.layout.layout_line_test_menu0, null);
        } else {
            mView = inflater.inflate(R.layout.layout_line_test_menu1, null);
        }
        // The view is inflated with a null root, so a fresh view normally has no parent; the
        // detach only acts if it is already attached.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // Stored for the intents and toasts built in onClick.
        context = getContext();
        initView();
        return mView;
    }

    private void initView() {
        if (position == 0) {
            tv_model_test = mView.findViewById(R.id.tv_model_test);
            tv_linian = mView.findViewById(R.id.tv_linian);
            tv_brush_problem = mView.findViewById(R.id.tv_brush_problem);
            error_prone = mView.findViewById(R.id.error_prone);

            tv_model_test.setOnClickListener(this);
            tv_linian.setOnClickListener(this);
            tv_brush_problem.setOnClickListener(this);
            error_prone.setOnClickListener(this);

        } else {
            job_search = mView.findViewById(R.id.job_search);
            job_search.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Each case matches a view wired in initView; a tap on any other view does nothing.
        switch (v.getId()) {
            case R.id.tv_model_test://模拟真题
                // Logged out shows the login toast, and logged in but not bought shows the
                // students-only toast. Only when both hold does NewMockExamsActivity open, with
                // the subject id as an int extra.
                if (TGConfig.getIsLogin()) {
                    if (isBuy) {
                        Intent mNewMockExamIntent = new Intent(context, NewMockExamsActivity.class);
                        mNewMockExamIntent.putExtra("SubjectID", subjectId);
                        startActivity(mNewMockExamIntent);
                    } else {
                        ToastUtil.showShortToastCenter(context, "本功能仅对正式学员开放，您暂时还不能使用哟~");
                    }

                } else {
                    ToastUtil.showShortToastCenter(context, "本功能仅对正式学员开放，请您先手机登录哦～");
                }
                break;
            case R.id.tv_linian://历年真题
                // The int argument is TreeListActivity's mode: 0 past papers here; error-prone
                // below uses 1, the chapter-paper list, with the subject id. subjectId goes as a
                // string.
                TreeListActivity.start(context, 0, subjectId + "", subjectName,
                                       getString(R.string.questions_linian), isBuy);
                break;
            case R.id.tv_brush_problem://智能刷题
                // Same login-then-purchase gate as the mock exam. On success TiKuKaoShiActivity
                // gets a tag string, PaperType "9" as a string, and SubjectID as an int.
                if (TGConfig.getIsLogin()) {
                    if (isBuy) {
                        Intent intent = new Intent(context, TiKuKaoShiActivity.class);
                        intent.putExtra("tag", "intelligenBrush");
                        intent.putExtra("PaperType", "9");
                        intent.putExtra("SubjectID", subjectId);
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortToastCenter(context, "本功能仅对正式学员开放，您暂时还不能使用哟~");
                    }

                } else {
                    ToastUtil.showShortToastCenter(context, "本功能仅对正式学员开放，请您先手机登录哦～");
                }

                break;
            case R.id.error_prone://易错题
                // Passes subjectName twice, as subject name and as title, where the past-paper
                // entry takes its title from a string resource.
                TreeListActivity.start(context, 1, subjectId + "", subjectName, subjectName, isBuy);
                break;
            case R.id.job_search://找工作
                // Opens ActivePageActivity on a fixed web address under the key "3", with all_url
                // set to true; no login or purchase check applies here.
                Intent intentJobSearch = new Intent(getContext(), ActivePageActivity.class);
                intentJobSearch.putExtra("3", "http://www.school.example/jobsearch/search.html");
                intentJobSearch.putExtra("all_url", true);
                startActivity(intentJobSearch);
                break;
        }
    }
}
