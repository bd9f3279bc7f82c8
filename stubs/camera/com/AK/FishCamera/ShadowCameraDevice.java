// Stand-in for the phone's camera hardware under Robolectric, built with the tests and not into the app:
// a shadow of android.hardware.Camera that changes only open and takePicture. open fails, as on a device,
// while another app holds the camera; the jpeg callback gets a real JPEG of the scene in front of the lens.
// A test or run sets both; when no scene is set, the camera sees a plain grey frame at its picture size.
package com.AK.FishCamera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class ShadowCameraDevice extends ShadowCamera {
	/** What is in front of the lens. */
	public static Bitmap scene;
	/** Whether another app has the camera open. */
	public static boolean heldByAnotherApp;

	@RealObject
	private Camera camera;

	@Implementation
	protected static Camera open() {
		if (heldByAnotherApp)
			throw new RuntimeException("Fail to connect to camera service");
		return ShadowCamera.open();
	}

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		if (shutter != null)
			shutter.onShutter();
		if (raw != null)
			raw.onPictureTaken(new byte[0], camera);
		// As on a device, taking a picture stops the preview.
		stopPreview();
		Bitmap frame = scene;
		if (frame == null) {
			Camera.Size size = getParameters().getPictureSize();
			frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
			frame.eraseColor(Color.GRAY);
		}
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		frame.compress(Bitmap.CompressFormat.JPEG, 90, photo);
		if (jpeg != null)
			jpeg.onPictureTaken(photo.toByteArray(), camera);
	}
}
