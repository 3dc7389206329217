/*
 * Loads the user's orders through TGDingDanModel into a list rendered by DingdanAdapter. Each of
 * the adapter's three click callbacks opens TGHtmlActivity with a URL in the "web_pid" extra,
 * built from a base, a path constant and the order's OrderId. The only native action is cancelling
 * an order whose State is "0", after which the list is fetched again.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.DingdanAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.DingDanInfo;
import com.alrania.androidapp.contract.TGDingDanContract;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGDingDanModel;

import java.util.ArrayList;

/**
 * 我的订单：订单详情、去支付、查看物流都打开网校网页；待支付的订单可取消。
 */
public class DingdanListActivity extends BaseActivity implements DingdanAdapter.OnRecyclerViewItemClickListener {
    private final TGDingDanContract.IDingDanModel model = new TGDingDanModel();
    /**
     * The same list object is given to the adapter, so it is cleared and refilled in place and
     * never reassigned.
     */
    private final ArrayList<DingDanInfo.OrderList> datas = new ArrayList<>();
    private DingdanAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan_list);
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvDingdan = findViewById(R.id.rv_dingdan);
        rvDingdan.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DingdanAdapter(this, datas);
        adapter.setOnItemClickListener(this);
        rvDingdan.setAdapter(adapter);
        getData();
    }

    private void getData() {
        showProgress();
        model.getDingDanListData(new TGOnHttpCallBack<DingDanInfo>() {
            @Override
            public void onSuccessful(DingDanInfo result) {
                hideProgress();
                // Clearing first makes a reload replace the rows. A null OrderList leaves the list
                // empty and shows the empty text.
                datas.clear();
                if (result.OrderList != null) {
                    datas.addAll(result.OrderList);
                }
                tvEmpty.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFaild(String errorMsg) {
                hideProgress();
                showInfo(errorMsg);
            }
        });
    }

    private void openPage(String url) {
        Intent intent = new Intent(this, TGHtmlActivity.class);
        intent.putExtra("web_pid", url);
        startActivity(intent);
    }

    /**
     * 待支付订单为“取消订单”，其余为“查看物流”
     */
    @Override
    public void onCancleClick(View view, int postion) {
        DingDanInfo.OrderList order = datas.get(postion);
        // Any State other than "0", null included, opens the logistics page instead of cancelling.
        if (!"0".equals(order.State)) {
            openPage(TGConsts.WEB_PURCHASE_URL + TGConsts.LOGISTICS + order.OrderId);
            return;
        }
        model.cancelOrder(order.OrderId, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult result) {
                // "100" logs out without reloading. Any other code shows the server's message and
                // reloads the list.
                if ("100".equals(result.getMsgCode())) {
                    exitLogin(result.getErrMsg());
                    return;
                }
                showInfo(result.getErrMsg());
                getData();
            }

            @Override
            public void onFaild(String errorMsg) {
                showInfo(errorMsg);
            }
        });
    }

    @Override
    public void onPayClick(View view, int postion) {
        // Only the pay page uses ALIPAY_URL as its base. Example: OrderId "123" gives ALIPAY_URL +
        // PAY_WAIT + "123".
        openPage(TGConsts.ALIPAY_URL + TGConsts.PAY_WAIT + datas.get(postion).OrderId);
    }

    @Override
    public void onItemClick(View view, int postion) {
        openPage(TGConsts.WEB_PURCHASE_URL + TGConsts.PAY_SUCCESS + datas.get(postion).OrderId);
    }
}
