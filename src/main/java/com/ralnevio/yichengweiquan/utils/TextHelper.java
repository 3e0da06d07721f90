/*
 * Small text utilities: a purchase-count label with the number highlighted in red, built from a
 * string resource, plus null-safe checks for empty and blank strings.
 */
package com.ralnevio.yichengweiquan.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.ralnevio.yichengweiquan.R;

public class TextHelper {

    /**
     * 构建购买数量的字符串，数量以红色突出显示
     */
    public static SpannableStringBuilder buildBuyNumText(Context context, int buyNum) {
        String buyNumText = context.getResources().getString(R.string.find_prod_index_buy_num);
        String hint = String.format(buyNumText, buyNum);
        String emphaValue = String.valueOf(buyNum);
        // indexOf finds the first occurrence of the digits, so if the formatted text contains the
        // same digits before the number, that earlier run is the one coloured.
        int fromIndex = hint.indexOf(emphaValue);

        SpannableStringBuilder style = new SpannableStringBuilder(hint);
        style.setSpan(new ForegroundColorSpan(Color.RED), fromIndex, fromIndex + emphaValue.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input))
            return true;

        return false;
    }

    public static boolean isBlank(String input) {
        // Blank also covers whitespace-only text, because trim strips characters up to U+0020 from
        // both ends.
        if (input == null || input.trim().length() == 0)
            return true;

        return false;
    }

}
