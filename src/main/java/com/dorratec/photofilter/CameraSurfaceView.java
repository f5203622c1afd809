/*
 * Camera preview surface that turns touch gestures into camera control. A single-finger tap, once
 * lifted, sets a focus area around the point where it began and starts autofocus. A pinch goes
 * through the ScaleGestureDetector and ScaleListener and moves the zoom one level per scale event.
 * setCamera supplies the camera and reads its zoom support and maximum, which the zoom steps rely
 * on. The one-element focusAreas list wraps a single Camera.Area whose rectangle is updated in
 * place on each tap.
 */
package com.dorratec.photofilter;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class CameraSurfaceView extends SurfaceView {
    public static final String TAG = CameraSurfaceView.class.getSimpleName();
    /**
     * Shared with ScaleListener, which reads this camera's parameters on each scale event.
     */
    Camera camera;
    /**
     * Highest zoom index the camera reports; while it is 0 (no camera set yet, or zoom
     * unsupported), adjustZoom cannot step above 0.
     */
    private int maxZoom;
    private ScaleGestureDetector scaleDetector;
    // 1 zooms in one step, 0 zooms out one step
    int zoomDirection = 1;
    private boolean zoomSupported;
    /**
     * True from a first-finger down until a second finger lands; only then does lifting the finger
     * count as a tap that focuses.
     */
    private boolean touchDown;
    /**
     * Position of the first finger at ACTION_DOWN, in view pixels; moves are not tracked, so a tap
     * focuses where it began, not where it ended.
     */
    private float touchX, touchY;
    /**
     * Pointer id of the first finger, reset to INVALID_POINTER_ID on up or cancel.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Single-entry list handed to setFocusAreas; it holds the same focusArea object, so
     * setFocusRect's in-place changes show up here without rebuilding the list.
     */
    private ArrayList<Camera.Area> focusAreas;
    private Camera.Area focusArea;

    public CameraSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        // Weight 1000 is the top of the camera API's focus-area weight range; the empty Rect is
        // filled on each tap.
        focusArea = new Camera.Area(new Rect(), 1000);
        focusAreas = new ArrayList<Camera.Area>();
        focusAreas.add(focusArea);
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    /**
     * Stores the camera (null clears it) and reads zoom support; maxZoom is only updated when zoom
     * is supported, so a camera without zoom keeps the previous value.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null) {
            Parameters params = camera.getParameters();
            zoomSupported = params.isZoomSupported();
            if (zoomSupported) {
                maxZoom = params.getMaxZoom();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the scale detector first, so pinches are tracked even while the
        // switch below handles taps.
        scaleDetector.onTouchEvent(event);
        // ACTION_MASK strips the pointer-index bits, so a second finger's down event matches
        // ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                touchDown = true;
                touchX = event.getX();
                touchY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            }
            // A second finger means a pinch: any running autofocus is cancelled and touchDown is
            // cleared, so the later up does not focus.
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (camera != null) {
                    camera.cancelAutoFocus();
                }
                touchDown = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Only a gesture that stayed single-finger focuses; fresh parameters are read so
                // the change builds on the camera's current settings.
                if (touchDown && camera != null) {
                    triggerAutoFocus(camera.getParameters());
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
        }
        // Returning true consumes the whole gesture, so the later pointer and up events keep
        // arriving.
        return true;
    }

    /**
     * Moves the zoom one step in zoomDirection, clamped to 0..maxZoom, and writes the parameters
     * back. For example, at zoom 5 with maxZoom 5 and direction 1 the zoom stays 5. Direction
     * values other than 0 and 1 leave the zoom unchanged but still apply the parameters.
     */
    void adjustZoom(Parameters params) {
        int zoom = params.getZoom();
        if (zoomDirection == 1) {
            if (zoom < maxZoom) {
                zoom++;
            }
        } else if (zoomDirection == 0) {
            if (zoom > 0) {
                zoom--;
            }
        }
        params.setZoom(zoom);
        camera.setParameters(params);
    }

    /**
     * Returns at once when the tap is too near an edge for a full focus rectangle; otherwise it
     * sets the focus area and auto mode only if the camera lists FOCUS_MODE_AUTO.
     */
    private void triggerAutoFocus(Parameters params) {
        if (!setFocusRect(touchX, touchY))
            return;

        List<String> modes = params.getSupportedFocusModes();
        if (modes != null && modes.contains(Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusAreas(focusAreas);
            params.setFocusMode(Parameters.FOCUS_MODE_AUTO);
            // Parameters are applied before autoFocus starts, so the scan uses the new area and
            // mode rather than the old ones.
            camera.setParameters(params);
            camera.autoFocus(new AutoFocusListener(this));
        }
    }

    // Only rectangles inside the camera's -1000..1000 focus range are accepted
    private boolean setFocusRect(float x, float y) {
        // The tap is mapped from view pixels to the camera's -1000..1000 range and taken as the
        // rectangle centre, 50 units to each side; a tap at the view centre gives
        // (-50, -50, 50, 50), and a tap within 50 units of an edge fails.
        int size = 50;
        float cx = x / getWidth() * 2000f - 1000f;
        float cy = y / getHeight() * 2000f - 1000f;
        int left = (int) (cx - size);
        int right = (int) (cx + size);
        int top = (int) (cy - size);
        int bottom = (int) (cy + size);
        if (-1000 <= left && left <= 1000 && -1000 <= right && right <= 1000) {
            if (-1000 <= top && top <= 1000 && -1000 <= bottom && bottom <= 1000) {
                focusArea.rect.set(left, top, right, bottom);
                return true;
            }
        }

        return false;
    }
}
