/*
 * Two callbacks, each delivering data as a String-to-String HashMap: one for charging rules and
 * one for user terms.
 */
package com.fendatix.changan.view.user;

import com.fendatix.common.base.RxBaseView;

import java.util.HashMap;

public interface UserHomeMoreView extends RxBaseView {

    void charginRule(HashMap<String, String> bean);

    void userTermsInfo(HashMap<String, String> bean);
}
