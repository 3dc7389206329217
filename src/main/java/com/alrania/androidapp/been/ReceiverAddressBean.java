/*
 * Holds a MsgCode and ErrMsg pair plus a list of InfoBean records. Each record has an int TableId,
 * the ShouHuoRen, Mobile and DiZhi strings, an IsChangYong boolean, and id/name pairs for Sheng
 * and Shi. Both classes implement Serializable, so the whole graph, list included, can go through
 * Java serialization as long as the list's runtime class is serializable too.
 */
package com.alrania.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class ReceiverAddressBean implements Serializable {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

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

    /**
     * This class must stay Serializable itself. If it did not, serializing the outer bean with a
     * non-empty Info list would fail with NotSerializableException.
     */
    public static class InfoBean implements Serializable {

        private int TableId;
        private String ShouHuoRen;
        private String Mobile;
        private String DiZhi;
        /**
         * This boolean defaults to false. Its getter adds the is prefix on top of the field's own
         * Is, giving the name isIsChangYong.
         */
        private boolean IsChangYong;
        /**
         * ShengId and ShengName, like ShiId and ShiName, are set separately. Nothing keeps each id
         * in step with its name.
         */
        private int ShengId;
        private String ShengName;
        private int ShiId;
        private String ShiName;

        public String getDiZhi() {
            return DiZhi;
        }

        /**
         * The parameter is lowercase and so does not shadow the field, which lets the bare
         * assignment reach the field without this.
         */
        public void setDiZhi(String diZhi) {
            DiZhi = diZhi;
        }

        public int getTableId() {
            return TableId;
        }

        public void setTableId(int TableId) {
            this.TableId = TableId;
        }

        public String getShouHuoRen() {
            return ShouHuoRen;
        }

        public void setShouHuoRen(String ShouHuoRen) {
            this.ShouHuoRen = ShouHuoRen;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public boolean isIsChangYong() {
            return IsChangYong;
        }

        public void setIsChangYong(boolean IsChangYong) {
            this.IsChangYong = IsChangYong;
        }

        public int getShengId() {
            return ShengId;
        }

        public void setShengId(int ShengId) {
            this.ShengId = ShengId;
        }

        public String getShengName() {
            return ShengName;
        }

        public void setShengName(String ShengName) {
            this.ShengName = ShengName;
        }

        public int getShiId() {
            return ShiId;
        }

        public void setShiId(int ShiId) {
            this.ShiId = ShiId;
        }

        public String getShiName() {
            return ShiName;
        }

        public void setShiName(String ShiName) {
            this.ShiName = ShiName;
        }
    }
}
