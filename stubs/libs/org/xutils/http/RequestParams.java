// Stand-in for xUtils 3's org.xutils.http.RequestParams (xUtils is served by no registry).
// Holds what the app sets on a request; HttpManager sends it. As in xUtils 3 before 3.8,
// addParameter counts as a body parameter, and a GET sends the body parameters in the query.
package org.xutils.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final String uri;
    private final List<Param> queryParams = new ArrayList<>();
    private final List<Param> bodyParams = new ArrayList<>();
    private String bodyContent;
    private boolean asJsonContent;
    private boolean multipart;
    private int connectTimeout = 15 * 1000;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new Param(name, value, null));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Param(name, value, null));
    }

    /** A File value becomes a file part of a multipart body, sent with the given content type. */
    public void addBodyParameter(String name, Object value, String contentType) {
        bodyParams.add(new Param(name, value, contentType));
    }

    public void addParameter(String name, Object value) {
        bodyParams.add(new Param(name, value, null));
    }

    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void setBodyContent(String bodyContent) {
        this.bodyContent = bodyContent;
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout > 0) {
            this.connectTimeout = connectTimeout;
        }
    }

    /**
     * Package-private in this stub, unlike xUtils 3, where getConnectTimeout is public, so only
     * classes in org.xutils.http can read the timeout here.
     */
    int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * In this stub this is package-private and gives false whenever a body string has been set; in
     * xUtils 3, isMultipart is public and returns the multipart flag as it was set.
     */
    boolean isMultipart() {
        return multipart && bodyContent == null;
    }

    List<Param> getBodyParams() {
        return bodyParams;
    }

    /** The URL with the query parameters; a GET also carries the body parameters there. */
    String buildUrl(boolean get) {
        StringBuilder query = new StringBuilder();
        appendQuery(query, queryParams);
        if (get) {
            appendQuery(query, bodyParams);
        }
        if (query.length() == 0) {
            return uri;
        }
        String separator = uri.endsWith("?") || uri.endsWith("&") ? "" : uri.contains("?") ? "&" : "?";
        return uri + separator + query;
    }

    /** Content type of the body that {@link #buildBody()} gives (a multipart body is written apart). */
    String getContentType() {
        if (bodyContent != null || asJsonContent) {
            return "application/json;charset=UTF-8";
        }
        return "application/x-www-form-urlencoded;charset=UTF-8";
    }

    String buildBody() {
        if (bodyContent != null) {
            return bodyContent;
        }
        if (asJsonContent) {
            Gson gson = new Gson();
            JsonObject json = new JsonObject();
            for (Param p : bodyParams) {
                if (p.value == null) {
                    continue;
                }
                JsonElement element = gson.toJsonTree(p.value);
                JsonElement old = json.get(p.name);
                if (old == null) {
                    json.add(p.name, element);
                } else {
                    JsonArray array;
                    if (old.isJsonArray() && !(p.value instanceof List)) {
                        array = old.getAsJsonArray();
                    } else {
                        array = new JsonArray();
                        array.add(old);
                    }
                    array.add(element);
                    json.add(p.name, array);
                }
            }
            return json.toString();
        }
        StringBuilder form = new StringBuilder();
        appendQuery(form, bodyParams);
        return form.toString();
    }

    private static void appendQuery(StringBuilder out, List<Param> params) {
        for (Param p : params) {
            if (p.value == null) {
                continue;
            }
            if (out.length() > 0) {
                out.append('&');
            }
            out.append(encode(p.name)).append('=').append(encode(String.valueOf(p.value)));
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return buildUrl(false);
    }

    static final class Param {
        final String name;
        final Object value;
        final String contentType;

        Param(String name, Object value, String contentType) {
            this.name = name;
            this.value = value;
            this.contentType = contentType;
        }
    }
}
