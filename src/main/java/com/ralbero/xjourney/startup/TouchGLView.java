/*
 * GL surface view that turns Android touch events into tasks queued for the GL thread, where the
 * static dispatch methods send them to the platform stage as pointer down, up, tap and drag. The
 * UI thread copies each event's pointers into arrays and tracks the last pointer down for tap
 * detection. For short lifts it queues a tap task ahead of the up task. A Timer calls
 * requestRender every 33 ms, and because the render mode is when-dirty, that timer paces the
 * frames; it is stopped on detach and restarted on attach.
 */
package com.ralbero.xjourney.startup;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.a.EglConfigChooser;
import com.ralbero.platform.a.PooledPointerEvent;

import java.util.Timer;

public final class TouchGLView extends GLSurfaceView { 

	private static TouchGLView instance;
	/**
	 * Set by SceneRenderer after the first surface change, so GameBootstrap is installed once per
	 * process.
	 */
	static boolean surfaceReady = false;
	private final int tapRadius = 150;
	
	/**
	 * Id of the pointer that last went down; it, lastTouchTime and lastTouchPos are written on
	 * each down, on the UI thread.
	 */
	private int activePointerId = 0;
	private long lastTouchTime = 0L;
	private float[] lastTouchPos = new float[2];
	private Timer renderTimer;
	
	@Override
	public final void onPause() {
		// The pause task is queued before super.onPause stops the GL thread; on resume the task is
		// queued after the GL thread restarts.
		this.queueEvent(new PauseTask(this));
		super.onPause();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The constructor already starts a timer, so the first attach keeps it; a reattach after
		// detach builds a new one.
		if (renderTimer == null) {
			renderTimer = new Timer();
			renderTimer.schedule(new RenderTimerTask(this), 0L, 33L);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (renderTimer != null) {
			renderTimer.cancel();
			renderTimer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.queueEvent(new ResumeTask(this));
	}

    public TouchGLView(Context context) {
        super(context);
        
        setEGLContextClientVersion(2);
        setEGLConfigChooser(new EglConfigChooser());
        
        setRenderer(new SceneRenderer(this));
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        
        renderTimer = new Timer();
        renderTimer.schedule(new RenderTimerTask(this), 0L, 33L);
		instance = this;
    }
    
    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
		// Pointer data is copied out because the MotionEvent can be reused once this method
		// returns, while the queued tasks run later.
		int[] pointerIds = new int[event.getPointerCount()];
		float[] xs = new float[event.getPointerCount()];
		float[] ys = new float[event.getPointerCount()];
    	for (int i = 0; i < pointerIds.length; i++) {
    		pointerIds[i] = event.getPointerId(i);
    		xs[i] = event.getX(i);
    		ys[i] = event.getY(i);
    	}
        // ACTION_MASK drops the pointer index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        	case MotionEvent.ACTION_CANCEL:
        		queueEvent(new TouchCancelTask(this, pointerIds, xs, ys));
        		break;
        		
        	case MotionEvent.ACTION_DOWN: {
        		activePointerId = event.getPointerId(0);
        		lastTouchTime = System.currentTimeMillis();
        		float x = xs[0];
        		float y = ys[0];
        		lastTouchPos[0] = x;
        		lastTouchPos[1] = y;
        		queueEvent(new TouchDownTask(this, activePointerId, x, y));
        		break;
        	}
				
        	case MotionEvent.ACTION_UP: {
        		int pointerId = event.getPointerId(0);
        		float x = xs[0];
        		float y = ys[0];
        		// On a tap, TapTask is queued before TouchUpTask, so the dispatcher gets the tap
        		// before the up.
        		boolean isActiveTap = isTapAt(pointerId, x, y);
        		if (isActiveTap) {
            		queueEvent(new TapTask(this, pointerId, x, y));
        		}
        		queueEvent(new TouchUpTask(this, pointerId, x, y));
        		break;
        	}
        	
        	case MotionEvent.ACTION_MOVE:
        		queueEvent(new TouchMoveTask(this, pointerIds, xs, ys));
        		break;
        		
        	case MotionEvent.ACTION_POINTER_DOWN: {
                // The index sits above ACTION_POINTER_ID_SHIFT: action 0x0105 is POINTER_DOWN for
                // pointer index 1.
                final int index = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                activePointerId = event.getPointerId(index);
                lastTouchTime = System.currentTimeMillis();
        		float x = event.getX(index);
        		float y = event.getY(index);
        		lastTouchPos[0] = x;
        		lastTouchPos[1] = y;
        		queueEvent(new PointerDownTask(this, activePointerId, x, y));
        		break;
        	}
        	
        	case MotionEvent.ACTION_POINTER_UP: {
                final int index = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                int pointerId = event.getPointerId(index);
        		float x = event.getX(index);
        		float y = event.getY(index);
        		// Same tap rule as ACTION_UP; here the tap task is queued ahead of the up.
        		boolean isActiveTap = isTapAt(pointerId, x, y);
        		if (isActiveTap) {
            		queueEvent(new PointerTapTask(this, pointerId, x, y));
        		}
        		queueEvent(new PointerUpTask(this, pointerId, x, y));
        		break;
        	}
        }
        // Every event is consumed, including actions the switch ignores.
        return true;
    }
    
