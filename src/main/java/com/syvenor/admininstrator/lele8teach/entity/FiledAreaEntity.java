/*
 * Pairs a list of Area entries with an MReturn status. It also defines BasGetFieldPostBean, which
 * carries a user code, a password and a list of education codes. Area and BasGetFieldPostBean are
 * static and can be created alone. MReturn is an inner class and needs an enclosing
 * FiledAreaEntity. Area holds one education code as a string, whereas the post bean holds several
 * as a list.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;
import java.util.List;

public class FiledAreaEntity {
    private ArrayList<Area> List;
    private MReturn Return;

    public ArrayList<Area> getList() {
        return List;
    }

    public void setList(ArrayList<Area> list) {
        List = list;
    }

    public MReturn getReturn() {
        return Return;
    }

    public void setReturn(MReturn aReturn) {
        Return = aReturn;
    }

    public static class BasGetFieldPostBean {


        /**
         * UserCode : 0001PA20180723151711273005
         * EducationCode : ["0001FE2018080211053011126","0001FE2018080211075612273"]
         */

        private String UserCode;
        private String PassWord;
        /**
         * The getter returns the same list object that was set. An empty list and a null field are
         * distinct states here, and nothing converts one into the other.
         */
        private List<String> EducationCode;

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getPassWord() {
            return PassWord;
        }

        public void setPassWord(String PassWord) {
            this.PassWord = PassWord;
        }

        public List<String> getEducationCode() {
            return EducationCode;
        }

        public void setEducationCode(List<String> EducationCode) {
            this.EducationCode = EducationCode;
        }
    }

    public static class Area{
        private String FieldCode;
        private String RECode;
        private String FieldName;
        private String EducationCode;
        private String EducationName;




        /**
         * Leaves every field null, so an Area can be made empty and filled through the setters
         * afterwards.
         */
        public Area() {
        }

        /**
         * Arguments are stored in the order field code, RE code, field name, education code,
         * education name. All five are Strings, so swapping two arguments still compiles and
         * silently stores values in the wrong fields.
         */
        public Area(String fieldCode, String RECode, String fieldName, String educationCode, String educationName){
            // The explicit call only runs Object's constructor, which an implicit call would do
            // anyway.
            super();
            FieldCode = fieldCode;
            this.RECode = RECode;
            FieldName = fieldName;
            EducationCode = educationCode;
            EducationName = educationName;
        }

        public String getFieldCode() {
            return FieldCode;
        }

        public void setFieldCode(String fieldCode) {
            FieldCode = fieldCode;
        }

        public String getRECode() {
            return RECode;
        }

        public void setRECode(String RECode) {
            this.RECode = RECode;
        }

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String fieldName) {
            FieldName = fieldName;
        }

        public String getEducationCode() {
            return EducationCode;
        }

        public void setEducationCode(String educationCode) {
            EducationCode = educationCode;
        }

        public String getEducationName() {
            return EducationName;
        }

        public void setEducationName(String educationName) {
            EducationName = educationName;
        }
    }

    /**
     * As an inner class, MReturn can only be created through an existing FiledAreaEntity, as in
     * entity.new MReturn().
     */
    public class MReturn{
        private String Success;
        private String Message;
        private String Count;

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
    }
}
