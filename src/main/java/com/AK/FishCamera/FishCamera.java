/*
 * Shows a live camera preview and, when save is called with a view, captures a photo, draws an
 * overlay drawable stretched over it and writes the result as a JPEG to a "Fish Camera" folder in
 * external storage. On each resume the activity adds a new Preview surface view to its layout. The
 * surface callbacks open the camera, set its preview size and start it, and release it when the
 * surface goes away. The camera handle mCamera is shared by the activity and the inner view, and
 * each release path sets it back to null. After each capture the JPEG callback restarts the
 * preview.
 */
package com.AK.FishCamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("InlinedApi")
public class FishCamera extends Activity
{
	private Display display=null;
	String TAG;
	Camera mCamera;
	private Preview mPreview;
	/**
	 * Shared width and height: taken from the display in onCreate, then overwritten with each
	 * captured photo's size, which sets the output bitmap size and the overlay bounds.
	 */
	private static int wid=0;
	private static int hgt=0;
	/**
	 * Layout container that holds the Preview; onResume adds a new Preview to it and onPause
	 * removes it.
	 */
	RelativeLayout pre;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		display=getWindowManager().getDefaultDisplay();
		wid=display.getWidth();
		hgt=display.getHeight();
		// Window features must be requested before setContentView, or the framework throws, so
		// this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fish_activity);
	}

	@Override
	protected void onResume() 
	{
		try
		{
			super.onResume();
			// A new Preview is built on every resume because onPause removes and drops the old
			// one; the camera itself opens only once this view's surface is created.
			mPreview=new Preview(FishCamera.this);
			pre=(RelativeLayout)findViewById(R.id.prelayout);
			pre.addView(mPreview);
		}
		catch(RuntimeException ere)
		{
			ere.printStackTrace();
		}
	}
	public void save(View view)
	{
		try
		{
			// The capture is asynchronous: the camera later calls rawCallback and then
			// jpegCallback, and no shutter callback is passed.
			mCamera.takePicture(null, rawCallback,jpegCallback);
		}
		catch(RuntimeException tp)
		{
			tp.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() 
	{
		try
		{
			// Releasing the camera before finishing frees it for other apps; the null check covers
			// a camera that never opened or was already released.
			if (mCamera != null)
			{
				mCamera.stopPreview();
				mCamera.setPreviewCallback(null);
				mCamera.release();
				mCamera=null;
			}
			super.onBackPressed();
			finish();
		} 
		catch (RuntimeException rl) 
		{
			rl.printStackTrace();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	protected void onPause() 
	{
		try
		{
			super.onPause();
			if (mCamera != null) 
			{
				mCamera.setPreviewCallback(null);
				mCamera.release();
				mCamera=null;
			}
			// Removing the view means the next onResume can add its fresh Preview without stacking
			// a second one in the layout.
			pre.removeView(mPreview);
			mPreview=null;
		}
		catch (RuntimeException err)
		{
			err.printStackTrace();
		}
	}
	/**
	 * Raw-data callback; it only writes a log entry.
	 */
	Camera.PictureCallback rawCallback=new Camera.PictureCallback() 
	{
		@Override
		public void onPictureTaken(byte[] data, Camera camera) 
		{
			Log.d(TAG, "onPictureTaken - raw");
		}
	};
	/**
	 * Gets the JPEG bytes of the capture, copies the decoded photo into a new bitmap of the same
	 * size and stretches the overlay across the whole area; for example, a 1600x1200 photo gives a
	 * 1600x1200 output with the overlay scaled to 1600x1200.
	 */
	Camera.PictureCallback jpegCallback = new Camera.PictureCallback()
	{
		@SuppressWarnings("unused")
		public void onPictureTaken(byte[] data, Camera camera)
		{
			Bitmap cameraBitmap;
			cameraBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			wid=cameraBitmap.getWidth();
			hgt=cameraBitmap.getHeight();
			try
			{
				// ARGB_8888 uses four bytes per pixel, so a 3264x2448 photo needs about 32 MB for
				// this copy on top of the decoded photo; the OutOfMemoryError catch below handles
				// running out.
				Bitmap newImage = Bitmap.createBitmap(wid, hgt, Bitmap.Config.ARGB_8888);
				ByteArrayOutputStream outer=new ByteArrayOutputStream();
				newImage.compress(Bitmap.CompressFormat.JPEG, 80, outer );
				// draw the photo, then stretch the overlay drawable over it
				Canvas cv = new Canvas(newImage);
				cv.drawBitmap(cameraBitmap, 0,0 , null);
				Drawable overlay=FishCamera.this.getResources().getDrawable(R.drawable.wattterone);
				overlay.setBounds(0,0,wid,hgt);
				overlay.draw(cv);
				// If mkdirs fails, that is only logged, and opening the output stream then fails
				// with FileNotFoundException, which is caught below.
				File storagePath=new File(Environment.getExternalStorageDirectory()+"/Fish Camera/");
				String toastmsg="Image saved in "+"Fish Camera";
				if(!storagePath.exists())
					if(!storagePath.mkdirs())
						Log.e("error :: ", " Image folder not created"); 
				// The file name is the current time in milliseconds, so each save gets its own
				// name unless two saves fall in the same millisecond.
				File myImage=new File(storagePath, Long.toString(System.currentTimeMillis()) + ".jpg");
				FileOutputStream mFOut=new FileOutputStream(myImage);
				// Quality 80 on the 0 to 100 JPEG scale.
				newImage.compress(Bitmap.CompressFormat.JPEG, 80, mFOut);
				mFOut.flush();
				mFOut.close();
				Toast.makeText(FishCamera.this.getApplicationContext(),toastmsg,Toast.LENGTH_SHORT).show();
				// Recycling frees both bitmaps' pixel memory at once; if anything above throws,
				// this is skipped and the bitmaps are left to the garbage collector.
				newImage.recycle();
				cameraBitmap.recycle();
			}
			catch(FileNotFoundException e)
			{
				Log.d("In Saving File", ""+e);
			}
			catch(IOException e)
			{
				Log.d("In Saving File", ""+e);
			}
			catch(OutOfMemoryError out)
			{
				out.printStackTrace();
			}
			// The camera stops its preview after takePicture, so it is restarted here, saved or not,
			// to keep the view live; the camera is gone if the screen paused during the capture.
			if(mCamera!=null)
				mCamera.startPreview();
		}
	};
	/**
	 * Surface view whose holder callbacks control the camera: it opens the camera when the surface
	 * is created, configures and starts it when the surface changes, and stops and releases it
	 * when the surface is destroyed.
	 */
	class Preview extends SurfaceView implements SurfaceHolder.Callback
	{
		SurfaceHolder mHolder;
		int height;
		int width;
		Preview(Context context)
		{
			super(context);
			System.out.print("testing.....surfaceholder.callback...");
			mHolder = getHolder();
			mHolder.addCallback(this);
			// Older Android versions require the push-buffer type for a camera preview surface;
			// newer versions set it on their own and ignore this call.
			mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		public void surfaceCreated(SurfaceHolder holder)
		{
			try 
			{
				// Any failure to open, including a null return on a device without a back-facing
				// camera (the next line then throws), ends in the RuntimeException toast below.
				mCamera = Camera.open();
				mCamera.setPreviewDisplay(holder);
				// Each preview frame only logs its byte count and invalidates this view.
				mCamera.setPreviewCallback(new Camera.PreviewCallback()
				{
				    public void onPreviewFrame(byte[] data, Camera arg1) 
				    {
				        Log.d(TAG, "onPreviewFrame - wrote bytes: " + data.length);
				        invalidate();
				    }
				});
			}
			catch (RuntimeException e)
			{
				 Toast.makeText(FishCamera.this.getApplicationContext(), "Device camera is not working properly, please try after sometime.", Toast.LENGTH_LONG).show();
			}
			catch (IOException e) 
			{
				// The camera opened but could not be attached to the surface, so it is released
				// here to free it.
				mCamera.setPreviewCallback(null);
				mCamera.release();
				mCamera = null;
				e.printStackTrace();
			}
			catch(Exception ex)
			{
				mCamera.setPreviewCallback(null);
				mCamera.release();
				mCamera = null;
				ex.printStackTrace();
			}
		}
		public void surfaceDestroyed(SurfaceHolder holder) throws RuntimeException
		{
			System.out.print("testing.....surface destroyed...");
			try
			{
				mCamera.stopPreview();
				mCamera.setPreviewCallback(null);
				mCamera.release();
				mCamera=null;
			}
			catch(Exception sd)
			{
				sd.printStackTrace();
			}
		}
		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
		{
			try
			{
				// An empty size list gives index min(1, -1) = -1, so get throws and the catch
				// below logs it without starting the preview; with sizes 1920x1080, 1280x720 and
				// 640x480 the choice is 1280x720.
				Camera.Parameters parameters = mCamera.getParameters();
				// Takes the second supported size, or the only one when the camera offers just one.
				Camera.Size size=parameters.getSupportedPreviewSizes().get(Math.min(1, parameters.getSupportedPreviewSizes().size()-1));
				width=size.width;
				height=size.height;
				parameters.setPreviewSize(size.width, size.height);
				// Rotates only the on-screen preview by 90 degrees; the JPEG bytes from
				// takePicture are not rotated by this call.
				mCamera.setDisplayOrientation(90);
				mCamera.setParameters(parameters);
				mCamera.startPreview();
			}
			catch(Exception ee)
			{
				ee.printStackTrace();
			}
		}
	}
}
