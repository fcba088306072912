/*
 * Gson TypeAdapter for String fields that never yields null. JSON null reads as "", booleans and
 * numbers read as their text, and a null String is written as "".
 */
package com.syvenor.admininstrator.lele8teach.tools;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson 的 String 转换：服务器返回 null 的字符串字段解析成 ""
 */
public class StringConverter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value == null ? "" : value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        // JsonReader.nextString() throws on a boolean token, so booleans are read explicitly and
        // become "true" or "false".
        if (in.peek() == JsonToken.BOOLEAN) {
            return String.valueOf(in.nextBoolean());
        }
        // nextString also accepts a number token and returns its text. An object or array here
        // still throws.
        return in.nextString();
    }
}
