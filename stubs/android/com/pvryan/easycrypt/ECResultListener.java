// Stand-in for com.pvryan.easycrypt.ECResultListener (library not served): receives the outcome
// of an ECSymmetric operation on the main thread.
package com.pvryan.easycrypt;

public interface ECResultListener {

    /** Called with the output file once the whole input has been processed. */
    <T> void onSuccess(T result);

    void onFailure(String message, Exception e);

    void onProgress(int newBytes, long bytesProcessed, long totalBytes);
}
