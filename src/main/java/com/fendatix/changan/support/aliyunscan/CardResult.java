/*
 * Receiver for the single text result of an asynchronous card recognition call.
 */
package com.fendatix.changan.support.aliyunscan;

public interface CardResult {

    void cardResultValue(String cardresult);
}
