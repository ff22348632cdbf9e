/*
 * Shows a camera preview. onCreate opens the camera when the device reports one, picks a preview
 * size that fits the screen, and registers CameraPreviewCallback, built with this activity, on the
 * surface holder. The callback and the static clearCamera helper share the camera field, which is
 * null when there is no camera or opening it failed.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;

import java.util.List;

public class RecordActivity extends Activity {
	Camera camera;
	private SurfaceHolder.Callback holderCallback = new CameraPreviewCallback(this);
	private SurfaceView previewView;
	SurfaceHolder previewHolder;

	/**
	 * Only clears the reference; the Camera object itself is not released here.
	 */
	static void clearCamera(RecordActivity activity) {
		activity.camera = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.recod_activity);
		EasyTripApplication.activities.add(this);
		com.a.a.a.c(this);
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		if (getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			camera = openCamera();
			if (camera != null) {
				Camera.Parameters parameters = camera.getParameters();
				List<Size> sizes = parameters.getSupportedPreviewSizes();
				Size optimalSize = null;
				// Size choice: keep sizes whose width/height ratio is within 0.05 of the
				// display's, and take the one whose height is closest to the display height. If
				// none matches the ratio, take the closest height of all. Example: an 800x480
				// display has ratio 1.667, so 800x480 (1.667) qualifies but 640x480 (1.333) does
				// not.
				final double ASPECT_TOLERANCE = 0.05;
				int w = display.getWidth();
				int h = display.getHeight();
				double targetRatio = (double) w / h;
				if (sizes != null) {
					double minDiff = Double.MAX_VALUE;
					for (Size size : sizes) {
						double ratio = (double) size.width / size.height;
						if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
							continue;
						if (Math.abs(size.height - h) < minDiff) {
							optimalSize = size;
							minDiff = Math.abs(size.height - h);
						}
					}
					if (optimalSize == null) {
						minDiff = Double.MAX_VALUE;
						for (Size size : sizes) {
							if (Math.abs(size.height - h) < minDiff) {
								optimalSize = size;
								minDiff = Math.abs(size.height - h);
							}
						}
					}
				}
				parameters.setPreviewSize(optimalSize.width, optimalSize.height);
				camera.setParameters(parameters);
			}
		}
		previewView = (SurfaceView) this
				.findViewById(R.id.mediarecord_surfaceview);
		previewHolder = previewView.getHolder();
		// PUSH_BUFFERS is the surface type older platforms require for a camera preview surface.
		previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// The callback is notified of the surface's creation, changes and destruction through the
		// holder.
		previewHolder.addCallback(holderCallback);
	}

	static Camera openCamera() {
		Camera camera = null;
		try {
			// Any exception from Camera.open() is logged and null is returned, so callers must
			// check for null.
			camera = Camera.open();
		} catch (Exception e) {
			Log.d("easytrip", e.getMessage());
		}
		return camera;
	}

	@Override
	protected void onPause() {
		com.a.a.a.a(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.a.a.a.b(this);
		super.onResume();
	}

}
