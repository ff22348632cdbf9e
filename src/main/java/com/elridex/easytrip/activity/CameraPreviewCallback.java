package com.elridex.easytrip.activity;

import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

final class CameraPreviewCallback implements SurfaceHolder.Callback {

	/*package*/ final RecordActivity activity;

	CameraPreviewCallback(RecordActivity activity) {
		this.activity = activity;
	}
	
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Size changes do nothing else here; the preview is not restarted.
		if (activity.previewHolder.getSurface() == null) {
			return;
		}
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		try {
			// The preview starts only if a camera was opened before the surface existed.
			if(activity.camera != null) {
				activity.camera.setPreviewDisplay(holder);
				activity.camera.startPreview();
			}
		} catch (IOException e) {
			Log.d("easytrip", "Error setting camera preview: " + e.getMessage());
		}
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		// The camera is released, then its reference is dropped.
		if(activity.camera != null) {
			activity.camera.setPreviewCallback(null);
			activity.camera.stopPreview();
			activity.camera.release();
			RecordActivity.clearCamera(activity);
		}
	}
}
