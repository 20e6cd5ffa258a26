/*
 * Obtains one location fix from the Tencent location SDK and reports it to a listener supplied by
 * the caller. startLocation first checks both coarse and fine location permissions. If both are
 * granted, it requests updates and the anonymous listener forwards the first result. Otherwise it
 * asks the hosting Activity for the permissions under REQUEST_LOCATION_PERMISSION, and nothing
 * here starts locating after the grant.
 */
package com.bellavo.daojia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import pub.devrel.easypermissions.EasyPermissions;

public class LocationUtil {
	private LocationListener mLocationListener;
	private Context mContext;
	private TencentLocationManager mLocationManager;
	public static final int REQUEST_LOCATION_PERMISSION = 50;
	public static final String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

	public LocationUtil(Context mContext, LocationListener mLocationListener) {
		super();
		this.mContext = mContext;
		this.mLocationListener = mLocationListener;
	}

	public void startLocation() {
		if (EasyPermissions.hasPermissions(mContext, permissions)) {
			doLocate();
		} else {
			requestLocationPermission();
		}
	}

	private void doLocate() {
		TencentLocationRequest request = TencentLocationRequest.create();
		// The interval is in milliseconds, but it matters little because the listener removes
		// itself after its first callback.
		request.setInterval(3000);
		request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_NAME);
		mLocationManager = TencentLocationManager.getInstance(mContext);
		mLocationManager.requestLocationUpdates(request, new TencentLocationListener() {
			@Override
			public void onLocationChanged(TencentLocation location, int error, String reason) {
				if (mLocationListener != null) {
					// Any non-OK error code is collapsed into onError, so the reason string is
					// dropped.
					if (error == TencentLocation.ERROR_OK) {
						mLocationListener.onSuccess(location);
					} else {
						mLocationListener.onError();
					}
				}
				if (mLocationManager != null) {
					// Unregistering on the first callback, whether success or error, makes each
					// startLocation call a one-shot request.
					mLocationManager.removeUpdates(this);
				}
			}

			@Override
			public void onStatusUpdate(String name, int status, String desc) {

			}
		});
	}

	public void requestLocationPermission() {

		try {
			// Requesting permissions needs an Activity, so the context is unwrapped; if no
			// Activity is found, the request is silently skipped.
			Activity mActivity = CommonUtil.getActivityFromContextWrap(mContext);
			if (mActivity != null) {
				EasyPermissions.requestPermissions(mActivity, "查找附近自提点需要您的定位权限", REQUEST_LOCATION_PERMISSION, permissions);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public interface LocationListener {
		void onError();

		void onSuccess(TencentLocation location);
	}
}
