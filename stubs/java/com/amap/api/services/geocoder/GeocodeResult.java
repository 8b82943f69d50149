// Stand-in for the AMap search SDK's GeocodeResult: the type of GeocodeSearch.OnGeocodeSearchListener's
// forward-geocode answer. The app asks no forward geocode, so none is ever made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
