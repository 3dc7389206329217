/*
 * Collects question text and picked image paths, then submits in one or two steps. With no
 * pictures the question goes straight to sumbmitProblem. Otherwise every picture is uploaded
 * first, and showUploadFiles submits the question with the returned list. showSumbmitProblem
 * closes on 001, logs out on 100 and shows the server message otherwise.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.SumbmitProblemRequest;
import com.alrania.androidapp.been.SumbmitProblemResult;
import com.alrania.androidapp.been.UploadFilesBean;
import com.alrania.androidapp.contract.ProblemAskContract;
import com.alrania.androidapp.presenter.ProblemAskPresenter;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ZYPhotoUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 向老师提问（附加 problemId 时为追问）：可附图片，图片先上传，再连同其地址提交问题。
 */
public class ProblemAskActivity extends BaseActivity implements ProblemAskContract.IProblemAskView {
    /**
     * Paths accumulate over every pick and nothing removes them, so each pick adds to what the
     * next upload sends.
     */
    private final List<String> pictures = new ArrayList<>();
    private ProblemAskPresenter presenter;
    private EditText etContent;
    private TextView tvPictures;
    /**
     * Set by submit and read again when the upload reply arrives, so the question text is the one
     * present at tap time.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_ask);
        ((TextView) findViewById(R.id.tv_title)).setText("我要提问");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        etContent = findViewById(R.id.et_content);
        tvPictures = findViewById(R.id.tv_pictures);
        findViewById(R.id.btn_add_picture).setOnClickListener(v -> ZYPhotoUtils.PhotoExam(this));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        presenter = new ProblemAskPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 188 and RESULT_OK are read; anything else is ignored.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                pictures.add(media.getPath());
            }
            // Shows the running total; for example, picks of 2 and then 1 image give 3.
            tvPictures.setText("已添加图片 " + pictures.size() + " 张");
        }
    }

    private void submit() {
        content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showInfo("请输入问题内容");
            return;
        }
        if (pictures.isEmpty()) {
            // An empty list, not null, is sent when there are no pictures.
            sumbmitProblem(new ArrayList<>());
            return;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : pictures) {
            File file = new File(path);
            // Each file becomes a form part named file, declared image/jpeg whatever its actual
            // format.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
        presenter.uploadFiles(parts);
    }

    private void sumbmitProblem(List<String> imgList) {
        // problemId is 0 when the screen was opened without it, as it is from the question list.
        presenter.sumbmitProblem(new SumbmitProblemRequest(TGConfig.getUserID(), 0, 0, 0, content, imgList, 0,
                getIntent().getIntExtra("problemId", 0)));
    }

    @Override
    public void showUploadFiles(UploadFilesBean bean) {
        // The returned Info list becomes the question's images, so both code 001 and a non-null
        // list are needed.
        if ("001".equals(bean.getMsgCode()) && bean.getInfo() != null) {
            sumbmitProblem(bean.getInfo());
        } else {
            showInfo("图片上传失败");
        }
    }

    @Override
    public void showSumbmitProblem(SumbmitProblemResult result) {
        if ("001".equals(result.getMsgCode())) {
            showInfo("提交成功");
            finish();
        } else if ("100".equals(result.getMsgCode())) {
            exitLogin(result.getErrMsg());
        } else {
            showInfo(result.getErrMsg());
        }
    }

    @Override
    public void onError(String message) {
        showInfo(message);
    }
}
