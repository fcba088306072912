package com.syvenor.admininstrator.lele8teach;

public class PowerBean {

    private String Status;
    private String Read;
    private String Write;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getRead() {
        return Read;
    }

    public void setRead(String Read) {
        this.Read = Read;
    }

    public String getWrite() {
        return Write;
    }

    public void setWrite(String Write) {
        this.Write = Write;
    }
}
