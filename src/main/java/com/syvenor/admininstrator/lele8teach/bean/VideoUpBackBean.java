/*
 * Holds the same six values as ShiPinJinDuBean, except that URL is typed Object and so accepts any
 * value rather than only a String.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class VideoUpBackBean {

    private String Success;
    private String Message;
    private String Chunk;
    private String Chunks;
    private String IDName;
    /**
     * Callers of getURL must check its runtime type, for example with instanceof String, before
     * treating it as text. A direct cast to String of any other type throws ClassCastException.
     */
    private Object URL;

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getChunk() {
        return Chunk;
    }

    public void setChunk(String Chunk) {
        this.Chunk = Chunk;
    }

    public String getChunks() {
        return Chunks;
    }

    public void setChunks(String Chunks) {
        this.Chunks = Chunks;
    }

    public String getIDName() {
        return IDName;
    }

    public void setIDName(String IDName) {
        this.IDName = IDName;
    }

    public Object getURL() {
        return URL;
    }

    public void setURL(Object URL) {
        this.URL = URL;
    }
}
