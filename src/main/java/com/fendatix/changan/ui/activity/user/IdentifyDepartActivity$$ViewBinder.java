/*
 * Connects the five view fields of IdentifyDepartActivity to views looked up by resource ID in the
 * given source, and clears them again on unbind. Bind must run after the activity's layout exists,
 * since every lookup here is required, and unbind sets each field back to null so the activity
 * stops holding the views.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class IdentifyDepartActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.IdentifyDepartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by ID and casts it to the field's declared type, storing it
   * straight into the target's package-visible field. The quoted text names the field in the error
   * raised when the ID is absent from the layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_auditing, "field 'mTvUserAuditing'");
    target.mTvUserAuditing = finder.castView(view, R.id.tv_user_auditing, "field 'mTvUserAuditing'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'mTvDepartment'");
    target.mTvDepartment = finder.castView(view, R.id.tv_department, "field 'mTvDepartment'");
    view = finder.findRequiredView(source, R.id.et_member_num, "field 'mEtMemberNum'");
    target.mEtMemberNum = finder.castView(view, R.id.et_member_num, "field 'mEtMemberNum'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'");
  }

  /**
   * Nulls the fields in the same set that bind filled.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mTvUserAuditing = null;
    target.mTvDepartment = null;
    target.mEtMemberNum = null;
    target.mBtnSubmit = null;
  }
}
