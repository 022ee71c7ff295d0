/*
 * Wraps the Store preferences file with typed getters and setters for session, device, deep-link
 * and reading-position values, each tied to one key string held in the public static fields. Some
 * methods go through AppController.getInstance() and others through the Context they are given,
 * but both reach the same named preferences file, so a value written one way reads back the other
 * way. Writes use Store's apply-based setters, so a read right after a write sees the new value.
 * Unset keys read back as 0 for ints, "" for strings and false for most booleans.
 */
package com.brilania.apiservices;

import android.content.Context;

import com.brilania.app.AppController;

import java.util.List;

public class AppInfo {

    /**
     * Key names are public and non-final, so reassigning one at run time changes where every
     * method below reads and writes.
     */
    public static String FROM_CLASS = "from_class";
    public static String FIRST_LOG = "first_log";
    public static String TIME_APP = "app_time";
    public static String PLANID = "PLANID";
    public static String USER_EMAIL = "user_email";
    public static String USER_NAME = "user_name";
    public static String USER_ID = "user_id";
    public static String USER_GENRE = "user_genre";
    public static String USER_AUTH = "user_auth";
    public static String USER_DATA = "user_data";
    public static String VERSION_RELEASE = "VERSION_RELEASE";
    public static String ANDROID_VERSION = "ANDROID_VERSION";
    public static String DEEP_LINK_BOOK = "DEEP_LINK_BOOK";
    public static String DEEP_LINK_SUMMARY = "DEEP_LINK_SUMMARY";
    public static String DEEP_LINK_POST = "DEEP_LINK_POST";
    public static String DEEP_LINK_USER = "DEEP_LINK_USER";
    public static String USER_BOOK_LANGUAGES = "user_book_languages";
    public static String VERSION_CODE = "VERSION_CODE";
    public static String VERSION_NAME = "VERSION_NAME";

    /**
     * Keys for the last opened book: setLastReadBook writes both, and isAnyBookRead tests only the
     * id key.
     */
    public static String openBookId = "OPEN_BOOK_ID";
    public static String openBookLastReadLocator = "LAST_READ_LOCATOR";

    /**
     * The context is not used here. The returned UserAccount holds no values of its own and reads
     * the preferences on each getter call, so it reflects later writes.
     */
    public Account getUserAccountInfo(Context context){
        return new UserAccount();
    }

    /**
     * Lists are stored as their toString text, so genres [3, 7] are saved as the string "[3, 7]"
     * and read back as that string by UserAccount.getUserGenre.
     */
    public void setUserDetails(String user_auth, String user_name, String user_email, List<Integer> user_genre, List<String> user_book_languages) {
        Store.setStrPref(AppController.getInstance(), USER_AUTH, user_auth);
        Store.setStrPref(AppController.getInstance(), USER_EMAIL, user_email);
        Store.setStrPref(AppController.getInstance(), USER_NAME, user_name);
        Store.setListPref(AppController.getInstance(), USER_GENRE,user_genre);
        Store.setListStringPref(AppController.getInstance(), USER_BOOK_LANGUAGES,user_book_languages);
    }

    public void setUserName(String user_name){
        Store.setStrPref(AppController.getInstance(), USER_NAME, user_name);
    }

    public void setUserId(int user_id){
        Store.setIntPref(AppController.getInstance(), USER_ID, user_id);
    }

    public static int getUserId(Context context){
        return Store.getIntPref(context, USER_ID);
    }
    /**
     * Same key text as Account.ACCOUNT_TYPE, which lets UserAccount.getAccountType read what
     * setAccountType writes.
     */
    public static String ACCOUNT_TYPE = "account_type";

    public void setAccountType(int accountType){
        Store.setIntPref(AppController.getInstance(), ACCOUNT_TYPE, accountType);
    }

    public static int getAccountType(Context context) {
        return Store.getIntPref(context, ACCOUNT_TYPE);
    }

    public static String getUserAuth(Context context){
        return Store.getStrPref(context, USER_AUTH,"");
    }

    public static void setFirstLog(Context context, boolean firstLog) {
        Store.setBoolPref(AppController.getInstance(), FIRST_LOG, firstLog);
    }

    /**
     * Returns false until setFirstLog has stored a value.
     */
    public static Boolean isFirstLog(Context context) {
        return Store.getBoolPref(AppController.getInstance(), FIRST_LOG, false);
    }

    /**
     * The literal key matches Account.GENRE_DATA, so UserAccount.isHasGenre sees this flag.
     */
    public static void setGenreAsBoolean(Context context, boolean hasGenre){
        Store.setBoolPref(AppController.getInstance(), "GENRE_DATA", hasGenre);
    }

    public static Boolean isHasGenre(Context context){
        return Store.getBoolPref(AppController.getInstance(), "GENRE_DATA", false);
    }

