/*
 * Mutable holder for one suggestion string. It stays null until setSuggest runs, and getSuggest
 * may return null.
 */
package com.zenlavex.floatingyoutube.models;

import java.io.Serializable;

/**
 * One search suggestion or saved search (key_array_suggest_history).
 */
public class SuggestModel implements Serializable {
    private String suggest;

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }
}
