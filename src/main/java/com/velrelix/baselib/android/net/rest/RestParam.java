/*
 * Marker type for parameter objects whose public fields become request parameters.
 */
package com.velrelix.baselib.android.net.rest;

public interface RestParam {

}
