/*
 * Binds the views of SelectAddressActivity's layout to its fields and sends clicks on two of them
 * to its onClick. bind looks up each id in the source with findRequiredView, then uses castView to
 * convert the view to the field's type. Two views get a click listener. unbind later nulls the
 * fields so the activity no longer holds its views.
 */
package com.fendatix.changan.ui.activity.yue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class SelectAddressActivity$$ViewBinder<T extends SelectAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in source. A
    // layout missing any of these ids therefore fails during bind, not later through a null field.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.edit_searchWord, "field 'txt_searchWord'");
    target.txt_searchWord = finder.castView(view, R.id.edit_searchWord, "field 'txt_searchWord'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.layout_history, "field 'layoutHistory'");
    target.layoutHistory = finder.castView(view, R.id.layout_history, "field 'layoutHistory'");
    view = finder.findRequiredView(source, R.id.history_result_list_view, "field 'mLvResult'");
    target.mLvResult = finder.castView(view, R.id.history_result_list_view, "field 'mLvResult'");
    view = finder.findRequiredView(source, R.id.location_from_fav, "field 'locationFromFav' and method 'onClick'");
    target.locationFromFav = finder.castView(view, R.id.location_from_fav, "field 'locationFromFav'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // starts only one activity from onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location_dur, "field 'locationDurView'");
    // The field is declared as a plain View, so no castView is needed.
    target.locationDurView = view;
    view = finder.findRequiredView(source, R.id.search_result_list_view, "field 'mLvResultSearch'");
    target.mLvResultSearch = finder.castView(view, R.id.search_result_list_view, "field 'mLvResultSearch'");
    view = finder.findRequiredView(source, R.id.search_load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.search_load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.search_noresult_layout, "field 'noResultLayout'");
    target.noResultLayout = finder.castView(view, R.id.search_noresult_layout, "field 'noResultLayout'");
    // This id only has a click handler and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.location_from_map, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten fields are cleared; the click listeners set in bind stay on their views.
    target.mTitle = null;
    target.txt_searchWord = null;
    target.layoutSearch = null;
    target.layoutHistory = null;
    target.mLvResult = null;
    target.locationFromFav = null;
    target.locationDurView = null;
    target.mLvResultSearch = null;
    target.loadLayout = null;
    target.noResultLayout = null;
  }
}
