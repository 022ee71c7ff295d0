/*
 * Gson maps the version reply into a success flag and a list of Version entries, each pairing a
 * version code with a latest version code.
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply to GET /api/app/version.
 */
public class AppVersionModel {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("version")
    @Expose
    private List<Version> version;

    public Boolean getSuccess() {
        return success;
    }

    public List<Version> getVersion() {
        return version;
    }

    public static class Version {
        /**
         * Both codes are boxed Integers, so comparing one with an int build code unboxes it and
         * throws NullPointerException if its key was missing.
         */
        @SerializedName("latest_version_code")
        @Expose
        private Integer latestVersionCode;
        @SerializedName("version_code")
        @Expose
        private Integer versionCode;

        public Integer getLatestVersionCode() {
            return latestVersionCode;
        }

        public Integer getVersionCode() {
            return versionCode;
        }
    }
}
