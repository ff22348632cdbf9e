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
			// The camera let go with the last surface is opened again for this one. The preview
			// starts only if a camera could be opened.
			if(activity.camera == null) {
				activity.camera = RecordActivity.openCamera();
			}
			if(activity.camera != null) {
				activity.camera.setPreviewDisplay(holder);
				activity.camera.startPreview();
			}
		} catch (IOException e) {
			Log.d("easytrip", "Error setting camera preview: " + e.getMessage());
		}
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		// The camera is released, then its reference is dropped, so it is not held while the screen
		// is away; surfaceCreated opens it again.
		if(activity.camera != null) {
			activity.camera.setPreviewCallback(null);
			activity.camera.stopPreview();
			activity.camera.release();
			RecordActivity.clearCamera(activity);
		}
	}
}
