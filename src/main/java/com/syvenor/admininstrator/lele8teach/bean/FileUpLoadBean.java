/*
 * Carries one piece of a file upload: the sender's code and password, the file name, the chunk
 * index and total, a per-file id string and the extension go out, while Success, Message and URL
 * hold the reply. The request fields are private behind accessors, but the three reply fields are
 * public with no accessors and are read and written directly.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class FileUpLoadBean {

    /**
     * ************************************
     * 参数名称               是否必须              备注
     * ************************************
     * 1            UserCode                是                教工工号
     * 2            PassWord                是                教工密码
     * 3            File                    是                文件名
     * 4            Chunk                   是                分片索引
     * 5            Chunks                  是                总分片数量
     * 6            IDName                  是                文件唯一标识的随机字符串
     * 7            ExName                  是                文件后缀名
     */
    private String UserCode;

    private String PassWord;
    private String File;
    private String Chunk;
    /**
     * Chunk and Chunks are both Strings, so nothing here checks that the index is a number or that
     * it lies within the total.
     */
    private String Chunks;
    private String IDName;
    private String ExName;

    /**
     * These start null and change only when code assigns them directly, since no setter exists for
     * them.
     */
    public String Success;
    public String Message;
    public String URL;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }

    public String getChunk() {
        return Chunk;
    }

    public void setChunk(String chunk) {
        Chunk = chunk;
    }

    public String getChunks() {
        return Chunks;
    }

    public void setChunks(String chunks) {
        Chunks = chunks;
    }

    public String getIDName() {
        return IDName;
    }

    public void setIDName(String IDName) {
        this.IDName = IDName;
    }

    public String getExName() {
        return ExName;
    }

    public void setExName(String exName) {
        ExName = exName;
    }
}
