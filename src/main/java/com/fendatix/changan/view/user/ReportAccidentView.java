/*
 * Single argument-less callback that signals the report succeeded.
 */
package com.fendatix.changan.view.user;

import com.fendatix.common.base.RxBaseView;

public interface ReportAccidentView extends RxBaseView {
    void reportSuccess();
}
