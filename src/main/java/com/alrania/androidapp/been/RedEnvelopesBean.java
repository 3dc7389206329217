/*
 * Models one page of paged data, keeping PageIndex, PageSize, PageCount and TotalCount beside a
 * MsgCode, an ErrMsg and the list of InfoBean records for that page. Each record holds an int oid,
 * an int operatetypeid and an int account, plus several strings, including addtime and exttime
 * kept as raw text. Both the outer and inner classes implement Serializable, so the page can be
 * written out whole.
 */
package com.alrania.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class RedEnvelopesBean implements Serializable {

    /**
     * The four paging values are stored exactly as given, and nothing computes PageCount from
     * TotalCount and PageSize. With TotalCount 45 and PageSize 10, PageCount reads 0 unless it was
     * explicitly set to 5.
     */
    private int PageIndex;
    private int PageSize;
    private int PageCount;
    private int TotalCount;
    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    public static class InfoBean implements Serializable {

        private int oid;
        private int operatetypeid;
        /**
         * account is an int, so only whole values fit, and 2147483647 is the largest it can hold.
         */
        private int account;
        private String remark;
        /**
         * Times are plain strings and no parsing happens here. Format checks belong to whoever
         * reads them.
         */
        private String addtime;
        private String exttime;
        private String xiangmu;
        private String timetext;
        /**
         * type is a free String, separate from the int operatetypeid, and nothing keeps the two
         * consistent.
         */
        private String type;

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public int getOperatetypeid() {
            return operatetypeid;
        }

        public void setOperatetypeid(int operatetypeid) {
            this.operatetypeid = operatetypeid;
        }

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getExttime() {
            return exttime;
        }

        public void setExttime(String exttime) {
            this.exttime = exttime;
        }

        public String getXiangmu() {
            return xiangmu;
        }

        public void setXiangmu(String xiangmu) {
            this.xiangmu = xiangmu;
        }

        public String getTimetext() {
            return timetext;
        }

        public void setTimetext(String timetext) {
            this.timetext = timetext;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
