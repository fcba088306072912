/*
 * Splits text into ordered pieces, with each image URL standing alone between the text runs around
 * it.
 */
package com.syvenor.admininstrator.lele8teach.course.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CutStringForTextImage {
    /**
     * Matches http or https, then the shortest run of characters without whitespace, quotes or
     * angle brackets that ends in .jpg, .gif, .jpeg or .png in any case; in "x.pngabc" only the
     * part up to .png matches.
     */
    private static final Pattern IMG_URL = Pattern.compile("https?://[^\\s\"'<>]+?\\.(?:jpg|gif|jpeg|png)", Pattern.CASE_INSENSITIVE);

    /**
     * 把“文字 + 图片网址”的内容按顺序拆成文字段和图片网址段
     */
    public static ArrayList<String> CutString(String content) {
        ArrayList<String> list = new ArrayList<>();
        if (content == null) {
            return list;
        }
        Matcher matcher = IMG_URL.matcher(content);
        int start = 0;
        while (matcher.find()) {
            if (matcher.start() > start) {
                list.add(content.substring(start, matcher.start()));
            }
            list.add(matcher.group());
            start = matcher.end();
        }
        if (start < content.length()) {
            list.add(content.substring(start));
        }
        return list;
    }
}
