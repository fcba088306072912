/*
 * Holds an instance of Return and a list of MedicineBean rows. Each row has ChildName,
 * MedicineStateName, Explain and MedicineID as strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class TakeMedicineEntity {

    private Return Return;
    /**
     * Null until set; the setter stores the given list without copying it.
     */
    private List<MedicineBean> Medicine;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<MedicineBean> getMedicine() {
        return Medicine;
    }

    public void setMedicine(List<MedicineBean> Medicine) {
        this.Medicine = Medicine;
    }

    public static class MedicineBean {

        private String ChildName;
        /**
         * The state comes only as a name string, with no code or enum beside it, so any check
         * against it compares text.
         */
        private String MedicineStateName;
        private String Explain;
        /**
         * MedicineID is the only identifier on a row; nothing here enforces that it is unique
         * across the list.
         */
        private String MedicineID;

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getMedicineStateName() {
            return MedicineStateName;
        }

        public void setMedicineStateName(String MedicineStateName) {
            this.MedicineStateName = MedicineStateName;
        }

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String Explain) {
            this.Explain = Explain;
        }

        public String getMedicineID() {
            return MedicineID;
        }

        public void setMedicineID(String MedicineID) {
            this.MedicineID = MedicineID;
        }
    }
}
