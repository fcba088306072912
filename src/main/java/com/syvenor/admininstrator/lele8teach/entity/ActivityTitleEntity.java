/*
 * Holds a response that lists activity titles next to a status block. Each title entry carries
 * age, grade and field codes, plus an optional curriculum id. The status class also nests a paging
 * type with four string values. Every value is a plain string, with getters and setters.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class ActivityTitleEntity {

    /**
     * Return : {"Count":"4","Success":"1","Message":"获取成功"}
     * ATitleList : [{"ActivityTitle":"镶嵌：蛋糕","ActivityType":"1","AgeCode":"d511caef39a53606,3","GradeCode":"42e7d511caef39a52,3","FieldCode":"ls1c73bc7904d0ac5f"},{"ActivityTitle":"镶嵌：蛋糕","ActivityType":"1","AgeCode":"d511caef39a53606,3","GradeCode":"42e7d511caef39a52,3","FieldCode":"1b5ce87f4b87869b"},{"ActivityTitle":"镶嵌","ActivityType":"1","AgeCode":"d511caef39a53606,3","GradeCode":"42e7d511caef39a52,3","FieldCode":"1b5ce87f4b87869b"},{"ActivityTitle":"两边都有a，中间夹一个b————aba","ActivityType":"1","AgeCode":"d511caef39a53606,1","GradeCode":"42e7d511caef39a52,1","FieldCode":"1b5ce87f4b87869b"}]
     */


    private ArrayList<TitleList> ATitleList;
    /**
     * Status of the request. The sample's Count of "4" matches the four entries in ATitleList.
     */
    private MReturn Return;

    public ArrayList<TitleList> getATitleList() {
        return ATitleList;
    }

    /**
     * The parameter has the same name as the field, so the assignment needs this to reach the
     * field.
     */
    public void setATitleList(ArrayList<TitleList> ATitleList) {
        this.ATitleList = ATitleList;
    }

    public MReturn getReturn() {
        return Return;
    }

    public void setReturn(MReturn aReturn) {
        Return = aReturn;
    }

    /**
     * Count, Message and Success are strings. In the sample, Success is "1" and Count is "4".
     */
    public class MReturn {
        /**
         * Count : 4
         * Success : 1
         * Message : 获取成功
         */

        private String Count;
        private String Message;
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

        /**
         * An inner, non-static class, so any instance must be created through an enclosing MReturn
         * instance. All four paging values are kept as strings.
         */
        public class PagingInfo {
            /**
             * TotalItems : 1
             * ItemsPerPage : 10
             * CurrentPage : 1
             * TotalPages : 1
             */
            private String TotalItems;
            private String ItemsPerPage;
            private String CurrentPage;
            private String TotalPages;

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


        }
    }


    /**
     * One title entry. The sample repeats the same ActivityTitle with different FieldCode values,
     * so the title alone does not identify an entry.
     */
    public class TitleList {
        /**
         * ActivityTitle : 镶嵌：蛋糕
         * ActivityType : 1
         * AgeCode : d511caef39a53606,3
         * GradeCode : 42e7d511caef39a52,3
         * FieldCode : ls1c73bc7904d0ac5f
         */

        private String ActivityTitle;
        private String ActivityType;
        /**
         * The sample value is a code followed by a comma and a number, ",3", not a bare code.
         */
        private String AgeCode;
        /**
         * Same comma-joined shape as AgeCode in the sample, ending in ",3" or ",1".
         */
        private String GradeCode;
        /**
         * Differs between entries that share a title, as the sample shows.
         */
        private String FieldCode;
        /**
         * Not in the sample response, so it keeps its default null unless something sets it.
         */
        private String CurriculumID;

        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String curriculumID) {
            CurriculumID = curriculumID;
        }

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            ActivityTitle = activityTitle;
        }

        public String getActivityType() {
            return ActivityType;
        }

        public void setActivityType(String activityType) {
            ActivityType = activityType;
        }

        public String getAgeCode() {
            return AgeCode;
        }

        public void setAgeCode(String ageCode) {
            AgeCode = ageCode;
        }

        public String getGradeCode() {
            return GradeCode;
        }

        public void setGradeCode(String gradeCode) {
            GradeCode = gradeCode;
        }

        public String getFieldCode() {
            return FieldCode;
        }

        public void setFieldCode(String fieldCode) {
            FieldCode = fieldCode;
        }
    }
}
