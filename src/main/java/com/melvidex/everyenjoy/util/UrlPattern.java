package com.melvidex.everyenjoy.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds web links in topic and reply text.
 */
public class UrlPattern {

    /**
     * A link starts with http://, https:// or www. and runs over URL characters only, so it stops
     * at a space or at Chinese text right after it.
     */
    private static final Pattern URL = Pattern.compile(
            "(?:[Hh][Tt][Tt][Pp][Ss]?://|www\\.)[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    /**
     * Returns the links in text as triples: the link, its start index and its end index
     * (exclusive), e.g. "看 www.a.cn" gives ["www.a.cn", "2", "10"]. No link, or null text, gives
     * an empty list.
     */
    public static List<String> findUrls(String text) {
        List<String> result = new ArrayList<>();
        if (text == null) {
            return result;
        }
        Matcher matcher = URL.matcher(text);
        while (matcher.find()) {
            result.add(matcher.group());
            result.add(String.valueOf(matcher.start()));
            result.add(String.valueOf(matcher.end()));
        }
        return result;
    }
}
