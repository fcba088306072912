/*
 * Public fields hold an activity title and a list of MAssIndex entries, each with its own list of
 * MGR code and name pairs. The nested classes are inner, so each one needs an enclosing instance
 * to be created with new.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

/**
 * 开课活动第一层返回实体类
 */

public class Opencout_Fram_Childentity {
    /**
     * 开课列表
     */
    public ArrayList<MAssIndex> AssIndex;
    public  class MAssIndex{
        /**
         * 领域编号
         */
        public  String AssCode;
        /**
         * 领域名称
         */
        public  String AssName;
        public ArrayList<MGR> GR;
        public class MGR{
            /**
             * 目标编号
             */
            public String GRCode;
            /**
             * 目标名称
             */
            public String GRName;
        }
    }
    /**
     * 开课活动标题
     */
    public String ActivityTitle;
    public  class Return{
    }
}
