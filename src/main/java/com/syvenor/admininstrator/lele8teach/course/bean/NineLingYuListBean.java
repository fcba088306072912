/*
 * Holds a reply made of a Return status and a list of entries, each pairing a FieldName with a
 * FieldCode.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class NineLingYuListBean {

    private Return Return;
    /**
     * The field and its accessors are named List, like java.util.List. The declarations still
     * compile because, in a type position such as List<ListBean>, the name resolves to the type,
     * not the field.
     */
    private List<ListBean> List;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {

        private String FieldName;
        private String FieldCode;

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String FieldName) {
            this.FieldName = FieldName;
        }

        public String getFieldCode() {
            return FieldCode;
        }

        public void setFieldCode(String FieldCode) {
            this.FieldCode = FieldCode;
        }
    }
}
