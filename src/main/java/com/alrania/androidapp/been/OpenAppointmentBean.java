/*
 * Holds one InfoBean whose only field, Statue, is an int that reads 0 when absent.
 */
package com.alrania.androidapp.been;

public class OpenAppointmentBean {

    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {

        private int Statue;

        public int getStatue() {
            return Statue;
        }
    }
}
