package com.syvenor.admininstrator.lele8teach.entity;

/**
 * 查看园所信息实体类
 */

public class Viewthepark_entity {

    /**
     * LoginCode : 账号
     * PassWord : 密码
     * KindCode : 园所编号
     * UserName : 园所名称（用户名）
     * KindName : 园所名称
     * KindAddress : 园所地址
     * UserCode : 用户ID
     * IsChain : 加盟园所，若不是加盟园所是false
     */

    public String ProID;
    /**
     * Public fields with no accessors. ProID, CityID, DistrictID, ProName, CityName and DisName
     * are not in the list above.
     */
    public String CityID;
    public String DistrictID;
    public String LoginCode;
    public String PassWord;
    public String KindCode;
    public String UserName;
    public String KindName;
    public String KindAddress;
    public String ProName;
    public String CityName;
    public String DisName;
    public String UserCode;
    public String IsChain;
}
