/*
 * Builds styled text by substituting a label for "{0}" and an optional second label for "{1}" in a
 * format string. A text appearance style is then applied to each substituted range.
 */
package com.tencent.common.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

/**
 * en: Span Util
 */
public class SpanUtil {

    /**
     * 构建SpannableString工具方法
     *
     * @param context         context
     * @param srcLabelsFormat 数据格式
     * @param label           第一种标签 {0}
     * @param labelType       第一种标签的样式
     * @param subType         第二种标签 {1}
     * @param subLabelType    第二种标签的样式
     * @return SpannableString
     */
    public static SpannableString buildHighlightedText(Context context, String srcLabelsFormat, String label, int labelType, String subType, int subLabelType) {
        // The {0} position comes from the raw format, but the {1} position is read after {0} is
        // replaced, so it already includes the label's length.
        int startIndex1 = srcLabelsFormat.indexOf("{0}");
        String labelsFormat = srcLabelsFormat.replace("{0}", label);
        int startIndex2 = labelsFormat.indexOf("{1}");
        // A null or empty sub label leaves "{1}" literally in the text and gets no span.
        if (subType != null && !subType.equals("")) {
            labelsFormat = labelsFormat.replace("{1}", subType);
            // If {1} sits before {0}, replacing it shifts the first label by the length
            // difference. For example, "{1} and {0}" with label "AB" and sub "X" gives "X and AB",
            // so startIndex1 goes from 8 to 8 + 1 - 3 = 6.
            if (startIndex2 >= 0 && startIndex2 < startIndex1) {
                startIndex1 += subType.length() - "{1}".length();
            }
        }
        SpannableString spannableString = new SpannableString(labelsFormat);
        spannableString.setSpan(new TextAppearanceSpan(context, labelType), startIndex1, label.length() + startIndex1, 33);
        if (subType != null && !subType.equals("")) {
            spannableString.setSpan(new TextAppearanceSpan(context, subLabelType), startIndex2, subType.length() + startIndex2, 33);
        }
        return spannableString;
    }
}
