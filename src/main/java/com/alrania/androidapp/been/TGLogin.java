/*
 * Holds the fields of a login reply: an auth key, a user id, a name and an image, status flags,
 * two site value and protocol pairs, and two lists of LikeClassBean. Every field except LikeClass
 * is private and has only a getter, so these values are set by reflection rather than by any call
 * in this class.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class TGLogin {

    private String errMsg;
    private String AuthKey;
    private String UserTableId;
    private String NicName;
    private String ImgUrl;
    /**
     * IsVIP is kept as a string while IsQianDingXieYi below is an int, so the two flags are tested
     * in different ways.
     */
    private String IsVIP;
    private int IsQianDingXieYi;
    private String CloseDown;
    private String SiteBoFangValue;
    private String SiteDownValue;
    private String SiteBoFangProtocol;
    private String SiteDownProtocol;
    public List<LikeClassBean> LikeClass;
    private List<LikeClassBean> UserClassList;

    public String geterrMsg() {
        return errMsg;
    }

    public String getAuthKey() {
        return AuthKey;
    }

    public String getUserTableId() {
        return UserTableId;
    }

    public String getNicName() {
        return NicName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getIsVIP() {
        return IsVIP;
    }

    public int getIsQianDingXieYi() {
        return IsQianDingXieYi;
    }

    public String getCloseDown() {
        return CloseDown;
    }

    public String getSiteBoFangValue() {
        return SiteBoFangValue;
    }

    public String getSiteDownValue() {
        return SiteDownValue;
    }

    public String getSiteBoFangProtocol() {
        return SiteBoFangProtocol;
    }

    public String getSiteDownProtocol() {
        return SiteDownProtocol;
    }

    public List<LikeClassBean> getUserClassList() {
        return UserClassList;
    }
}
