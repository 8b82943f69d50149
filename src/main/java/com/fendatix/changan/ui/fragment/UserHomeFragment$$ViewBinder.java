/*
 * Binds the fragment's avatar image, name text and three table views from the inflated layout into
 * its fields, and sends taps on the avatar to the fragment's userAvatar method. bind must run
 * before the fragment touches those fields, and unbind clears them again afterwards.
 */
package com.fendatix.changan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.UITableView;

public class UserHomeFragment$$ViewBinder<T extends UserHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the layout,
    // so every id bound here has to exist in it.
    view = finder.findRequiredView(source, R.id.imgUserAvatar, "field 'mImageUserAvatar' and method 'userAvatar'");
    target.mImageUserAvatar = finder.castView(view, R.id.imgUserAvatar, "field 'mImageUserAvatar'");
    // The anonymous listener captures the final target, so a tap reaches the fragment that was
    // bound, and the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_username, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_username, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.homeTop, "field 'mUITVTop'");
    target.mUITVTop = finder.castView(view, R.id.homeTop, "field 'mUITVTop'");
    view = finder.findRequiredView(source, R.id.homeMoney, "field 'mUITVMoney'");
    target.mUITVMoney = finder.castView(view, R.id.homeMoney, "field 'mUITVMoney'");
    view = finder.findRequiredView(source, R.id.homeMore, "field 'mUITVMore'");
    target.mUITVMore = finder.castView(view, R.id.homeMore, "field 'mUITVMore'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the avatar click listener set in bind stays on the
    // view.
    target.mImageUserAvatar = null;
    target.mTvUserName = null;
    target.mUITVTop = null;
    target.mUITVMoney = null;
    target.mUITVMore = null;
  }
}
