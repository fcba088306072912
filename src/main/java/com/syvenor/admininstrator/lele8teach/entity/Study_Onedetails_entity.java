/*
 * Exposes one public Study_ReadBean whose fields are public. LikeDegree is a float and defaults to
 * 0.0 when unset.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Study_Onedetails_entity {

    public Study_ReadBean study_Read;

    public static class Study_ReadBean {

        public String BookName;
        public String KinshipTermsName;
        public float LikeDegree;
        public String LikeFrame;
        public String KinshipName;
    }
}
