/*
 * Holds a MsgCode and MsgContent pair plus a list of ListContainerDTO rows, each with a num, a
 * title and a brief. getDes derives an extra string from the title on every call rather than
 * storing it.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class ShiJuanKaoDianBean {

    private String MsgCode;
    private String MsgContent;
    private List<ListContainerDTO> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public List<ListContainerDTO> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerDTO> ListContainer) {
        this.ListContainer = ListContainer;
    }

    public static class ListContainerDTO {

        private int num;
        private String title;
        private String brief;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        /**
         * Matches title exactly: the first three listed titles give one fixed string, the next
         * three give another, and any other title gives the empty string. A title differing only
         * by spacing also falls to the empty string. A null title throws NullPointerException,
         * because a String switch calls hashCode on it.
         */
        public String getDes() {
            switch (title) {
                case "言语理解":
                case "数量关系":
                case "判断推理":
                    return "选一个最恰当的答案";
                case "常识判断":
                case "政治理论":
                case "资料分析":
                    return "根据题目作分析判断";
                default:
                    return "";
            }
        }
    }
}
