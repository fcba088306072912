/*
 * Holds a list of MList target records and an MReturn result block (success flag, message, count
 * and an MPagingInfo), all as strings behind plain getters and setters. MList and MReturn are
 * inner, non-static classes, so each must be created from an enclosing instance, as in entity.new
 * MList(). MPagingInfo likewise needs an MReturn instance. Nothing here checks or converts values,
 * and every field reads null until it is set.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class CourseTargetEntity {

    /**
     * getList hands back this same list object, not a copy, so adding or removing items through
     * the returned list changes this entity.
     */
    private ArrayList<MList> List;

    public ArrayList<MList> getList() {
        return List;
    }

    public void setList(ArrayList<MList> list) {
        List = list;
    }

    public MReturn getReturn() {
        return Return;
    }

    public void setReturn(MReturn aReturn) {
        Return = aReturn;
    }

    private MReturn Return;

    /**
     * One target entry with five string properties. None is required, so any of them can be null
     * when read.
     */
    public class MList {
        private String CTargetCode;

        public String getCTargetCode() {
            return CTargetCode;
        }

        public void setCTargetCode(String CTargetCode) {
            this.CTargetCode = CTargetCode;
        }

        public String getRECode() {
            return RECode;
        }

        public void setRECode(String RECode) {
            this.RECode = RECode;
        }

        public String getCTargetName() {
            return CTargetName;
        }

        public void setCTargetName(String CTargetName) {
            this.CTargetName = CTargetName;
        }

        public String getFieldCapCode() {
            return FieldCapCode;
        }

        public void setFieldCapCode(String fieldCapCode) {
            FieldCapCode = fieldCapCode;
        }

        public String getFieldCapName() {
            return FieldCapName;
        }

        public void setFieldCapName(String fieldCapName) {
            FieldCapName = fieldCapName;
        }

        private String RECode;
        private String CTargetName;
        private String FieldCapCode;
        private String FieldCapName;
    }

    /**
     * Result block whose Success and Count are strings. Callers must parse them and handle null
     * before treating them as a flag or a number.
     */
    public class MReturn {
        private String Success;

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String success) {
            Success = success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }

        private String Message;
        private String Count;

        public MPagingInfo getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(MPagingInfo pagingInfo) {
            PagingInfo = pagingInfo;
        }

        private MPagingInfo PagingInfo;

        /**
         * Paging figures are kept as text, so comparing them as strings gives the wrong order:
         * "10".compareTo("9") is negative because '1' sorts before '9'. Parse to int before any
         * arithmetic or ordering.
         */
        public class MPagingInfo {

            public String getTotalItems() {
                return TotalItems;
            }

            public void setTotalItems(String totalItems) {
                TotalItems = totalItems;
            }

            public String getItemsPerPage() {
                return ItemsPerPage;
            }

            public void setItemsPerPage(String itemsPerPage) {
                ItemsPerPage = itemsPerPage;
            }

            public String getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(String currentPage) {
                CurrentPage = currentPage;
            }

            public String getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(String totalPages) {
                TotalPages = totalPages;
            }

            private String TotalItems;
            private String ItemsPerPage;
            private String CurrentPage;
            private String TotalPages;
        }
    }

}
