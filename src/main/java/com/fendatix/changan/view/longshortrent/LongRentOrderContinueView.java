/*
 * Declares no methods of its own; only the RxBaseView contract applies.
 */
package com.fendatix.changan.view.longshortrent;

import com.fendatix.common.base.RxBaseView;

public interface LongRentOrderContinueView extends RxBaseView {

}
