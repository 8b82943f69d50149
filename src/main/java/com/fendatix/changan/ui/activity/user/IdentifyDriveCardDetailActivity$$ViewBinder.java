/*
 * Binds ten views of the driving-licence detail screen into the activity's fields by resource id
 * and clears them again. bind() looks up each view with findRequiredView and casts it to the type
 * of the matching field. unbind() sets the same ten fields back to null.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class IdentifyDriveCardDetailActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.IdentifyDriveCardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the declared field type, here CustomTitleView.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.linearIdentifyParent, "field 'linearIdentifyParent'");
    target.linearIdentifyParent = finder.castView(view, R.id.linearIdentifyParent, "field 'linearIdentifyParent'");
    view = finder.findRequiredView(source, R.id.etRealName, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.etRealName, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.etUserCarId, "field 'etUserCarId'");
    target.etUserCarId = finder.castView(view, R.id.etUserCarId, "field 'etUserCarId'");
    view = finder.findRequiredView(source, R.id.tvCanDriveType, "field 'tvCanDriveType'");
    target.tvCanDriveType = finder.castView(view, R.id.tvCanDriveType, "field 'tvCanDriveType'");
    view = finder.findRequiredView(source, R.id.tvCardStartTime, "field 'tvCardStartTime'");
    target.tvCardStartTime = finder.castView(view, R.id.tvCardStartTime, "field 'tvCardStartTime'");
    view = finder.findRequiredView(source, R.id.tvCardEndTime, "field 'tvCardEndTime'");
    target.tvCardEndTime = finder.castView(view, R.id.tvCardEndTime, "field 'tvCardEndTime'");
    view = finder.findRequiredView(source, R.id.imgDriveFace, "field 'imgDriveFace'");
    target.imgDriveFace = finder.castView(view, R.id.imgDriveFace, "field 'imgDriveFace'");
    view = finder.findRequiredView(source, R.id.imgDriveBack, "field 'imgDriveBack'");
    target.imgDriveBack = finder.castView(view, R.id.imgDriveBack, "field 'imgDriveBack'");
    view = finder.findRequiredView(source, R.id.tvIdCardNext, "field 'tvIdCardNext'");
    target.tvIdCardNext = finder.castView(view, R.id.tvIdCardNext, "field 'tvIdCardNext'");
  }

  /**
   * Nulls every field that bind assigned, so the activity keeps no view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.linearIdentifyParent = null;
    target.etRealName = null;
    target.etUserCarId = null;
    target.tvCanDriveType = null;
    target.tvCardStartTime = null;
    target.tvCardEndTime = null;
    target.imgDriveFace = null;
    target.imgDriveBack = null;
    target.tvIdCardNext = null;
  }
}
