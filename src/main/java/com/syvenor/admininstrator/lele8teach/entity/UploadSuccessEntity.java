/*
 * Holds six String values, Success, Message, Chunk, Chunks, IDName and URL, read and written
 * through plain accessors with no parsing or checks. Success and the two chunk values are text, so
 * the caller has to parse them before any numeric or boolean use.
 */
package com.syvenor.admininstrator.lele8teach.entity;

/**
 *上传文件成功返回对象
 */

public class UploadSuccessEntity {
    private String Success;
    private String Message;
    /**
     * Kept separate from Chunks, and nothing here relates the two or checks them against each
     * other.
     */
    private String Chunk;
    private String Chunks;
    private String IDName;
    private String URL;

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

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
