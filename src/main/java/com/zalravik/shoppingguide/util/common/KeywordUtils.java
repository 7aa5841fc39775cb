/*
 * Reads the clipboard text through the application context.
 */
package com.zalravik.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zalravik.shoppingguide.GuideApplication;

public class KeywordUtils {

    /**
     * 剪贴板上的文字，没有时为""
     */
    public static String getNewKeyword() {
        ClipboardManager clipboard = (ClipboardManager) GuideApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // No clip, an empty clip, or a first item without text all give an empty string; only the
        // first item is read.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        // toString drops any styling.
        return clip.getItemAt(0).getText().toString();
    }
}
