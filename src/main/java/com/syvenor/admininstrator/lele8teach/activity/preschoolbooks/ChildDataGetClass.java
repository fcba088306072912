/*
 * Holds a status string and a two-level list of year groups. Each year has a year name and its own
 * list of class entries carrying a code and a name. The outer classes keep Java's implicit
 * no-argument constructor, while the innermost entry can only be built through its two-argument
 * constructor.
 */
package com.syvenor.admininstrator.lele8teach.activity.preschoolbooks;

import java.util.List;

public class ChildDataGetClass {

    private List<YearClassLBean> YearClassL;
    private String Status;

    public List<YearClassLBean> getYearClassL() {
        return YearClassL;
    }

    public void setYearClassL(List<YearClassLBean> YearClassL) {
        this.YearClassL = YearClassL;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public static class YearClassLBean {

        /**
         * Each year keeps its own class list. A year whose list was never set reads back null, not
         * empty.
         */
        private List<ClassLBean> ClassL;
        private String YearName;

        public List<ClassLBean> getClassL() {
            return ClassL;
        }

        public void setClassL(List<ClassLBean> ClassL) {
            this.ClassL = ClassL;
        }

        public String getYearName() {
            return YearName;
        }

        public void setYearName(String YearName) {
            this.YearName = YearName;
        }

        public static class ClassLBean {

            private String ClassCode;
            private String ClassName;

            /**
             * Declaring this constructor removes the implicit no-argument one, so code that
             * creates entries must pass both code and name. Code that needs a no-argument
             * constructor cannot create entries.
             */
            public ClassLBean(String ClassCode, String ClassName) {
                this.ClassCode = ClassCode;
                this.ClassName = ClassName;
            }

            public String getClassCode() {
                return ClassCode;
            }

            public void setClassCode(String ClassCode) {
                this.ClassCode = ClassCode;
            }

            public String getClassName() {
                return ClassName;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }
        }
    }
}
