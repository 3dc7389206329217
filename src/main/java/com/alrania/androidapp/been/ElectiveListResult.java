package com.alrania.androidapp.been;

import java.util.List;

public class ElectiveListResult {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
    }
}
