/*
 * Declares a read-only view of the stored account values, plus the preference key names that
 * UserAccount passes to Store. The key texts match the ones AppInfo writes under, which is what
 * lets the two share data.
 */
package com.brilania.apiservices;

public interface Account {
    static final String USER_AUTH = "user_auth";
    static final String USER_EMAIL = "user_email";
    static final String USER_NAME = "user_name";
    static final String USER_GENRE = "user_genre";
    static final String USER_DATA = "user_data";
    static final String USER_ID = "user_id";
    static final String GENRE_DATA = "GENRE_DATA";
    static final String ACCOUNT_TYPE = "account_type";
    static final String FCM_TOKEN = "FCM_TOKEN";
    static final String FCM_REGISTERED = "FCM_REGISTERED";
    static final String USER_BOOK_LANGUAGES = "user_book_languages";

	String getUserAuth();
    String getUserEmail();
    String getUserName();
    String getUserGenre();
    String getUserData();
    String getUserBookLanguages();
    int getUserId();
    int getAccountType();
	String getFcmToken();

    Boolean isHasGenre();

    Boolean isFCMRegistered();
}
