/*
 * Holds a language's display name and code as a mutable pair. Because it is Serializable,
 * instances can be placed in Intent extras or Bundles.
 */
package com.zenlavex.floatingyoutube.models;

import java.io.Serializable;

/**
 * Represents a language by its display name and language code.
 */
public class LanguageModel implements Serializable {
    private String nameLanguage;
    private String languageCode;

    /**
     * Neither argument is checked, so either field may be null.
     */
    public LanguageModel(String nameLanguage, String languageCode) {
        this.nameLanguage = nameLanguage;
        this.languageCode = languageCode;
    }

    public String getNameLanguage() {
        return nameLanguage;
    }

    public void setNameLanguage(String nameLanguage) {
        this.nameLanguage = nameLanguage;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
