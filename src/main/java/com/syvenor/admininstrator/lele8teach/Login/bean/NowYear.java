/*
 * Pairs a list of periods with the Return status block that comes with it.
 */
package com.syvenor.admininstrator.lele8teach.Login.bean;

import java.util.List;

public class NowYear {

    private List<PeriodList> PeriodList;
    private Return Return;

    public List<PeriodList> getPeriodList() {
        return PeriodList;
    }

    public void setPeriodList(List<PeriodList> periodList) {
        PeriodList = periodList;
    }

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return aReturn) {
        Return = aReturn;
    }
}
