package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.ThreeBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGErrorProblemContract {
    public interface IMockModel {
        void getErrorProblemData(String questionBankId, int testMockId, String paper_type, TGOnHttpCallBack<ThreeBean> Back);
    }
}
