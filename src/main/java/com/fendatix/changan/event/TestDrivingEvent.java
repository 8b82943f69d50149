/*
 * Wraps a single TestDrivingMsgBean, set at construction and exposed read-only through getBean.
 */
package com.fendatix.changan.event;

import com.fendatix.changan.bean.TestDrivingMsgBean;

/**
 * 试驾事件
 */
public class TestDrivingEvent {

    private TestDrivingMsgBean mBean;

    public TestDrivingEvent(TestDrivingMsgBean bean) {
        mBean = bean;
    }

    public TestDrivingMsgBean getBean() {
        return mBean;
    }

}
