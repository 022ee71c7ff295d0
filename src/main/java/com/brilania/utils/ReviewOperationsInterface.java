package com.brilania.utils;

/**
 * Results of review and comment actions (report, reply) sent back to the screen.
 */
public interface ReviewOperationsInterface {
    void onSuccessfulResponse(String message);

    void onFailedResponse(String message);

    void onResponseReceived(String message);
}
