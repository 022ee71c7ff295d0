package com.brilania.utils;

import android.util.Patterns;

/**
 * Input checks and text fallbacks for forms and profile screens.
 */
public class Validation {

    private static final int SHARE_TEXT_WORDS = 20;

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * At least 8 characters with no spaces, holding at least one letter and one digit.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,}$");
    }

    /** Returns the text, or an empty string when it is null or the word "null". */
    public static String getStrVal(String value) {
        return customValidationText(value, "");
    }

    /** Returns the text, or the fallback when it is null, blank or the word "null". */
    public static String customValidationText(String value, String fallback) {
        if (value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null")) {
            return fallback;
        }
        return value;
    }

    /** Keeps the first words of a text for share messages, adding "..." when it was cut. */
    public static String truncateAfterWords(String text) {
        if (text == null) {
            return "";
        }
        String[] words = text.trim().split("\\s+");
        if (words.length <= SHARE_TEXT_WORDS) {
            return text.trim();
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < SHARE_TEXT_WORDS; i++) {
            builder.append(words[i]).append(' ');
        }
        return builder.toString().trim() + "...";
    }
}
