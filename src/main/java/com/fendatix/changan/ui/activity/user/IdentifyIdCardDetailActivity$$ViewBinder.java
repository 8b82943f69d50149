/*
 * Wires the activity's eight view fields to views in its layout, then clears them again. bind
 * looks up each id on source through the finder and casts it to the field's declared type. unbind
 * sets the same eight fields back to null.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class IdentifyIdCardDetailActivity$$ViewBinder <T extends com.fendatix.changan.ui.activity.user.IdentifyIdCardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field description when the id is absent
    // from source, so every id here must exist in the bound layout. castView then converts the
    // view to the field's type.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.linearIdentifyParent, "field 'linearIdentifyParent'");
    target.linearIdentifyParent = finder.castView(view, R.id.linearIdentifyParent, "field 'linearIdentifyParent'");
    view = finder.findRequiredView(source, R.id.etRealName, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.etRealName, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.tvUserSex, "field 'tvUserSex'");
    target.tvUserSex = finder.castView(view, R.id.tvUserSex, "field 'tvUserSex'");
    view = finder.findRequiredView(source, R.id.etUserCarId, "field 'etUserCarId'");
    target.etUserCarId = finder.castView(view, R.id.etUserCarId, "field 'etUserCarId'");
    view = finder.findRequiredView(source, R.id.img_user_idCard, "field 'imgUserIdCardFace'");
    target.imgUserIdCardFace = finder.castView(view, R.id.img_user_idCard, "field 'imgUserIdCardFace'");
    view = finder.findRequiredView(source, R.id.img_user_idCard_back, "field 'imgUserIdCardBack'");
    target.imgUserIdCardBack = finder.castView(view, R.id.img_user_idCard_back, "field 'imgUserIdCardBack'");
    view = finder.findRequiredView(source, R.id.tvIdCardNext, "field 'tvIdCardNext'");
    target.tvIdCardNext = finder.castView(view, R.id.tvIdCardNext, "field 'tvIdCardNext'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each bound field stops the activity from holding on to its views after unbinding.
    // Any field added to bind needs a matching null here.
    target.mTitle = null;
    target.linearIdentifyParent = null;
    target.etRealName = null;
    target.tvUserSex = null;
    target.etUserCarId = null;
    target.imgUserIdCardFace = null;
    target.imgUserIdCardBack = null;
    target.tvIdCardNext = null;
  }
}
