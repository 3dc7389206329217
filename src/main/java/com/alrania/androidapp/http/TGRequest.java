package com.alrania.androidapp.http;

/**
 * Holds the one TGApi service, built on the api host.
 */
public class TGRequest {
    private static TGRequest instance;
    private final TGApi tgApi;

    private TGRequest() {
        tgApi = TGRetrofitUtils.newInstence(TGConsts.BASE_URL).create(TGApi.class);
    }

    public static synchronized TGRequest getInstance() {
        if (instance == null) {
            instance = new TGRequest();
        }
        return instance;
    }

    public TGApi getTgApi() {
        return tgApi;
    }
}
