/*
 * Extends RxBaseView with one callback passing a single boolean result.
 */
package com.fendatix.changan.view.instant;

import com.fendatix.common.base.RxBaseView;

public interface InstantReceiveRedPacketsView extends RxBaseView {

    void canReceiveRedPackets(boolean resultBean);
}
