/*
 * Prepares city data for an indexed list. getCityList wraps a fixed array of names into City
 * objects, and filterCity gives each city a one-character sort key from its byName, dropping
 * cities without one. getPinYin turns Chinese characters into toneless lowercase pinyin with
 * pinyin4j.
 */
package com.melvidex.everyenjoy.util;

import android.text.TextUtils;

import com.melvidex.everyenjoy.model.City;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CityCollector {

    private static String cityNames[] = new String[]{"阿腊山", "北京市", "爆头", "畅", "大同", "峨眉", "风暴水晶",
            "噶年度",
            "湖北", "接口的", "上海市", "广州市", "深圳市", "杭州市", "南京市", "天津市", "武汉市", "重庆市"};

    /**
     * 实体类转换
     *
     * @param source
     * @return
     */
    public static List<City> filterCity(List<City> source) {

        // Mutates and returns the same list. Removing at i shifts the next element into i, so i
        // steps back to read it: with byNames "" and "x", the first is removed, i goes to -1, and
        // the loop then reads "x" at index 0.
        for (int i = 0; i < source.size(); i++) {
            City item = source.get(i);
            String city = item.getByName();
            if (!TextUtils.isEmpty(city)) {
                // Only the first character is kept, upper-cased in the default locale, so
                // "beijing" yields "B". A Chinese character has no case and is kept as is.
                String sortString = city.substring(0, 1).toUpperCase(Locale.getDefault());
                item.setSortLetters(sortString);
            } else {
                source.remove(i);
                i--;
            }


        }
        return source;
    }

    /**
     * 读取城市列表
     *
     * @return
     */
    public static List<City> getCityList() {

        List<City> list = new ArrayList<City>();

        for (int i = 0; i < cityNames.length; i++) {
            City city = new City();
            city.setName(cityNames[i]);
            list.add(city);
        }

        return list;
    }

    public static String getPinYin(String inputString) {
        char[] input = inputString.toCharArray();
        String output = "";

        try {
            for (char curchar : input) {
                if (java.lang.Character.toString(curchar).matches(
                        "[\\u4E00-\\u9FA5]+")) {
                    //汉字转拼音，取第一个读音
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            curchar, getDefaultOutputFormat());

                    output += temp[0] + " ";
                } else
                    output += java.lang.Character.toString(curchar);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // A format error stops the loop, and the text built so far is returned.
            e.printStackTrace();
        }
        return output;
    }

    private static HanyuPinyinOutputFormat getDefaultOutputFormat() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        //小写
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        //不带声调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        //ü 用 v 表示
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        return format;
    }


}
