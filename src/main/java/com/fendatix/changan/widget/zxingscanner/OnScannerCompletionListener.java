/*
 * Callback run when a scan completes; it receives ZXing's raw result, its parsed form and a
 * barcode bitmap.
 */
package com.fendatix.changan.widget.zxingscanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
