/*
 * Carries the state of a deposit freeze as plain fields with getters and setters: whether a thaw
 * is needed, an integer case code, its display text and the days remaining. It holds no logic and
 * returns each value exactly as it was set.
 */
package com.fendatix.changan.bean;

@SuppressWarnings("WeakerAccess")
public class InstantDepositionNotThawCaseBean {

    private boolean isNeedThaw;//是否需要解冻
    private int noThawCase;//免押是否解除冻结
    private String noThawCaseText;//解冻描述文字
    private int remainThawDays;//剩余解冻天数

    public boolean isNeedThaw() {
        return isNeedThaw;
    }

    public void setNeedThaw(boolean needThaw) {
        isNeedThaw = needThaw;
    }

    public int getNoThawCase() {
        return noThawCase;
    }

    public void setNoThawCase(int noThawCase) {
        this.noThawCase = noThawCase;
    }

    public String getNoThawCaseText() {
        return noThawCaseText;
    }

    public void setNoThawCaseText(String noThawCaseText) {
        this.noThawCaseText = noThawCaseText;
    }

    public int getRemainThawDays() {
        return remainThawDays;
    }

    public void setRemainThawDays(int remainThawDays) {
        this.remainThawDays = remainThawDays;
    }
}
