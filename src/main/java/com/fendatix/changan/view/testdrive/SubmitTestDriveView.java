/*
 * Callbacks for a test-drive submission screen: rules as a String-to-String map, day and hour type
 * ints, a DeepOrderPriceBean price, and the CommonResultBean submit result.
 */
package com.fendatix.changan.view.testdrive;

import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.DeepOrderPriceBean;
import com.fendatix.common.base.RxBaseView;

import java.util.HashMap;

public interface SubmitTestDriveView extends RxBaseView {

    void testDriveRuleResult(HashMap<String, String> bean);

    void driveTypeResult(int dayType, int hourType);

    void orderPrice(DeepOrderPriceBean bean);

    void submitResult(CommonResultBean bean);
}
