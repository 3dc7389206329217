/*
 * Keeps an address list and an edit form on one screen. The province and city data and the user's
 * addresses are requested together at start. The province spinner's adapter comes from
 * showProvinceAndCity, and each province selection rebuilds the city spinner through showCities.
 * edit fills the form from an address or clears it for a new one. save posts the form directly
 * through TGRequest, and showResult reloads the list after a change with code 001, logs out on 100
 * and shows the server message otherwise.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.AddAddressRequest;
import com.alrania.androidapp.been.AddressBean;
import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.ReceiverAddressBean;
import com.alrania.androidapp.contract.TGReceivingAddressActivityContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.presenter.TGReceivingAddressPresenter;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收货地址：列表、设为默认、删除，以及新增或编辑一个地址。
 */
public class ReceivingAddressActivity extends BaseActivity implements TGReceivingAddressActivityContract.IReceivingAddressView {
    private TGReceivingAddressPresenter presenter;
    private LinearLayout llAddressList;
    private TextView tvEmpty;
    private LinearLayout llEdit;
    private EditText etName;
    private EditText etMobile;
    private EditText etAddress;
    private Spinner spProvince;
    private Spinner spCity;
    private CheckBox cbDefault;
    /** 正在编辑的地址，新增时为 null */
    private ReceiverAddressBean.InfoBean editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        ((TextView) findViewById(R.id.tv_title)).setText("收货地址");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        llAddressList = findViewById(R.id.ll_address_list);
        tvEmpty = findViewById(R.id.tv_empty);
        llEdit = findViewById(R.id.ll_edit);
        etName = findViewById(R.id.et_name);
        etMobile = findViewById(R.id.et_mobile);
        etAddress = findViewById(R.id.et_address);
        spProvince = findViewById(R.id.sp_province);
        spCity = findViewById(R.id.sp_city);
        cbDefault = findViewById(R.id.cb_default);
        spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item is cast to AddressBean.InfoBean because showProvinceAndCity builds the
                // adapter from those beans.
                showCities((AddressBean.InfoBean) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // A null bean opens the form empty, and save then sends tableId 0.
        findViewById(R.id.btn_add).setOnClickListener(v -> edit(null));
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        presenter = new TGReceivingAddressPresenter(this);
        // The two replies can arrive in either order. edit matches provinces against whatever the
        // spinner holds, so before the city data arrives it selects none.
        presenter.getCityData();
        loadAddresses();
    }

    /**
     * Called at start and again after each successful change.
     */
    private void loadAddresses() {
        presenter.getReceivingAddressData(TGConfig.getUserID(), TGConfig.getUserAuthKey());
    }

