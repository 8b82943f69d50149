/*
 * Receives deposit account data as a String-to-Object HashMap, so values must be cast before use
 * as specific types.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.common.base.RxBaseView;

import java.util.HashMap;

public interface TestDriveDepositionOnlineAndUnionView extends RxBaseView {

    void depositionAccount(HashMap<String, Object> bean);
}
