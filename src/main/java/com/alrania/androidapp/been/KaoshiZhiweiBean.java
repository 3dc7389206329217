/*
 * Returns MsgCode and a ListContainer of Id and Name pairs, readable only through getters.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class KaoshiZhiweiBean {

    private String MsgCode;
    private List<ListContainerDTO> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<ListContainerDTO> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerDTO {

        /**
         * Id reads 0 when absent.
         */
        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}
