package com.brilania.utils;

/**
 * Reports the outcome of a purchase started from FolioReaderHelper.
 */
public interface FolioReaderHelperPaymentStateTracker {
    void paymentCompleted(Boolean isSuccess);
}
