/*
 * Wraps a list of period entries whose type, PeriodListBean, adds nothing to PeriodList.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.PeriodList;
import java.util.List;

public class CheckYearBean {

    private List<PeriodListBean> PeriodList;

    public List<PeriodListBean> getPeriodList() {
        return PeriodList;
    }

    public void setPeriodList(List<PeriodListBean> PeriodList) {
        this.PeriodList = PeriodList;
    }

    /**
     * Being a subtype, each entry exposes the members of PeriodList, while the list accepts only
     * this subtype and not plain PeriodList objects.
     */
    public static class PeriodListBean extends PeriodList {
    }
}
