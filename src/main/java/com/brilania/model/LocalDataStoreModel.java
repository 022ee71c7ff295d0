/*
 * Parses the language list reply: a success flag, an error text and Language entries, each with a
 * code, a language name and a native name.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/languages and GET /api/v1/homepage/languages.
 */
public class LocalDataStoreModel {
    @SerializedName("error")
    @Expose
    private String error;
    /**
     * Null when the languages key is absent.
     */
    @SerializedName("languages")
    @Expose
    private List<Language> languages;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public String getError() {
        return error;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Every value is a string; code, language and native_name are separate keys, so the language
     * name and the native name can differ.
     */
    public static class Language {
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("language")
        @Expose
        private String language;
        @SerializedName("native_name")
        @Expose
        private String nativeName;

        public String getCode() {
            return code;
        }

        public String getLanguage() {
            return language;
        }

        public String getNativeName() {
            return nativeName;
        }
    }
}
