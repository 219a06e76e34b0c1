package com.melvidex.everyenjoy.library.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money text for display.
 */
public class PriceFormatter {

    /**
     * Formats a decimal amount with two decimals, rounded half up: "12.5" gives "12.50".
     * Text that is not a number is returned unchanged.
     */
    public static String format(String price) {
        if (price == null || price.trim().isEmpty()) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP);
            return value.toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
