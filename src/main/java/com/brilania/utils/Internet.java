package com.brilania.utils;

import com.brilania.app.AppController;

public class Internet {

    public static boolean isConnectedToInternet() {
        return Constants.isNetworkAvailable(AppController.getInstance());
    }
}
