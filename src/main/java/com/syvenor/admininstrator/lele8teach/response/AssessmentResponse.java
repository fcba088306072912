/*
 * Adds six fields to the inherited status; all are Strings, so any numeric use needs parsing
 * first.
 */
package com.syvenor.admininstrator.lele8teach.response;

public class AssessmentResponse extends BaseResponse {

    public String MyNum;

    public String OtherNum;

    public String FinishedNum;

    public String PassRate;

    public String NagL;

    public String PosL;

}
