package com.garrorix.quanzhou.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.garrorix.quanzhou.activity.CaptureActivity;
import com.garrorix.quanzhou.camera.CameraManager;
import com.garrorix.quanzhou.view.ViewfinderCallback;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Drives the scan on the main thread: starts the preview, hands preview frames to the decode
 * thread until one decodes, keeps the camera focusing, and gives the result to CaptureActivity.
 */
public final class CaptureActivityHandler extends Handler {
	static final int AUTO_FOCUS = 1;
	static final int DECODE = 2;
	static final int DECODE_SUCCEEDED = 3;
	static final int DECODE_FAILED = 4;

	private final CaptureActivity activity;
	private final HandlerThread decodeThread;
	private final DecodeHandler decodeHandler;
	private boolean scanning;

	/**
	 * Null decodeFormats reads every format zxing knows; null characterSet keeps its default.
	 */
	public CaptureActivityHandler(CaptureActivity activity, Vector decodeFormats, String characterSet) {
		this.activity = activity;
		Hashtable hints = new Hashtable();
		if (decodeFormats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderCallback(activity.getViewfinderView()));
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
		scanning = true;
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		if (!scanning) {
			return;
		}
		switch (message.what) {
		case AUTO_FOCUS:
			CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			break;
		case DECODE_FAILED:
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			break;
		case DECODE_SUCCEEDED:
			scanning = false;
			activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable(DecodeHandler.BARCODE_BITMAP));
			break;
		}
	}

	/**
	 * Stops the preview and waits for the decode thread to end; no result arrives afterwards.
	 */
	public void quitSynchronously() {
		scanning = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
