package com.alrania.androidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.customView.HomePageScrollView;
import com.youth.banner.Banner;

/**
 * The views that HomeFragment_ViewBinding binds. No screen of the app hosts this page (MainActivity
 * shows its four tabs instead), so its clicks lead nowhere.
 */
public class HomeFragment extends Fragment {
    RecyclerView freeClassRecycler;
    HomePageScrollView homeScrollView;
    Banner mHomeBanner;
    RelativeLayout layoutOpenClass;
    RelativeLayout layoutLearningProgress;
    RelativeLayout layoutReceiveMaterial;
    TextView tvTeacherName;
    TextView tvLiveName;
    TextView tvLiveState;
    FrameLayout flLive;
    Button btnDefault;
    TextView tvDefaultMsg;
    TextView tvDefaultTitle;
    TextView tvTitle;
    RelativeLayout layout_job_search;
    ImageView iv_gif;
    ImageView iv_teacher_head;

    public void onClick(View view) {
    }
}
