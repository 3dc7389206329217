/*
 * Holds a ListContainer of entries, each carrying one ProbeID string read through a getter.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class LeyuProbeConfig {

    private List<ListContainerBean> ListContainer;

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerBean {

        private String ProbeID;

        public String getProbeID() {
            return ProbeID;
        }
    }
}
