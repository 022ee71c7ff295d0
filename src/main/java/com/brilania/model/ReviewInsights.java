/*
 * Gson model for reading insights: minutes and sessions as boxed Integers, a success flag, and
 * words per minute read from "words_per_min".
 */
package com.brilania.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewInsights {

    @SerializedName("words_per_min")
    @Expose
    private String wordsPerMin;
    @SerializedName("minutes")
    @Expose
    private Integer minutes;
    @SerializedName("sessions")
    @Expose
    private Integer sessions;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public Integer getSessions() {
        return sessions;
    }

    public void setSessions(Integer sessions) {
        this.sessions = sessions;
    }

    public String getWordsPerMin() {
        return wordsPerMin;
    }

    public void setWordsPerMin(String wordsPerMin) {
        this.wordsPerMin = wordsPerMin;
    }
}
