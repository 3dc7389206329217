/*
 * Collects a nickname before entering a live class. The live-session details arrive as intent
 * extras, are held in fields, and are forwarded unchanged to LiveNewActivity together with the
 * chosen name. onCreate binds views, sets the status bar, reads the extras in initData, then sets
 * the title and the keyboard listener in initView. The enter button checks the name, stores it
 * with TGConfig.setNickName and replaces this screen with the live screen. Whenever the soft
 * keyboard hides, its height is saved to shared preferences.
 */
package com.alrania.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.customView.EmotionKeyBoard.SoftKeyBoardListener;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.startusBarUtils.StatusBarCompat;

public class NickNameSettingActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.btn_to_class_room)
    Button btnToClassRoom;

    private Context context;

    /**
     * These fields are copied from extras in initData and left null when an extra is absent.
     */
    private String Code;//班级code
    private String Domain;//班级域名code
    private String Num;//房间号
    private String serviceType;//服务商
    private String liveName;//课程名字或者教室名字
    private String webUrl;//直播地址
    /**
     * Defaults to false when the "isOpen" extra is absent.
     */
    private boolean isOpen;//直播状态
    private String liveTime;//直播时间
    private String liveId;//直播id
    private String teacherName;//老师姓名
    private String endTime;//直播最后上课时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name_setting);

        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        // initData runs before initView, so the extras are already in fields when the screen is
        // set up.
        initData();
        initView();

    }

    private void initView() {
        tvTitle.setText(getResources().getText(R.string.title_open_class_nickname));

        // Only hiding is handled: keyBoardShow does nothing.
        SoftKeyBoardListener.setListener(this,new SoftKeyBoardListener.OnSoftKeyBoardChangeListener(){
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // 记录软键盘高度
                SharedPreferences sp = getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
                sp.edit().putInt("soft_input_height", height).apply();
            }

        });
    }

    private void initData() {
        Intent intent = getIntent();
        Code = intent.getStringExtra("Code");
        Domain = intent.getStringExtra("Domain");
        Num = intent.getStringExtra("Num");
        serviceType = intent.getStringExtra("ServiceType");
        liveName = intent.getStringExtra("LiveName");
        webUrl = intent.getStringExtra("WebUrl");
        isOpen = intent.getBooleanExtra("isOpen", false);
        liveTime = intent.getStringExtra("LiveTime");
        liveId = intent.getStringExtra("LiveId");
        teacherName = intent.getStringExtra("TeacherName");
        endTime = intent.getStringExtra("EndTime");
    }


    @OnClick({R.id.btn_back, R.id.iv_clear_phone, R.id.btn_to_class_room})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_clear_phone:
                // This clear icon empties the nickname field.
                etNickName.setText("");
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_to_class_room:
                String nickName = etNickName.getText().toString();
                // TextUtils.isEmpty rejects only a zero-length string, so a name made only of
                // spaces passes this check.
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(context, "昵称不能为空哦", Toast.LENGTH_LONG).show();
                } else if(nickName.length()>10){
                    Toast.makeText(context, "昵称不能超过10个字符哦", Toast.LENGTH_LONG).show();
                } else {
                    // Every extra received is passed on under the same key, plus NickName.
                    Intent intent = new Intent(context, LiveNewActivity.class);
                    intent.putExtra("NickName", nickName);
                    intent.putExtra("LiveName", liveName);
                    intent.putExtra("Domain", Domain);
                    intent.putExtra("Num", Num);
                    intent.putExtra("Code", Code);
                    intent.putExtra("ServiceType", serviceType);
                    intent.putExtra("WebUrl", webUrl);
                    intent.putExtra("isOpen", isOpen);
                    intent.putExtra("LiveTime", liveTime);
                    DebugUtil.e("LiveId", "nickname-----live = " + liveId);
                    intent.putExtra("LiveId", liveId);
                    intent.putExtra("TeacherName", teacherName);
                    intent.putExtra("EndTime", endTime);
                    // The name is stored in TGConfig before the live screen starts.
                    TGConfig.setNickName(nickName);
                    startActivity(intent);
                    // Finishing removes this screen, so backing out of the live screen does not
                    // return here.
                    finish();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
