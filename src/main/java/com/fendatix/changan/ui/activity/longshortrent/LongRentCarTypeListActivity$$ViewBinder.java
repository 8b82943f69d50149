/*
 * Binds the views of the long-rent car-type list screen through ButterKnife and wires two click
 * actions. The superclass binder runs first in both directions, so fields of the list base class
 * are bound before this screen's own fields and cleared before them. The search-entry bar calls
 * goSearchCarType, and the confirm text calls goSearch.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class LongRentCarTypeListActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.longshortrent.LongRentCarTypeListActivity> extends com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView does not return null for a missing view; it fails, using the quoted
    // description in its error, so a layout without any of these IDs breaks at bind time.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.linearGoSearchLongRentCarType, "field 'linearGoSearchLongRentCarType' and method 'goSearchCarType'");
    target.linearGoSearchLongRentCarType = finder.castView(view, R.id.linearGoSearchLongRentCarType, "field 'linearGoSearchLongRentCarType'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not switch into search mode twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.goSearchCarType();
        }
      });
    view = finder.findRequiredView(source, R.id.linearForSearch, "field 'linearForSearch'");
    target.linearForSearch = finder.castView(view, R.id.linearForSearch, "field 'linearForSearch'");
    view = finder.findRequiredView(source, R.id.btnInSearchGoBack, "field 'btnInSearchGoBack'");
    target.btnInSearchGoBack = finder.castView(view, R.id.btnInSearchGoBack, "field 'btnInSearchGoBack'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvOkSearch, "field 'tvOkSearch' and method 'goSearch'");
    target.tvOkSearch = finder.castView(view, R.id.tvOkSearch, "field 'tvOkSearch'");
    // The same debouncing keeps a double tap on the confirm text from sending two identical search
    // requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.goSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.drawerLayoutFilter, "field 'drawerLayoutFilter'");
    target.drawerLayoutFilter = finder.castView(view, R.id.drawerLayoutFilter, "field 'drawerLayoutFilter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field after unbind drops the activity's references to its views, so none of
    // them should be touched after this point.
    super.unbind(target);
    target.mTitle = null;
    target.linearGoSearchLongRentCarType = null;
    target.linearForSearch = null;
    target.btnInSearchGoBack = null;
    target.etSearch = null;
    target.tvOkSearch = null;
    target.drawerLayoutFilter = null;
  }
}
