/*
 * Orders City objects so that sort letter "@" comes before every other letter, "#" after every
 * other letter, and all other pairs compare by the pinyin CityCollector derives from each name.
 */
package com.melvidex.everyenjoy.util;

import com.melvidex.everyenjoy.model.City;

import java.util.Comparator;

public class PinyinComparator implements Comparator<City> {

    @Override
    public int compare(City o1, City o2) {
        if ((o1.getSortLetters().equals("@") && !o2.getSortLetters().equals("@"))
                || (o2.getSortLetters().equals("#") && !o1.getSortLetters().equals("#"))) {
            return -1;
        } else if ((o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("#"))
                || (o2.getSortLetters().equals("@") && !o1.getSortLetters().equals("@"))) {
            return 1;
        } else {
            // Reached when both cities share "@" or "#", or neither has either.
            return CityCollector.getPinYin(o1.getName())
                    .compareTo(CityCollector.getPinYin(o2.getName()));
        }
    }

}
