/*
 * Reads and writes the app's search state in one private preferences file, reached through the
 * application context. The history is stored as a single string with the words joined by "\n".
 * Every change reads the whole list, edits it, and writes it back with apply.
 */
package com.renbenex.shoppingguide.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renbenex.shoppingguide.GuideApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search state kept in SharedPreferences "search_cache": the last clipboard keyword offered and
 * the search history (newest first, at most 10 words).
 */
public final class SearchCache {

    private static final String KEY_CLIPBOARD = "last_clipboard_keyword";
    private static final String KEY_HISTORY = "history";
    /**
     * Lists longer than this are cut from the end, so the oldest words go first.
     */
    private static final int MAX_HISTORY = 10;

    private SearchCache() {
    }

    /**
     * This looks the preferences up again on every call, so it needs GuideApplication.onCreate to
     * have run first.
     */
    private static SharedPreferences prefs() {
        return GuideApplication.getAppContext().getSharedPreferences("search_cache", Context.MODE_PRIVATE);
    }

    public static String getLastClipboardKeyword() {
        return prefs().getString(KEY_CLIPBOARD, "");
    }

    public static void setLastClipboardKeyword(String keyword) {
        prefs().edit().putString(KEY_CLIPBOARD, keyword).apply();
    }

    /** The history words, newest first. */
    public static List<String> getHistory() {
        String stored = prefs().getString(KEY_HISTORY, "");
        List<String> words = new ArrayList<>();
        // Splitting an empty string would give one empty word, so an empty or missing history has
        // to stay an empty list.
        if (!stored.isEmpty()) {
            words.addAll(Arrays.asList(stored.split("\n")));
        }
        return words;
    }

    /** Puts the word first (moving it if already there) and keeps at most 10 words. */
    public static void addHistory(String word) {
        List<String> words = getHistory();
        // Removing first keeps the word from appearing twice. For [a, b, c], adding b gives [b, a,
        // c].
        words.remove(word);
        words.add(0, word);
        // Index 10 is the eleventh word. With ten stored words plus a new one, that oldest word is
        // dropped.
        while (words.size() > MAX_HISTORY) {
            words.remove(MAX_HISTORY);
        }
        prefs().edit().putString(KEY_HISTORY, TextUtils.join("\n", words)).apply();
    }

    public static void clearHistory() {
        prefs().edit().remove(KEY_HISTORY).apply();
    }
}
