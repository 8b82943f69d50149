/*
 * Binds the views of the ID-card screen into the activity's fields and clears them again. bind
 * looks up each view by resource id in source through the finder, which fails when a required view
 * is absent, and casts it to the field's type. unbind sets the same thirteen fields back to null
 * so the activity stops holding the views.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

/**
 * T is bounded by IdentifyIdCardActivity so bind and unbind can write its package-private view
 * fields directly, with no reflection.
 */
public class IdentifyIdCardActivity$$ViewBinder<T extends IdentifyIdCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of calls finds a view and then casts it, and
    // the quoted field description only appears in the error raised for a missing or wrongly typed
    // view.
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvIdentifyType, "field 'tvIdentifyType'");
    target.tvIdentifyType = finder.castView(view, R.id.tvIdentifyType, "field 'tvIdentifyType'");
    view = finder.findRequiredView(source, R.id.linearIdCardImg, "field 'linearIdCardImg'");
    target.linearIdCardImg = finder.castView(view, R.id.linearIdCardImg, "field 'linearIdCardImg'");
    // The front-side image field is bound to img_user_idCard; the id and field name differ, so
    // renaming either must keep this pairing.
    view = finder.findRequiredView(source, R.id.img_user_idCard, "field 'imgUserIdCardFace'");
    target.imgUserIdCardFace = finder.castView(view, R.id.img_user_idCard, "field 'imgUserIdCardFace'");
    view = finder.findRequiredView(source, R.id.img_user_idCard_back, "field 'imgUserIdCardBack'");
    target.imgUserIdCardBack = finder.castView(view, R.id.img_user_idCard_back, "field 'imgUserIdCardBack'");
    view = finder.findRequiredView(source, R.id.linearOfficerIdCard, "field 'linearOfficerIdCard'");
    target.linearOfficerIdCard = finder.castView(view, R.id.linearOfficerIdCard, "field 'linearOfficerIdCard'");
    view = finder.findRequiredView(source, R.id.etRealName, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.etRealName, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.tvUserSex, "field 'tvUserSex'");
    target.tvUserSex = finder.castView(view, R.id.tvUserSex, "field 'tvUserSex'");
    view = finder.findRequiredView(source, R.id.etUserCarId, "field 'etUserCarId'");
    target.etUserCarId = finder.castView(view, R.id.etUserCarId, "field 'etUserCarId'");
    view = finder.findRequiredView(source, R.id.imgPassOrOfficalForIdentify, "field 'imgPassOrOfficalForIdentify'");
    target.imgPassOrOfficalForIdentify = finder.castView(view, R.id.imgPassOrOfficalForIdentify, "field 'imgPassOrOfficalForIdentify'");
    view = finder.findRequiredView(source, R.id.tvUpLoadePhoto, "field 'tvUpLoadePhoto'");
    target.tvUpLoadePhoto = finder.castView(view, R.id.tvUpLoadePhoto, "field 'tvUpLoadePhoto'");
    view = finder.findRequiredView(source, R.id.tvIdentifyNote, "field 'tvIdentifyNote'");
    target.tvIdentifyNote = finder.castView(view, R.id.tvIdentifyNote, "field 'tvIdentifyNote'");
    view = finder.findRequiredView(source, R.id.tvIdCardNext, "field 'tvIdCardNext'");
    target.tvIdCardNext = finder.castView(view, R.id.tvIdCardNext, "field 'tvIdCardNext'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields bind sets; a field bound above but left out here keeps its
    // view reachable after unbind.
    target.mTitle = null;
    target.tvIdentifyType = null;
    target.linearIdCardImg = null;
    target.imgUserIdCardFace = null;
    target.imgUserIdCardBack = null;
    target.linearOfficerIdCard = null;
    target.etRealName = null;
    target.tvUserSex = null;
    target.etUserCarId = null;
    target.imgPassOrOfficalForIdentify = null;
    target.tvUpLoadePhoto = null;
    target.tvIdentifyNote = null;
    target.tvIdCardNext = null;
  }
}
