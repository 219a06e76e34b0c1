/*
 * Parses HTML with Jsoup, sets every img element to width 100% and height auto, and returns the
 * re-serialized document.
 */
package com.melvidex.everyenjoy.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlFormat {

    public static String getNewContent(String htmltext) {
        Element doc = Jsoup.parse(htmltext);
        // 图片宽度自适应
        Elements elements = doc.select("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
