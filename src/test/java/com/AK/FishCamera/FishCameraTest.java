/*
 * Robolectric tests drive the FishCamera activity through its lifecycle and its save and back
 * buttons, then check the state of the camera it holds in activity.mCamera: preview size,
 * orientation, preview display, previewing and release. The preview's surface callbacks are fired
 * by hand through showSurface, so each test calls it before anything that needs an open camera.
 * The save tests feed the camera through ShadowCameraDevice's static scene and heldByAnotherApp,
 * and set them back afterwards. Saved photos are read back from the "Fish Camera" folder on
 * external storage.
 */
package com.AK.FishCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FishCameraTest {
	/**
	 * setup() takes the activity through create, start and resume, and JUnit builds a new test
	 * instance per test, so every test gets its own activity.
	 */
	private final ActivityController<FishCamera> controller = Robolectric.buildActivity(FishCamera.class).setup();
	private final FishCamera activity = controller.get();
	/**
	 * The tests treat child 0 of this layout as the activity's Preview.
	 */
	private final RelativeLayout pre = activity.findViewById(R.id.prelayout);

	/** The window system's part: the preview's surface is created, then sized; the camera offers these preview sizes. */
	private SurfaceHolder showSurface(int[]... previewSizes) {
		// The fake holder lets the test call the surface callbacks itself.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((FishCamera.Preview) pre.getChildAt(0)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		// With no sizes given, the camera keeps its default preview size list.
		if (previewSizes.length > 0) {
			Camera.Parameters parameters = activity.mCamera.getParameters();
			// This starts an empty list, so only the sizes passed in are offered.
			shadowOf(parameters).initSupportedPreviewSizes();
			for (int[] size : previewSizes)
				shadowOf(parameters).addSupportedPreviewSize(size[0], size[1]);
		}
		// A 480x800 surface is taller than wide, which is the portrait case the orientation check
		// expects.
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 800);
		return holder;
	}

	@Test
	public void previewRunsAtTheSecondSizeTurnedForPortrait() {
		// Of the three sizes offered, the expected pick is the second, 176x144, with a display
		// turned 90 degrees.
		SurfaceHolder holder = showSurface(new int[] {320, 240}, new int[] {176, 144}, new int[] {640, 480});
		Camera.Size size = activity.mCamera.getParameters().getPreviewSize();
		assertEquals(176, size.width);
		assertEquals(144, size.height);
		assertEquals(90, shadowOf(activity.mCamera).getDisplayOrientation());
		assertEquals(holder, shadowOf(activity.mCamera).getPreviewDisplay());
		assertTrue(shadowOf(activity.mCamera).isPreviewing());
	}

	@Test
	public void aCameraWithASinglePreviewSizePreviewsAtIt() {
		showSurface(new int[] {320, 240});
		assertEquals(320, activity.mCamera.getParameters().getPreviewSize().width);
		assertTrue(shadowOf(activity.mCamera).isPreviewing());
	}

	@Test
	public void saveWritesThePhotoWithTheOverlay() throws InterruptedException {
		Bitmap scene = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		scene.eraseColor(Color.BLUE);
		// This static field outlives the test, so it is set back to null at the end.
		ShadowCameraDevice.scene = scene;
		showSurface();
		File folder = new File(Environment.getExternalStorageDirectory(), "Fish Camera");
		// The file name is a millisecond timestamp, which must fall between this moment and the
		// check.
		long before = System.currentTimeMillis();
		activity.findViewById(R.id.save).performClick();
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		// A name such as 1700000000000.jpg parses to the time of the save.
		long time = Long.parseLong(saved[0].getName().replace(".jpg", ""));
		assertTrue(time >= before && time <= System.currentTimeMillis());
		Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(400, photo.getWidth());
		assertEquals(300, photo.getHeight());
		assertColor(Color.BLUE, photo.getPixel(40, 30));
		// The upper-left sample must keep the blue scene, while this lower-right sample must show
		// the orange overlay.
		assertColor(0xFFFF8000, photo.getPixel(300, 225));
		assertEquals("Image saved in Fish Camera", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(activity.mCamera).isPreviewing());
		// Without the pause, both saves could share one millisecond name and leave a single file.
		Thread.sleep(2);
		activity.findViewById(R.id.save).performClick();
		assertEquals(2, folder.listFiles().length);
		ShadowCameraDevice.scene = null;
	}

	/**
	 * JPEG is lossy, so each channel may differ by up to 15, and a failure message shows the
	 * actual colour in hex.
	 */
	private static void assertColor(int expected, int actual) {
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 16
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
	}

	@Test
	public void aFailedSaveRestartsThePreview() throws IOException {
		showSurface();
		// A plain file with the folder's name is created so that the save fails.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Fish Camera").createNewFile());
		activity.findViewById(R.id.save).performClick();
		assertTrue(shadowOf(activity.mCamera).isPreviewing());
	}

	@Test
	public void aCameraHeldByAnotherAppLeavesSaveAndBackWorking() {
		// The flag is reset in finally so that later tests can open the camera even if showSurface
		// throws.
		ShadowCameraDevice.heldByAnotherApp = true;
		try {
			showSurface();
		} finally {
			ShadowCameraDevice.heldByAnotherApp = false;
		}
		assertNull(activity.mCamera);
		assertEquals("Device camera is not working properly, please try after sometime.", ShadowToast.getTextOfLatestToast());
		// With no camera, save must not crash, and back must still close the activity.
		activity.findViewById(R.id.save).performClick();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backReleasesTheCameraAndCloses() {
		showSurface();
		Camera camera = activity.mCamera;
		activity.onBackPressed();
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseReleasesTheCameraAndResumeAddsOnePreview() {
		showSurface();
		Camera camera = activity.mCamera;
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		assertNull(activity.mCamera);
		controller.resume();
		// Resuming must add exactly one Preview, not stack a second one.
		assertEquals(1, pre.getChildCount());
		assertTrue(pre.getChildAt(0) instanceof FishCamera.Preview);
	}
}
