package com.elridex.easytrip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.elridex.easytrip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void cameraScreenOpensThePreview() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
		assertNotNull(record.camera);
		SurfaceView preview = (SurfaceView) record.findViewById(R.id.mediarecord_surfaceview);
		assertEquals(View.VISIBLE, preview.getVisibility());

		// leaving lets the camera go; coming back opens it and previews again
		SurfaceHolder.Callback surface = shadowOf(preview).getFakeSurfaceHolder().getCallbacks().iterator().next();
		surface.surfaceDestroyed(preview.getHolder());
		assertNull(record.camera);
		surface.surfaceCreated(preview.getHolder());
		assertTrue(shadowOf(record.camera).isPreviewing());
	}

	@Test
	public void bulletinScreenShowsItsText() {
		NotificationDialog bulletin = Robolectric.buildActivity(NotificationDialog.class).setup().get();
		View content = bulletin.findViewById(android.R.id.content);
		assertEquals("公告", ((TextView) ((android.view.ViewGroup) content).getChildAt(0)).getText().toString());
	}
}
