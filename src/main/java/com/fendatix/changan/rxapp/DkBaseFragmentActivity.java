package com.fendatix.changan.rxapp;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.RxBaseView;

/**
 * 承载 Fragment 的界面的基类（AppCompatActivity 即 FragmentActivity，用 getSupportFragmentManager 管理碎片）
 */
public abstract class DkBaseFragmentActivity<V extends RxBaseView, P extends BasePresenter<V>> extends DkBaseActivity<V, P> {
}
