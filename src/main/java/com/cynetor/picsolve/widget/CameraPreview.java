/*
 * Shows a live camera preview on a surface view. The constructor registers for surface callbacks
 * and reads the supported preview sizes. onMeasure and setCamera pick the preview size whose
 * height is closest to the view's height. startPreview sets the display orientation and
 * parameters, then attaches the surface and starts the preview. surfaceCreated starts the preview
 * and surfaceDestroyed releases the camera, so after a release the camera field is null and
 * preview stays off until setCamera supplies a new camera.
 */
package com.cynetor.picsolve.widget;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/** A basic Camera preview class */
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder surfaceHolder;
    /**
     * Pixel limit for picture sizes: applyParameters skips any size whose width and height both
     * exceed it.
     */
    private int maxHeight;
    /**
     * Stays null until a size is chosen; while null, applyParameters leaves the camera's preview
     * size as it is.
     */
    private Size previewSize;
    private List<Size> supportedSizes;
	private Camera camera;
	private int cameraId;
	private int displayRotation;

    public CameraPreview(Context context , Camera c, int cameraId, int rotation) {
        super(context);
        camera = c;
        this.cameraId = cameraId;
        this.displayRotation = rotation;
       	maxHeight = 720;
       	
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        
        Camera.Parameters params = c.getParameters();
    	supportedSizes = params.getSupportedPreviewSizes();
        // deprecated setting
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

  	/**
  	 * First keeps sizes whose width-to-height ratio lies within 0.1 of height divided by width,
  	 * and among them takes the height nearest the requested one. Example: width 720 and height
  	 * 1280 give a target of 1.78; 1920x1080 passes with a height gap of 200, 1280x720 passes with
  	 * 560, so 1920x1080 wins. Because the test uses strict less-than, ties keep the earlier size.
  	 * A null or empty list gives null.
  	 */
  	private static Size chooseOptimalSize(List<Size> sizes, int width, int height) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) height / width;
        if (sizes == null) return null;

        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        
        for (Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - height) < minDiff) {
            	optimalSize = size;
            	minDiff = Math.abs(size.height - height);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            // The reset is needed so that the fallback pass compares every size again, ignoring
            // the ratio test.
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.height - height) < minDiff) {
                	optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }
        
        return optimalSize;
    }
    
	/**
	 * Starts the camera preview.
	 */
    private void startPreview()
    {
    	// With no camera held, the method does nothing.
    	Camera c = camera;
    	
    	// The Surface has been created, now tell the camera where to draw the preview.
        try {
        	if (c != null) {
		        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
		            // Stop the preview if this is running on a pre-Honeycomb device.
		        	camera.stopPreview();
		        }

		        // Adjust the orientation of the preview, according to the display orientation.
		        Camera.CameraInfo info = new Camera.CameraInfo();
		        Camera.getCameraInfo(cameraId, info);
		        int degrees = 0;
		        // Maps the rotation constant to degrees; any other value leaves 0.
		        switch (displayRotation) {
			        case Surface.ROTATION_0: degrees = 0; break;
			        case Surface.ROTATION_90: degrees = 90; break;
			        case Surface.ROTATION_180: degrees = 180; break;
			        case Surface.ROTATION_270: degrees = 270; break;
		        }
		        int result;
		        // Example: a back camera with sensor orientation 90 and display rotation 90 gives
		        // (90 - 90 + 360) % 360 = 0. A front camera at 270 with rotation 0 gives 270,
		        // which is then mirrored to (360 - 270) % 360 = 90.
		        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
		            result = (info.orientation + degrees) % 360;
		            result = (360 - result) % 360;  // compensate the mirror
		        } else {  // back-facing
		            result = (info.orientation - degrees + 360) % 360;
		        }
		        
		        // Apply the orientation and parameters, and start the preview.
		        camera.setDisplayOrientation(result);
		        // Orientation and parameters are set before the surface is attached and the
		        // preview starts.
		        applyParameters();
	
	        	camera.setPreviewDisplay(surfaceHolder);	            
	            camera.startPreview();
        	}
        } catch (IOException e) {
        	new StringBuilder("Error starting camera preview: ").append(e.getMessage());
        }
    }
    
    /**
     * Applies the defined maximum parameters, including autofocus and picture size.
     */
    private void applyParameters() {
    	// Before Ice Cream Sandwich the method asks for auto focus, and from then on for
    	// continuous picture focus, each only if the camera supports it. The picture size becomes
    	// the first supported size with width or height at most maxHeight. Example: 1920x1080 is
    	// skipped, 1280x720 qualifies. If no size qualifies, the picture size is left unchanged.
    	Parameters params = camera.getParameters();
    	
    	List<String> focusModes = params.getSupportedFocusModes();
    	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
    	  if(focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
    	    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    	  }
    	} else {
    	  if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
    	    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    	  } 
    	}
    	
    	List<Size> sizes =	params.getSupportedPictureSizes();
    	for (Size size : sizes) {
    		if (size.width > maxHeight && size.height > maxHeight) 
    			continue;
    		params.setPictureSize(size.width, size.height);
    		break;
    	}
    	if (previewSize != null) params.setPreviewSize(previewSize.width, previewSize.height);
    	
        camera.setParameters(params);
    }
    
    /**
     * Calling it again after release does nothing, because the field is then null.
     */
    public final void releaseCamera() {
    	if (camera != null) {
    		camera.stopPreview();
    		camera.release();
    		camera = null;
    	}
    }
    
    /**
     * Passing the camera already held does nothing. Otherwise the old camera is released, and the
     * preview size is recomputed from the view's current width and height before the preview
     * restarts.
     */
    public final void setCamera(Camera c, int cameraId, int displayRotation) {
    	if (camera != c) {
	    	releaseCamera();
	    	this.camera = c;
	        this.cameraId = cameraId;
	        this.displayRotation = displayRotation;
	    	if (c != null) {    		
	    		Camera.Parameters params = c.getParameters();
	        	supportedSizes = params.getSupportedPreviewSizes();
	        	if (supportedSizes != null) {
	        		previewSize = chooseOptimalSize(supportedSizes, getWidth(), getHeight());
	        	}
	        	
	        	startPreview();
	    	}
    	}
    }
    
    /**
     * Called when the surface is created.
     */
    @Override
	public final void surfaceCreated(SurfaceHolder holder) {
    	startPreview();
	}

	/**
	 * Called when the surface is destroyed; stops the camera preview.
	 */
	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	/**
	 * Called when the surface is changed.
	 */
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) { }

	/**
	 * Each measure pass chooses a preview size again for the measured dimensions; applyParameters
	 * applies it on the next start.
	 */
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
		if (supportedSizes != null) {
			previewSize = chooseOptimalSize(supportedSizes, width, height);
    	}
	}
}
