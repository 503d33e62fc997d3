/*
 * Turns the camera's live preview into LED colour commands. While the fragment is resumed it opens
 * the camera and feeds preview frames to a CameraPreviewHelper, and it tears all of that down
 * again on pause. handlePreviewFrame samples the centre pixel of a frame, reworks its saturation
 * and value in HSV, shows the result, and then calls sendRgb according to the selected mode.
 * sendRgb picks a command builder by device type and firmware version and queues the bytes through
 * the base class's periodic task, which onCreateView starts.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.all.utils.CameraPreviewHelper;
import com.all.utils.MathUtils;
import com.ixrafen.LEDWifiIxraFen.View.ImagePreviewView;
import com.ixrafen.LEDWifiIxraFen.View.RGBView;
import com.ixrafen.LEDWifiIxraFen.View.SegmentedRadioGroup;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.CommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

public class LEDCameraFragment extends LEDControlFragmentBase {
	/**
	 * Alias of this, passed to listeners and used where a plain this would also do.
	 */
	LEDCameraFragment self = this;
	TextView colorText;
	RGBView rgbView;
	SegmentedRadioGroup modeGroup;
	
	@Override
    public final void onBytes(byte[] bytes){
        // Sends the bytes to every address in addresses in one call, straight through
        // DeviceManager rather than the queue.
        DeviceManager.getInstance().sendToMany(self.addresses, bytes);
    }
	
	/**
	 * Holds 500 only until onCreateView replaces it with half the display width, which also sets
	 * the square preview size.
	 */
	private int halfWidth = 500;
	private Display display;
	private View rootView;
	private ImagePreviewView imagePreview;
	private LinearLayout container;
	private SurfaceView previewSurface;
	private CameraPreviewHelper cameraPreview;
	private Camera camera;
	private TextView noCameraText;
	private RelativeLayout cameraLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
		// Sets the flag on the host activity's window, so it covers the whole activity and not
		// just this fragment's view.
		getActivity().getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		display = getActivity().getWindowManager().getDefaultDisplay();
		// For example, a 1080 px wide display gives 540, so the image preview is 540 x 540.
		halfWidth = (display.getWidth() / 2);
		rootView = LayoutInflater.from(self.getActivity()).inflate(
				R.layout.fragment_camera, null);
		
		cameraLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_camera_relativeLayout);		
		container = (LinearLayout)rootView.findViewById(R.id.fragment_camera_layoutContainer);
		imagePreview = (ImagePreviewView) rootView.findViewById(R.id.fragment_camera_imagePreviewView1);
		imagePreview.setPreviewSize(this.halfWidth, this.halfWidth);
        noCameraText = (TextView)rootView.findViewById(R.id.fragment_camera_tvNotCamera);
        modeGroup = (SegmentedRadioGroup)rootView.findViewById(R.id.fragment_camera_segmentedRadioGroup1);
        rgbView = (RGBView)rootView.findViewById(R.id.fragment_camera_rbgView1);
        colorText = (TextView)rootView.findViewById(R.id.fragment_camera_tvColor);
        
        // Manual is the default mode, so frames are sent only while colorPicked is true.
        modeGroup.check(R.id.fragment_camera_radioManual);
        
        Button btnColor = (Button)rootView.findViewById(R.id.fragment_camera_btnColorPix);
        btnColor.setOnTouchListener(new CameraTouchListener(this));
        
        // Device types 1 and 51 start the periodic sender with (60, 2) and every other type with
        // (120, 1).
        if(deviceType == 1 || deviceType == 51){
        	startTask(60,2);
        }else{
        	startTask(120,1);
        }
        return rootView;
	}
	
	/**
	 * Returns null both when Camera.open throws, for example when the camera is busy, and when the
	 * device has no back-facing camera. onResume treats either case as no camera.
	 */
	private static Camera openCamera( ) {
		Camera camera = null;
		try
		{
			camera = Camera.open( );
		}
	    catch( Exception e )
	    {
	    }
	    return camera;
	}

	@Override
	public void onDestroyView() {
		// Stops the periodic sender together with the view. The base onDestroy calls releaseTask
		// again, which does nothing once the task is null.
		releaseTask();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		// Teardown runs in reverse order of onResume: helper, camera, then surface. The camera is
		// released on every pause and opened again in onResume.
		if (cameraPreview != null) {
			cameraPreview.release();
			cameraPreview = null;
		}
		if (camera != null) {
			// Clearing the callback before stopPreview and release keeps any more frames from
			// reaching a camera that is being released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}

		if (previewSurface != null) {
			container.removeView(previewSurface);
			previewSurface = null;
		}

		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();

		camera = openCamera();

		// Without a camera, only the notice text is shown and the whole camera layout is hidden.
		if (camera == null) {
			noCameraText.setVisibility(View.VISIBLE);
			cameraLayout.setVisibility(View.GONE);
		}
		else{
			noCameraText.setVisibility(View.GONE);
			cameraLayout.setVisibility(View.VISIBLE);
			
			// Each resume builds a new SurfaceView. onPause removes it, so the container holds at
			// most one.
			previewSurface = new SurfaceView(getActivity());
	        container.addView(previewSurface);
	        
			cameraPreview = new CameraPreviewHelper(camera);
			previewSurface.getHolder().addCallback(cameraPreview);
			// SURFACE_TYPE_PUSH_BUFFERS is needed for camera preview on old Android versions and
			// is ignored on newer ones.
			previewSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			cameraPreview.setOnBitmapListener(new CameraBitmapListener(this));
			cameraPreview.start();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * Together with manual mode, this flag decides whether frames are sent.
	 */
	boolean colorPicked = false;// 跟触摸有关的临时变量

	// 取预览图中心像素的颜色，调整饱和度和亮度后显示，并按模式发送
	static void handlePreviewFrame(LEDCameraFragment fragment, Bitmap bitmap){
		// Only the single centre pixel is sampled. The saturation and value adjustments below then
		// work on its HSV form.
		int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		float[] hsv = new float[3];
		Color.colorToHSV(pixel, hsv);
		// Saturation at or below 0.2 is left as is. Higher saturation is passed to
		// MathUtils.mapRange with the bounds 0.2..1 and 0.8..1, and anything that comes out at
		// 0.95 or more is snapped to full saturation.
		if(hsv[1] > 0.2F){
			hsv[1] = MathUtils.mapRange(0.2F, 1.0F, 0.8F, 1.0F, hsv[1]);
			if(hsv[1] >= 0.95F){
				hsv[1] = 1.0F;
			}
		}
		// A value below 0.2 becomes black. For example, a pixel with V = 0.1 shows as black and
		// reaches sendRgb as 0,0,0, which is then sent as 1,1,1.
		if(hsv[2] < 0.2F){
			hsv[2] = 0.0F;
		}
		int color = Color.HSVToColor(hsv);
		fragment.colorText.setBackgroundColor(color);
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		fragment.rgbView.setRgb(red, green, blue);
		// Auto mode sends every frame, and manual mode sends only while colorPicked is true. Any
		// other checked id only updates the display.
		if(fragment.modeGroup.getCheckedRadioButtonId() == R.id.fragment_camera_radioAuto){
			fragment.sendRgb(red, green, blue);
		}else if(fragment.modeGroup.getCheckedRadioButtonId() == R.id.fragment_camera_radioManual
				&& fragment.colorPicked){
			fragment.sendRgb(red, green, blue);
		}
	}

	// 向设备发送RGB颜色数据
	private void sendRgb(int r, int g,int b){
		// Pure black is sent as 1,1,1, so a zero triple never reaches any builder.
		if(r ==0 && g==0 && b  == 0){
			r= g =b = 1;
		}
		// Types 4 and 129 with minVersion 2 or lower use the checksum segment command. Higher
		// versions, including the 0xFF default, use the RGB brightness command.
		if(deviceType == 4 || deviceType == 129){
			if(minVersion <= 2){
				byte[] command = ChecksumCommandBuilder.getSegmentColorCommand(r, g, b,0);
				sendBytes(command);
			}else{
				byte[] command = LedCommandBuilder.getRgbBrightnessCommand(r, g, b,0);
				sendBytes(command);
			}
		}else if(deviceType == 51){
			byte[] command = LedCommandBuilder.getRgbBrightnessCommand(r, g, b,0);
			sendBytes(command);
		}else if(deviceType == 68 || deviceType == 84){
			byte[] command = LedCommandBuilder.getRgbCommand(r, g,b);
			sendBytes(command);
		}else if(deviceType == 21){
			// For type 21, the last argument is false in auto mode and true in manual mode.
			if(this.modeGroup.getCheckedRadioButtonId() == R.id.fragment_camera_radioAuto){
				byte[] command = LedCommandBuilder.getWhiteTempCommand(r, g,b,false);
				sendBytes(command);
			}else{
				byte[] command = LedCommandBuilder.getWhiteTempCommand(r, g,b,true);
				sendBytes(command);
			}
		}else if(deviceType == 37){
			byte[] command = LedCommandBuilder.getWhiteTempCommand(r, g, b,false);
			sendBytes(command);
		}else if(deviceType == 20){
			// For types 20 and 1, minVersion 0 selects the older command. Any positive value,
			// including the 0xFF default, selects the other one.
			if(this.minVersion >0 ){
				byte[] command = CommandBuilder.getDelayCommand(r, g, b);
				sendBytes(command);
			}else{
				byte[] command = CommandBuilder.getSpeedCommand(r, g,b);
				sendBytes(command);
			}
		}else if(deviceType == 1){
			// Device types not matched in this chain send nothing.
			if(this.minVersion >0 ){
				byte[] command = CommandBuilder.getSegmentCommand(r, g,b);
				sendBytes(command);
			}else{
				byte[] command = CommandBuilder.getRgbCommand(r, g, b);
				sendBytes(command);
			}
		}
	}
}
