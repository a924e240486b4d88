/*
 * Mutable holder for one saved search string. history stays null until setHistory is called, so
 * getHistory may return null.
 */
package com.zenlavex.floatingyoutube.models;

import java.io.Serializable;

/**
 * One saved search of the older main screen, kept in Hawk under "KEY_ARRAY_SUGGEST_HISTORY".
 */
public class SuggestHistoryModel implements Serializable {
    private String history;

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
}
