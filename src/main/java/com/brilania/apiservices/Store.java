/*
 * Static helpers over one private SharedPreferences file named by XEL_PREF, plus routines that
 * delete files under the app's data directory. Every getter and setter calls getPrefs afresh, so
 * any Context from the app reaches the same file. Setters write through apply, except setPrefSet,
 * which uses commit. Lists and objects are saved as their String.valueOf text rather than in a
 * structured form.
 */
package com.brilania.apiservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class Store {

    /**
     * Defaults returned by the two-argument getters when a key is absent.
     */
    private static String DEF_ANY_VAL = "";
    private static Boolean DEF_BOOL = false;
    private static String XEL_PREF = "complexPref";
    public static boolean search_map = false;
    public static Boolean random = true;

    public static Boolean laodmap = DEF_BOOL;
    public static String TR_USR = "loggedin_user";

    /**
     * Android returns the same preferences object for the same name within a process, so repeated
     * calls here share state.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(XEL_PREF, context.MODE_PRIVATE );
    }

    public static boolean contains(Context context, String prefName){
        return  getPrefs(context).contains(prefName);
    }

    public static String getStrPref(Context context, String prefName) {
        return getPrefs(context).getString(prefName, DEF_ANY_VAL);
    }

    public static String getStrPref(Context context, String prefName, String def) {
        return getPrefs(context).getString(prefName, def);
    }

    /**
     * A missing int reads as 0, which callers cannot tell apart from a stored 0 without calling
     * contains.
     */
    public static int getIntPref(Context context, String prefName) {
        return getPrefs(context).getInt(prefName, 0);
    }

    public static int getIntPref(Context context, String prefName, Integer def) {
        return getPrefs(context).getInt(prefName, def);
    }

    public static Boolean getBoolPref(Context context, String prefName) {
        return getPrefs(context).getBoolean(prefName, DEF_BOOL);
    }

    public static Boolean getBoolPref(Context context, String prefName, Boolean def) {
        return getPrefs(context).getBoolean(prefName, def);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a following get sees
     * the value even before it is saved.
     */
    public static void setStrPref(Context context, String prefName, String val) {
        getPrefs(context).edit().putString(prefName, val).apply();
    }

    public static void setIntPref(Context context, String prefName, int val) {
        getPrefs(context).edit().putInt(prefName, val).apply();
    }

    public static void clearLocalStorage(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    public static void setBoolPref(Context context,String prefName, Boolean val) {
        getPrefs(context).edit().putBoolean(prefName, val).apply();
    }

    public static void removePref(Context context,String prefName) {
        getPrefs(context).edit().remove(prefName).apply();
    }

    /**
     * commit writes synchronously, and its success flag is discarded.
     */
    public static void setPrefSet(Context context,String prefName, Set<String> val) {
        getPrefs(context).edit().putStringSet(prefName, val).commit();
    }

    public static Set getPrefSet(Context context,String prefName) {
        Random random = new Random();  //random value so the default set is never empty
        Set set = new LinkedHashSet<String>(); //linked set to not break the insertion order
        set.add(String.valueOf(random.nextInt(Integer.MAX_VALUE)));
        return getPrefs(context).getStringSet(prefName, set);
    }

    /**
     * Deletes every entry in the parent of the cache directory (the app's data directory) except
     * lib and shared_prefs, so stored preferences survive.
     */
    public static void clearApplicationData(Context context) {
        File cache = context.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib") && !s.equals("shared_prefs")) {
                    deleteDir(new File(appDir, s));
                    Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + s +" DELETED *******************");
                }
            }
        }
    }

    /**
     * Both branches call deleteDir, so every entry is removed, shared_prefs included, which also
     * wipes the file Store reads.
     */
    public static void clearApp(Context context) {
        File cache = context.getCacheDir();
        File appDir = new File(cache.getParent());

        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib") && !s.equals("shared_prefs")) {
                    deleteDir(new File(appDir, s));
                }else {
                    deleteDir(new File(appDir, s));
                }
            }
        }
    }

    /**
     * Works depth-first: children are deleted before their directory because File.delete fails on
     * a non-empty directory. The first failing child stops the walk with false and leaves the rest
     * in place. A plain file goes straight to delete.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    //  For Lists

    public static void setListPref(Context context, String key, List<Integer> values){
        // Saves the list's toString text, for example [2, 5] becomes "[2, 5]"; nothing here parses
        // it back into a list.
        getPrefs(context).edit().putString(key, String.valueOf(values)).apply();
    }

    public static String getListPref(Context context, String key){
        // Returns null, not "", when the key is absent.
        return getPrefs(context).getString(key, null);
    }

    //  For String / Objects

    public static void setObjectPref(Context context, String key, Object value){
        getPrefs(context).edit().putString(key, String.valueOf(value)).apply();
    }

    public static String getObjectPref(Context context, String key, Object value){
        // The fallback is the default's text form, so a null value argument yields the string
        // "null".
        return getPrefs(context).getString(key, String.valueOf(value));
    }

    public static void setListStringPref(Context context, String key, List<String> values){
        getPrefs(context).edit().putString(key, String.valueOf(values)).apply();
    }

    public static String getListStringPref(Context context, String key, List<String> values){
        return getPrefs(context).getString(key, String.valueOf(values));
    }
}
