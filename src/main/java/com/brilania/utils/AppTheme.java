/*
 * Sets the app-wide night mode from AppController's stored preference: dark when
 * isNightModeEnabled is true, light otherwise, through AppCompatDelegate's default.
 */
package com.brilania.utils;

import androidx.appcompat.app.AppCompatDelegate;

import com.brilania.app.AppController;

public class AppTheme {

        public static void appTheme(){

                if(AppController.getInstance().isNightModeEnabled()){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }else{
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }

        }

}