    @Override
    public void showReceivingAddress(List<ReceiverAddressBean.InfoBean> reportList) {
        llAddressList.removeAllViews();
        // A null or empty list shows the empty text; only a null list skips the loop.
        tvEmpty.setVisibility(reportList == null || reportList.isEmpty() ? View.VISIBLE : View.GONE);
        if (reportList == null) {
            return;
        }
        for (final ReceiverAddressBean.InfoBean bean : reportList) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_receiving_address, llAddressList, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(bean.getShouHuoRen() + "  " + bean.getMobile());
            ((TextView) row.findViewById(R.id.tv_address)).setText(bean.getShengName() + bean.getShiName() + bean.getDiZhi());
            TextView tvSetDefault = row.findViewById(R.id.tv_set_default);
            // The current default gets a label with no click handler; every other row can be made
            // the default.
            if (bean.isIsChangYong()) {
                tvSetDefault.setText("默认地址");
            } else {
                tvSetDefault.setText("设为默认");
                tvSetDefault.setOnClickListener(v -> presenter.changeDefaultAddress(bean.getTableId(), 1));
            }
            row.findViewById(R.id.tv_edit).setOnClickListener(v -> edit(bean));
            // Deletes at once, with no confirmation step.
            row.findViewById(R.id.tv_delete).setOnClickListener(v -> presenter.deleteAddress(bean.getTableId()));
            llAddressList.addView(row);
        }
    }

    @Override
    public void showProvinceAndCity(AddressBean addressBean) {
        // A null Info gives an empty spinner, so save then sends province 0 and an empty name.
        List<AddressBean.InfoBean> provinces = addressBean.getInfo() == null ? new ArrayList<>() : addressBean.getInfo();
        spProvince.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, provinces));
    }

    private void showCities(AddressBean.InfoBean province) {
        List<AddressBean.ShiListBean> cities = province.getShiList() == null ? new ArrayList<>() : province.getShiList();
        spCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cities));
        // The city is preselected only while editing: for an address with ShiId 12, the row whose
        // ShiId is 12 is selected. When adding, the spinner stays on its first city.
        for (int i = 0; editing != null && i < cities.size(); i++) {
            if (cities.get(i).getShiId() == editing.getShiId()) {
                spCity.setSelection(i);
            }
        }
    }

    private void edit(ReceiverAddressBean.InfoBean bean) {
        // Set before the spinners are touched, because showCities reads it to preselect the city.
        editing = bean;
        llEdit.setVisibility(View.VISIBLE);
        etName.setText(bean == null ? "" : bean.getShouHuoRen());
        etMobile.setText(bean == null ? "" : bean.getMobile());
        etAddress.setText(bean == null ? "" : bean.getDiZhi());
        cbDefault.setChecked(bean != null && bean.isIsChangYong());
        // When editing, the matching province is selected and showCities is called directly, so
        // the city list and its preselection follow at once. When adding, both spinners keep their
        // current selection.
        for (int i = 0; bean != null && i < spProvince.getCount(); i++) {
            if (((AddressBean.InfoBean) spProvince.getItemAtPosition(i)).getShengId() == bean.getShengId()) {
                spProvince.setSelection(i);
                showCities((AddressBean.InfoBean) spProvince.getItemAtPosition(i));
            }
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        // Only name and mobile are required; the street text may be empty.
        if (TextUtils.isEmpty(name)) {
            showInfo("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showInfo("请输入收货人手机号");
            return;
        }
        AddressBean.InfoBean province = (AddressBean.InfoBean) spProvince.getSelectedItem();
        AddressBean.ShiListBean city = (AddressBean.ShiListBean) spCity.getSelectedItem();
        // tableId is 0 when adding and the edited row's id when editing; a missing spinner
        // selection sends 0 and an empty name.
        AddAddressRequest request = new AddAddressRequest(editing == null ? 0 : editing.getTableId(), TGConfig.getUserID(),
                TGConfig.getUserAuthKey(), name, mobile, province == null ? 0 : province.getShengId(),
                province == null ? "" : province.getShengName(), city == null ? 0 : city.getShiId(),
                city == null ? "" : city.getShiName(), etAddress.getText().toString().trim(), cbDefault.isChecked());
        showProgress();
        // The request runs on a new thread and its callbacks on the main thread, so they can touch
        // views. Progress is hidden on both outcomes.
        TGRequest.getInstance().getTgApi().getAddAddress(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<BaseResult>(new TGOnHttpCallBack<BaseResult>() {
                    @Override
                    public void onSuccessful(BaseResult result) {
                        hideProgress();
                        // The form closes only on 001; showResult then handles the code for every
                        // reply, including the reload.
                        if ("001".equals(result.getMsgCode())) {
                            llEdit.setVisibility(View.GONE);
                        }
                        showResult(result);
                    }

                    @Override
                    public void onFaild(String errorMsg) {
                        hideProgress();
                        showInfo(errorMsg);
                    }
                }));
    }

    @Override
    public void showResult(BaseResult baseResult) {
        if ("100".equals(baseResult.getMsgCode())) {
            exitLogin(baseResult.getErrMsg());
        } else if ("001".equals(baseResult.getMsgCode())) {
            loadAddresses();
        } else {
            showInfo(baseResult.getErrMsg());
        }
    }
}
