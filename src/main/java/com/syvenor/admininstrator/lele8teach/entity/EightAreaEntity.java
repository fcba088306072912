/*
 * Pairs a list of MList area entries with an MReturn that holds success, message and count
 * strings. Each MList entry carries field, RE and education codes and names. Both top-level fields
 * are public as well as exposed through accessors, so callers can read or replace them without the
 * setters.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class EightAreaEntity {

    /**
     * The field is null until assigned. The getter returns this same ArrayList object, not a copy.
     */
    public ArrayList<MList> List;

    public MReturn Return;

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

    /**
     * MReturn and MList are non-static inner classes. Each instance is therefore tied to an
     * enclosing EightAreaEntity and must be created from one, as in entity.new MList().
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

    /**
     * Every property here is an unchecked string. FiledAreaEntity.Area holds the same five fields
     * under the same names.
     */
    public class MList{

        private String FieldCode;
        private String RECode;
        private String FieldName;
        private String EducationCode;
        private String EducationName;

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
}
