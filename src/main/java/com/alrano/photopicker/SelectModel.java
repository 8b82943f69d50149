package com.alrano.photopicker;

/**
 * How many photos the picker hands back: SINGLE returns as soon as one photo is chosen, MULTI
 * lets the user gather up to the maximum and confirm.
 */
public enum SelectModel {
    SINGLE, MULTI
}
