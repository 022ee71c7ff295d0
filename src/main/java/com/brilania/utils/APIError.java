/*
 * Holds an error body's success flag and message, exposed through two getters.
 */
package com.brilania.utils;

public class APIError {

    private Boolean success;
    private String error;


    public Boolean success() {
        return success;
    }

    public String error() {
        return error;
    }
}
