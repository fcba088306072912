/*
 * Holds a response made of a list of items and a status block. The field names match the JSON keys
 * exactly, capitals included, such as List and Return. Every value is held as a string, even the
 * ones that look like numbers.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class ActivityFixationEntity {
    /**
     * List : [{"ItemCode":"pa2df47653585fe50","ItemContent":"接粗和细不一样的积木","ItemIndex":"1","ItemOrder":"1"},{"ItemCode":"pa7030fd6be77a408","ItemContent":"三，细细的积木会倒下来","ItemIndex":"3","ItemOrder":"3"},{"ItemCode":"paeef82bc33fefcd7","ItemContent":"一，用平平的正方体积木，垒高，要垒的很高。","ItemIndex":"2","ItemOrder":"2"}]
     * Return : {"Count":"0","Message":"成功!","Success":"1"}
     */

    private ArrayList<MList> List;
    /**
     * Status block of the response. Like List, it stays null until it is set.
     */
    private MReturn Return;

    public ArrayList<MList> getList() {
        return List;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getList.
     */
    public void setList(ArrayList<MList> list) {
        List = list;
    }

    public MReturn getReturn() {
        return Return;
    }

    public void setReturn(MReturn aReturn) {
        Return = aReturn;
    }

    /**
     * Count and Success are text, as in the sample where Success is "1", so callers compare
     * strings or parse them.
     */
    public class MReturn {
        /**
         * Count : 0
         * Message : 成功!
         * Success : 1
         */

        private String Count;
        private String Message;
        private String Success;

        public String getCount() {
            return Count;
        }

        public void setCount(String count) {
            Count = count;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String success) {
            Success = success;
        }
    }

    /**
     * One item. The sample returns ItemOrder as 1, 3, 2, so the list is not sorted. Since
     * ItemIndex and ItemOrder are strings, sorting them as text would put "10" before "2".
     */
    public class MList {
        /**
         * ItemCode : pa2df47653585fe50
         * ItemContent : 接粗和细不一样的积木
         * ItemIndex : 1
         * ItemOrder : 1
         */

        private String ItemCode;
        private String ItemContent;
        private String ItemIndex;
        /**
         * Sort key held as text. A numeric order needs parsing first.
         */
        private String ItemOrder;

        public String getItemCode() {
            return ItemCode;
        }

        public void setItemCode(String itemCode) {
            ItemCode = itemCode;
        }

        public String getItemContent() {
            return ItemContent;
        }

        public void setItemContent(String itemContent) {
            ItemContent = itemContent;
        }

        public String getItemIndex() {
            return ItemIndex;
        }

        public void setItemIndex(String itemIndex) {
            ItemIndex = itemIndex;
        }

        public String getItemOrder() {
            return ItemOrder;
        }

        public void setItemOrder(String itemOrder) {
            ItemOrder = itemOrder;
        }
    }
}
