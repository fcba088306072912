/*
 * Wraps three camera-cloud operations (registering a device, reading its meta, uploading device
 * info) as form-encoded POSTs. Each public call hands its name/value pairs to post, which builds
 * the body with form, sends it to the configured endpoint, reads the reply with read and maps it
 * with Gson onto the requested Response subtype. Any failure or unusable reply comes back as a new
 * instance with code -1, so callers check getCode rather than catch. ConfigDevRunnable also reuses
 * form and read for its own posts to the camera.
 */
package com.fenvavel.opensdk.api;

import com.fenvavel.opensdk.ErmuOpenSDK;
import com.fenvavel.opensdk.OSLog;
import com.fenvavel.opensdk.api.response.CamMetaResponse;
import com.fenvavel.opensdk.api.response.RegisterDevResponse;
import com.fenvavel.opensdk.api.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Camera cloud calls: form POSTs to the endpoint set by ErmuOpenSDK.configEndpoint, JSON answers.
 * A failed call answers code -1 instead of throwing.
 */
public class CamDeviceApi {

	/**
	 * Used for both the connect and the read timeout, in milliseconds.
	 */
	private static final int TIMEOUT = 10 * 1000;

	/**
	 * devClass and connType go out as decimal strings, for example 3 becomes "3".
	 */
	public static RegisterDevResponse registerDevice(String deviceId, int devClass, int connType, String camName, String accessToken) {
		return post("device/register", RegisterDevResponse.class, "deviceid", deviceId, "device_type", String.valueOf(devClass), "connect_type",
				String.valueOf(connType), "desc", camName, "access_token", accessToken);
	}

	public static CamMetaResponse apiCamMeta(String camId, String accessToken) {
		return post("device/meta", CamMetaResponse.class, "deviceid", camId, "access_token", accessToken);
	}

	public static Response uploadDevInfo(String camId, String devInfo, String accessToken) {
		return post("device/info", Response.class, "deviceid", camId, "info", devInfo, "access_token", accessToken);
	}

	/**
	 * Posts name/value pairs as a form to endpoint/path and parses the answer into type.
	 */
	static <T extends Response> T post(String path, Class<T> type, String... params) {
		T response = null;
		try {
			String endpoint = ErmuOpenSDK.newInstance().getEndpoint();
			// Exactly one slash joins endpoint and path: "E/" + "device/meta" and "E" +
			// "device/meta" both give "E/device/meta".
			URL url = new URL(endpoint.endsWith("/") ? endpoint + path : endpoint + "/" + path);
			String body = form(params);
			OSLog.i("CamDeviceApi", url.toString());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int httpCode = conn.getResponseCode();
			// A 4xx or 5xx status is read from the error stream, which may be null; a null stream
			// gives empty text, Gson maps that to null, and the call then ends as code -1.
			InputStream in = httpCode < 400 ? conn.getInputStream() : conn.getErrorStream();
			String text = in == null ? "" : read(in);
			conn.disconnect();
			OSLog.i("CamDeviceApi", httpCode + " " + text);
			response = new Gson().fromJson(text, type);
			// An error status is kept only when its JSON body carries its own code. A body that is
			// not a JSON object throws here and ends in the catch below.
			if (response != null && httpCode >= 400 && !new JsonParser().parse(text).getAsJsonObject().has("code")) {
				response = null;
			}
		} catch (Exception e) {
			OSLog.i("CamDeviceApi", path + " failed: " + e);
		}
		if (response == null) {
			try {
				// The response type needs an accessible no-arg constructor. Without one, post
				// throws IllegalStateException, the only case where it throws.
				response = type.newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			response.setCode(-1);
		}
		return response;
	}

	public static String form(String... params) throws java.io.UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		// Reads params as name/value pairs, and a trailing name with no value is dropped:
		// ("a","1","b") gives "a=1". Only values are URL-encoded, and a null value is sent empty
		// ("desc=").
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
		}
		return sb.toString();
	}

	/**
	 * Collects the whole body before decoding it as UTF-8, so a multibyte character split across
	 * two 4096-byte reads still decodes correctly. Closes the stream when done.
	 */
	public static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
