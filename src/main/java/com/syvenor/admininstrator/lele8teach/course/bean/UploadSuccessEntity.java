/*
 * Holds an upload reply made of a success flag, a message, chunk and chunk-count values, an ID
 * name and a URL. All are strings that start null and are filled through setters.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

public class UploadSuccessEntity {

    private String Success;
    private String Message;
    /**
     * Chunk and Chunks are independent strings; nothing here parses them or checks one against the
     * other.
     */
    private String Chunk;
    private String Chunks;
    private String IDName;
    private String URL;

    public String getSuccess() {
        return Success;
    }

    /**
     * Setter parameters are lowercase while the fields are capitalized, so each assignment writes
     * the field named after this.
     */
    public void setSuccess(String success) {
        this.Success = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getChunk() {
        return Chunk;
    }

    public void setChunk(String chunk) {
        this.Chunk = chunk;
    }

    public String getChunks() {
        return Chunks;
    }

    public void setChunks(String chunks) {
        this.Chunks = chunks;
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
