/*
 * Receives one String message through instantDepositionNotThawMessage and declares nothing else.
 */
package com.fendatix.changan.view.user;

import com.fendatix.common.base.RxBaseView;

public interface AllDepositionFreezeView extends RxBaseView {

    void instantDepositionNotThawMessage(String message);
}
