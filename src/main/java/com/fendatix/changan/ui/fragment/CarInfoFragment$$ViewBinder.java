/*
 * When bind runs, connects CarInfoFragment's mMapView field to the view with id R.id.mapView
 * through ButterKnife's Finder, and clears the field again in unbind.
 */
package com.fendatix.changan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.fendatix.changan.R;

public class CarInfoFragment$$ViewBinder<T extends CarInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView is given the field description for its failure message if R.id.mapView
        // is absent. castView then checks that the view is a MapView.
        target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.mapView, "field 'mMapView'"), R.id.mapView, "field 'mMapView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the field drops the fragment's reference to the bound view.
        target.mMapView = null;
    }
}