    public static void setfrom(Context context, boolean fromClass){
        Store.setBoolPref(context, FROM_CLASS, fromClass);
    }

    /**
     * Falls back to Store's default of false when the key is unset.
     */
    public static Boolean getFrom(Context context){
        return Store.getBoolPref(context,FROM_CLASS);
    }

    public static String gettime(Context context){
        return Store.getStrPref(context, TIME_APP,"");
    }

    public static void settime(Context context, String time){
        Store.setStrPref(context, TIME_APP, time);
    }

    public static void setLastReadBook(int id, String locator){
        Store.setIntPref(AppController.getInstance(), openBookId, id);
        Store.setStrPref(AppController.getInstance(), openBookLastReadLocator, locator);
    }

    /**
     * Returns 0 before any book has been recorded; isAnyBookRead tells that case apart from a
     * stored id of 0.
     */
    public static int getLastReadBookId(){
        return Store.getIntPref( AppController.getInstance(), openBookId);
    }

    public static String getLastReadLocator(){
        return Store.getStrPref(AppController.getInstance(), openBookLastReadLocator);
    }

    /**
     * Checks only that the id key exists, not its value. It turns true after the first
     * setLastReadBook call and stays true until the key is removed or the file is cleared.
     */
    public static boolean isAnyBookRead(){
        return Store.getPrefs(AppController.getInstance()).contains(openBookId);
    }


    /* FCM */
    public void setFcmToken(String token){
        // Uses the same key text as Account.FCM_TOKEN, so UserAccount.getFcmToken returns this
        // token.
        Store.setStrPref(AppController.getInstance(), "FCM_TOKEN", token);
    }

    public String getFcmToken() {
       return Store.getStrPref(AppController.getInstance(), "FCM_TOKEN", "");
    }


    public static String FCM_REGISTERED = "FCM_REGISTERED";


    public static void setFCMRegistered(Context context, boolean registered){
        Store.setBoolPref(AppController.getInstance(), FCM_REGISTERED, registered);
    }

    public static Boolean isFCMRegistered(Context context){
        return Store.getBoolPref(AppController.getInstance(), FCM_REGISTERED, false);
    }

    public static String SOCIAL_LOGIN = "social_login";

    public static void setSocialLogin(Context context, boolean social){
        Store.setBoolPref(AppController.getInstance(), SOCIAL_LOGIN, social);
    }

    /**
     * Unlike the other flags here, an unset value counts as true.
     */
    public static Boolean isSocialLogin(Context context){
        return Store.getBoolPref(AppController.getInstance(), SOCIAL_LOGIN, true);
    }

    /* Deep Link */

    public static void setDeepLinkBook(Context context, int id){
        // Each deep-link target has its own key, so a book, summary, post and user id can all be
        // pending at once. Each getter returns 0 when its key is unset.
        Store.setIntPref(context, DEEP_LINK_BOOK, id);
    }

    public static int getDeepLinkBook(Context context){
        return Store.getIntPref(context, DEEP_LINK_BOOK);
    }

    public static void setDeepLinkSummary(Context context, int id){
        Store.setIntPref(context, DEEP_LINK_SUMMARY, id);
    }

    public static int getDeepLinkSummary(Context context){
        return Store.getIntPref(context, DEEP_LINK_SUMMARY);
    }

    public static void setDeepLinkPost(Context context, int id){
        Store.setIntPref(context, DEEP_LINK_POST, id);
    }

    public static int getDeepLinkPost(Context context){
        return Store.getIntPref(context, DEEP_LINK_POST);
    }

    public static void setDeepLinkUser(Context context, int id){
        Store.setIntPref(context, DEEP_LINK_USER, id);
    }

    public static int getDeepLinkUser(Context context){
        return Store.getIntPref(context, DEEP_LINK_USER);
    }

    public static int getAndroidVersion(Context context){
        return Store.getIntPref(context, ANDROID_VERSION);
    }

    public static void setAndroidVersion(Context context, int ver){
        Store.setIntPref(context, ANDROID_VERSION, ver);
    }

    public static String getVersionRelease(Context context){
        return Store.getStrPref(context, VERSION_RELEASE);
    }

    public static void setVersionRelease(Context context, String ver){
        Store.setStrPref(context, VERSION_RELEASE, ver);
    }

    public static void setPlans(Context context, int plan){
        Store.setIntPref(context, PLANID, plan);
    }

    public static int getPlans(Context context){
        return Store.getIntPref(context, PLANID);
    }

    public static int getVersionCode(Context context){
        return Store.getIntPref(context, VERSION_CODE);
    }

    public static void setVersionCode(Context context, int ver){
        Store.setIntPref(context, VERSION_CODE, ver);
    }

    public static String getVersionName(Context context){
        return Store.getStrPref(context, VERSION_NAME);
    }

    public static void setVersionName(Context context, String ver){
        Store.setStrPref(context, VERSION_NAME, ver);
    }

}
