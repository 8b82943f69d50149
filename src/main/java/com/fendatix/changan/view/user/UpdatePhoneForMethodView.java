/*
 * Empty RxBaseView extension that declares no callbacks for implementers to provide.
 */
package com.fendatix.changan.view.user;

import com.fendatix.common.base.RxBaseView;

public interface UpdatePhoneForMethodView extends RxBaseView {
}