    // A tap is the last pointer that went down, lifted within 10 px of where it went down.
    private boolean isTapAt(int pointerId, float x, float y) {
    	// A second finger going down replaces activePointerId, so lifting the first finger
    	// afterwards never counts as a tap.
    	boolean isPrimary = pointerId == activePointerId;
    	float dx = (x - lastTouchPos[0]) * (x - lastTouchPos[0]);
    	float dy = (y - lastTouchPos[1]) * (y - lastTouchPos[1]);
    	float len = dx + dy;
    	// Compares the squared distance with 10 squared. From (100,100), a lift at (106,108) gives
    	// 36+64=100 and is a tap, while (107,108) gives 113 and is not.
    	boolean tapAtSamePosition = (len <= 100.0F);
		return isPrimary && tapAtSamePosition;
    }
    
    /**
     * Coordinates are truncated to int, and the event is recycled as soon as the dispatcher
     * returns.
     */
    protected static void dispatchTouchDown(int pointerId, float x, float y) {
		// Runs on the GL thread through the queued tasks, so stage callbacks and rendering share
		// one thread.
		PooledPointerEvent event = PooledPointerEvent.obtain(pointerId, (int) x, (int) y);
		DefaultPlatform.getDefault().getStage().pointerDown(event);
		event.recycle();
    }
    
    protected static void dispatchTouchUp(int pointerId, float x, float y) {
		PooledPointerEvent event = PooledPointerEvent.obtain(pointerId, (int) x, (int) y);
		DefaultPlatform.getDefault().getStage().pointerUp(event);
		event.recycle();
    }
    
    protected static void dispatchTap(int pointerId, float x, float y) {
		PooledPointerEvent event = PooledPointerEvent.obtain(pointerId, (int) x, (int) y);
		DefaultPlatform.getDefault().getStage().pointerTap(event);
		event.recycle();
    }
    
    /**
     * Sends pointerUp for each pointer in the snapshot; TouchCancelTask calls this.
     */
    protected static void dispatchPointersUp(int[] pointerIds, float[] xs, float[] ys) {
    	for (int i = 0; i < pointerIds.length; i++) {
    		PooledPointerEvent event = PooledPointerEvent.obtain(pointerIds[i], (int) xs[i], (int) ys[i]);
    		DefaultPlatform.getDefault().getStage().pointerUp(event);
    		event.recycle();
    	}
    }
    
    /**
     * One pointerDrag per pointer, in pointer-index order.
     */
    protected static void dispatchPointersMove(int[] pointerIds, float[] xs, float[] ys) {
    	for (int i = 0; i < pointerIds.length; i++) {
    		PooledPointerEvent event = PooledPointerEvent.obtain(pointerIds[i], (int) xs[i], (int) ys[i]);
    		DefaultPlatform.getDefault().getStage().pointerDrag(event);
    		event.recycle();
    	}
    }

}
