// Stand-in for the AMap search SDK's AMapException: holds the result code of a successful search (1000),
// which every search stand-in reports.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
