/*
 * Wraps a single TReflectt record of activity title and reflection text, and an inner Return class
 * with message, count, success and a nested PagingInfo class.
 */
package com.syvenor.admininstrator.lele8teach.entity;

/**
 * 教学反思实体类
 */

public class Reflectionteaching_entity {
    /**
     * 教学反思记录
     */
    public class TReflectt{
        /**
         * 最大字符20 课程名称
         */
        public  String ActivityTitle;
        /**
         * 最大字符200 教学反思记录
         */
        public String  TReflect;
    }
    /**
     * This field shares its name with the text field inside TReflectt; the two are separate, one
     * holding the whole record and the other its text.
     */
    public TReflectt TReflect;
    public  class Return{
        /**
         * 返回的信息
         */
        public String  Message;
        /**
         * 返回的数量
         */
        public String  Count;
        /**
         * 分页信息
         */
        public  class PagingInfo{
            /**
             * 每页显示条数
             */
            public String ItemsPerPage;
            /**
             * 当前页数
             */
            public String CurrentPage;
            /**
             * 总条数
             */
            public String TotalItems;
            /**
             * 总页数
             */
            public String TotalPages;
        }

        /**
         * 如果为true 提交成功 如果为false 提交失败
         */
        public String Success;
    }

}
