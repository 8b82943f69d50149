/*
 * Deposit payment contract: account data arrives in a String-to-Object map, plus one String passed
 * to unionPrePayTn.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.common.base.RxBaseView;

import java.util.HashMap;

public interface TestDriveOrderDepositionPayView extends RxBaseView {
    void depositionAccount(HashMap<String, Object> bean);

    void unionPrePayTn(String bean);
}
