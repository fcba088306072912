/*
 * Carries a list of teachers, each held as a name string and a code string, through plain getters
 * and setters with no checks or copying. The list stays null until setTeacherList is called.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class TeacherEntity {

    private List<TeacherBean> TeacherList;

    public List<TeacherBean> getTeacherList() {
        return TeacherList;
    }

    public void setTeacherList(List<TeacherBean> TeacherList) {
        this.TeacherList = TeacherList;
    }

    /**
     * One teacher entry; both fields are null until their setters are called.
     */
    public static class TeacherBean {

        private String TeacherName;
        private String TeacherCode;

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getTeacherCode() {
            return TeacherCode;
        }

        public void setTeacherCode(String TeacherCode) {
            this.TeacherCode = TeacherCode;
        }
    }
}
