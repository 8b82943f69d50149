package com.fendatix.changan.rxapp;

import com.fendatix.common.base.RxBaseFragment;
import com.fendatix.common.base.RxBasePresenter;
import com.fendatix.common.base.RxBaseView;

/**
 * 本应用碎片的基类
 */
public abstract class DkBaseFragment<V extends RxBaseView, P extends RxBasePresenter<V>> extends RxBaseFragment<V, P> {
}
