/*
 * Holds six string values exactly as set, with no parsing: a success value, a message, a chunk, a
 * chunk count, an identifier name and a URL.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class ShiPinJinDuBean {

    private String Success;
    private String Message;
    /**
     * Chunk and Chunks are strings, so comparing progress such as "3" of "10" needs
     * Integer.parseInt first. A blank or non-numeric value would then throw NumberFormatException.
     */
    private String Chunk;
    private String Chunks;
    private String IDName;
    private String URL;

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

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
