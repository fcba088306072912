/*
 * Holds a status string and a list of classification entries, each a code paired with a name.
 * Fields are set and read only through plain accessors, with no validation or defaults, so an
 * unset list reads back as null.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import java.util.List;

public class MaterialsclassificationBean {

    private String Status;
    /**
     * Kept as the same list object passed to setClassifyL, not a copy.
     */
    private List<ClassifyLBean> ClassifyL;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public List<ClassifyLBean> getClassifyL() {
        return ClassifyL;
    }

    public void setClassifyL(List<ClassifyLBean> ClassifyL) {
        this.ClassifyL = ClassifyL;
    }

    public static class ClassifyLBean {

        private String ClassifyCode;
        private String Name;

        public String getClassifyCode() {
            return ClassifyCode;
        }

        public void setClassifyCode(String ClassifyCode) {
            this.ClassifyCode = ClassifyCode;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
