/*
 * Groups reading records by period: each PeriodLi pairs a ReadPeriod with a ReadList of ReadLis
 * rows. Each row holds its id, kinship, book, like, child, class and read time fields. An inner
 * Return class holds message, count and success as text.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Readinglist_entity {

    /**
     * ReadPeriod : String
     * ReadList : [{"StudyReadID":"String","KinshipTerms":"numeric","KinshipName":"String","BookName":"String","LikeFrame":"numeric","LikeDegree":"String","ChildCode":"String","ChildName":"String","KinshipTermsName":"String","ClassCode":"String ","ReadDateTime":"String "}]
     */

    public ArrayList<PeriodLi> PeriodList;

    public class PeriodLi {
        public String ReadPeriod;
        public ArrayList<ReadLis> ReadList;
            /**
             * ReadLis is nested two levels deep as inner classes, so creating one needs a
             * PeriodLi, which itself needs a Readinglist_entity.
             */
            public class ReadLis {
                public String StudyReadID;
                public String KinshipTerms;
                public String KinshipName;
                public String BookName;
                public String LikeFrame;
                public String LikeDegree;
                public String ChildCode;
                public String ChildName;
                public String KinshipTermsName;
                public String ClassCode;
                public String ReadDateTime;
            }
    }
    public class Return{

        /**
         * 错误信息
         */
        public String Message;
        /**
         * 数量
         */
        public String Count;
        /**
         * 如果为true 提交成功 如果为false 提交失败
         */
        public String Success;
        /**
         * 分页信息
         */
        public class PagingInfo{
        }
    }

}
