package com.fenvavel.opensdk.api.response;

/**
 * Answer of the camera cloud: {"code":0,"msg":"..."}; code 0 is success, -1 means no answer
 * (network error or unreadable reply).
 */
public class Response {

	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isSuccess() {
		return code == 0;
	}
}
