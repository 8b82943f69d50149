/*
 * Holds one evaluation: a free-text content string and two integer levels for function and
 * neatness. The setters do no range check, so any int is stored as given.
 */
package com.fendatix.changan.bean;

@SuppressWarnings("WeakerAccess")
public class InstantEvaluateBean {

    private String context;//评价内容
    private int functionLevel;//功能
    private int neatLevel;//整洁

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getFunctionLevel() {
        return functionLevel;
    }

    public void setFunctionLevel(int functionLevel) {
        this.functionLevel = functionLevel;
    }

    public int getNeatLevel() {
        return neatLevel;
    }

    public void setNeatLevel(int neatLevel) {
        this.neatLevel = neatLevel;
    }
}
