/*
 * Plain mutable holder filled through setters, not by Gson: no field carries a JSON annotation,
 * and each getter returns what its setter last stored.
 */
package com.brilania.model;

/**
 * One onboarding slide.
 */
public class OnBoardItem {
    private String description;
    /**
     * Stays 0 until setImageID is called.
     */
    private int imageID;
    private String title;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
