/*
 * Fetches the red-packet count and gift image at start. On share it opens the system chooser with
 * the TGConsts.APP_SHARE text and at once asks the presenter to add a red packet. A 001 reply to
 * that request triggers a fresh count, and 100 logs out.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.RecommendGiftResult;
import com.alrania.androidapp.contract.TGRecommendContract;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.presenter.TGRecommendPresenter;
import com.alrania.androidapp.utils.TGConfig;
import com.bumptech.glide.Glide;

/**
 * 推荐有礼：推荐 App 给好友，每次推荐得一个红包，页面显示已得红包数。
 */
public class RecommendActivity extends BaseActivity implements TGRecommendContract.IRecommendView {
    private TGRecommendPresenter presenter;
    private ImageView ivGift;
    private TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ((TextView) findViewById(R.id.tv_title)).setText("推荐有礼");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ivGift = findViewById(R.id.iv_gift);
        tvCount = findViewById(R.id.tv_count);
        findViewById(R.id.btn_share).setOnClickListener(v -> share());
        presenter = new TGRecommendPresenter(this);
        presenter.getRedPackCount(TGConfig.getUserID());
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, TGConsts.APP_SHARE);
        startActivity(Intent.createChooser(intent, getString(R.string.title_share)));
        // Sent as soon as the chooser is shown; this code does not learn whether a share was
        // completed or cancelled.
        presenter.addRedPacket(TGConfig.getUserID());
    }

    @Override
    public void showRedPackCount(RecommendGiftResult result) {
        // Without Info, the server's message is shown and the image and count stay as they were.
        if (result.getInfo() == null) {
            showInfo(result.getErrMsg());
            return;
        }
        Glide.with(this).load(result.getInfo().getImgUrl()).into(ivGift);
        tvCount.setText("已获得红包：" + result.getInfo().getRedpacketcount() + "个");
    }

    @Override
    public void addRedPacket(BaseResultNew result) {
        // Codes other than 001 and 100 are ignored without any message.
        if ("001".equals(result.MsgCode)) {
            presenter.getRedPackCount(TGConfig.getUserID());
        } else if ("100".equals(result.MsgCode)) {
            // A fixed prompt is used here, not the server's ErrMsg.
            exitLogin("请先登录");
        }
    }
}
