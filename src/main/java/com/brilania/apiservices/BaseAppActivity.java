/*
 * Base activity that creates an AppInfo at construction and, in onCreate, fills in self references
 * and an Account view of the stored user values.
 */
package com.brilania.apiservices;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAppActivity extends AppCompatActivity {

    public Context context;
    public Activity activity;
    public AppInfo appInfo;
    public Account account;


    public BaseAppActivity(){
        this.appInfo = new AppInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context, activity and account stay null until this runs, so subclasses can read them
        // only after calling super.onCreate.
        super.onCreate(savedInstanceState);

        this.context = this;
        this.activity = this;
        this.account = this.appInfo.getUserAccountInfo(this);
    }
}
