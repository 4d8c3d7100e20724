/*
 * Limits an edit field to maxLen units by trimming what the user types: each character below 128
 * counts one unit and any other character counts two.
 */
package com.zenlevik.pluginlib.view;

import android.text.InputFilter;
import android.text.Spanned;

public class CommonInputFilter implements InputFilter {
    /**
     * 最大長度
     */
    private int maxLen;

    public CommonInputFilter(int maxLen) {
            /* 設置一個最大長度 **/
        this.maxLen = maxLen;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            /* dest為已存在的字符，非ASCII字符計為2 */
        // 統計已存在字符
        int lenA = 0;           // 長度
        int destIndex = 0;      // 當前index
        // Characters from dstart up to dend are skipped because the new input replaces them.
        while (lenA <= maxLen && destIndex < dest.length()) {
            char c = dest.charAt(destIndex++);
            if (destIndex > dstart && destIndex <= dend) {   // replaced by source, not counted
                continue;
            }
            if (c < 128) {   // 英文或符號
                lenA++;
            } else {
                lenA += 2;
            }
        }

        // 已存在字符超過maxLen，返回dest截斷後的部分
        if (lenA > maxLen) {
            // When the kept text alone passes maxLen, the returned text is dest up to just before
            // the character that crossed the limit.
            return dest.subSequence(0, --destIndex);
        }

        // 統計輸入字符（和前面一樣）
        int sourceIndex = 0;
        while (lenA <= maxLen && sourceIndex < source.length()) {
            char c = source.charAt(sourceIndex++);
            if (c < 128) {   // 英文或符號
                lenA++;
            } else {
                lenA += 2;
            }
        }

        // 剪切輸入字符
        // 若總長度超過maxLen則切斷
        if (lenA > maxLen) {
            // Drops the character that crossed the limit; e.g. maxLen 4, kept "ab" counts 2,
            // typing "éè" reaches 4 then 6, so only "é" is accepted.
            --sourceIndex;
        }
        return source.subSequence(0, sourceIndex);
    }
}
