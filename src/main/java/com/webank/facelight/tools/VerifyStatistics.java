/*
 * Process-wide singleton that records timestamps and values for a face check. Callers set each
 * start and end time as the steps happen, and toString turns them into durations for logs. Values
 * stay until they are overwritten.
 */
package com.webank.facelight.tools;

/**
 * Times and codes of one face check: the light check and the upload.
 */
public class VerifyStatistics {
    private static final VerifyStatistics INSTANCE = new VerifyStatistics();

    private long lightDiffStartTime;
    private long lightDiffEndTime;
    private long uploadStartTime;
    private long uploadEndTime;
    private String youtuCode;
    private int dataPackLength;

    public static VerifyStatistics getInstance() {
        return INSTANCE;
    }

    public void setLightDiffStartTime(long time) {
        lightDiffStartTime = time;
    }

    public void setLightDiffEndTime(long time) {
        lightDiffEndTime = time;
    }

    /**
     * How long the light check took, in ms.
     */
    public String getLightDiff() {
        // The duration is end minus start, so an end time that was never set (0) gives a negative
        // value. For example, a start of 1000 with an end of 0 gives "-1000".
        return String.valueOf(lightDiffEndTime - lightDiffStartTime);
    }

    public void setUploadStartTime(long time) {
        uploadStartTime = time;
    }

    public void setUploadEndTime(long time) {
        uploadEndTime = time;
    }

    public void setYoutuCode(String code) {
        youtuCode = code;
    }

    public void setDataPackLength(int length) {
        dataPackLength = length;
    }

    @Override
    public String toString() {
        // The upload duration is computed the same way. An unset youtuCode prints null, and an
        // unset dataPackLength prints 0.
        return "lightDiff " + getLightDiff() + "ms, upload " + (uploadEndTime - uploadStartTime)
                + "ms, youtuCode " + youtuCode + ", dataPack " + dataPackLength;
    }
}
