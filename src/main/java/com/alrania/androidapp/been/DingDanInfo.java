/*
 * Exposes a public OrderList list whose entries are plain public fields, so any holder can read or
 * overwrite them directly.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class DingDanInfo {

    public List<OrderList> OrderList;

    public static class OrderList {

        public String OrderId;
        public String ClassName;
        public String Cash;
        public String Time;
        /**
         * IsExpire is the only boolean here and reads false when absent.
         */
        public boolean IsExpire;
        public String State;
        public String KuaiDiStatus;
        public String PayType;
    }
}
