/*
 * Pairs a Return status with a list of PeriodListBean entries; both stay null until their setters
 * run.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.PeriodList;
import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class YearListBean {

    private Return Return;
    private List<PeriodListBean> PeriodList;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<PeriodListBean> getPeriodList() {
        return PeriodList;
    }

    public void setPeriodList(List<PeriodListBean> PeriodList) {
        this.PeriodList = PeriodList;
    }

    /**
     * Adds no members to PeriodList; it only gives the list element a type nested in this class.
     */
    public static class PeriodListBean extends PeriodList {
    }
}
