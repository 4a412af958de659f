/*
 * Scans a barcode through the camera preview and passes the decoded text to the activity that
 * AppManager currently tracks. onCreate starts the hint animations, reads the isOffline extra and
 * initialises CameraManager. onResume either opens the camera at once, when the preview surface
 * already exists, or waits for surfaceCreated; it also prepares a beep player when the ringer is
 * in normal mode. initCamera opens the driver and creates the CaptureActivityHandler, whose
 * decoding ends in handleDecode. onPause stops that handler and closes the driver, so a later
 * resume must open both again.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.camera.CameraManager;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.decoding.CaptureActivityHandler;
import com.garrorix.quanzhou.decoding.InactivityTimer;
import com.garrorix.quanzhou.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
	/**
	 * Passed to MediaPlayer.setVolume for both channels on its 0.0 to 1.0 scale, so the beep plays
	 * at a tenth of the stream volume.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on each resume: false in silent or vibrate mode, and then no player is built and
	 * handleDecode plays nothing.
	 */
	private boolean playBeep;
	private boolean resumed;
	/**
	 * When true, handleDecode finishes the activity without sending the result anywhere.
	 */
	private boolean isOffline = false;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to choose between
	 * opening the camera now and registering the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null on each resume and handed unchanged to the CaptureActivityHandler constructor.
	 */
	private Vector decodeFormats;
	private String characterSet;
	
	private ViewfinderView viewfinderView;
	/**
	 * Null whenever no decoding session runs: initCamera creates it only if null, and onPause
	 * quits it and clears it.
	 */
	private CaptureActivityHandler handler;

	/**
	 * One listener instance, attached to every player that onResume creates.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new PlayerCompletionListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		
        //创建动画对象
        Animation androidAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_right);
        
        //设置最终效果保持
        androidAnim.setFillAfter(true);
        
        //开始动画 
        TextView textView = (TextView) this.findViewById(R.id.tvDis);
        textView.setAnimation(androidAnim);
        // The text is set in code, which replaces whatever the layout gives tvDis.
        textView.setText("请向商家索取二维码进行扫描确认");
        
        
        androidAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_right2);
        androidAnim.setFillAfter(true);
        LinearLayout linearLayoutpw = (LinearLayout) this.findViewById(R.id.llGoPw);
        linearLayoutpw.setAnimation(androidAnim);
        
        linearLayoutpw = (LinearLayout) this.findViewById(R.id.llGoPw2);
        linearLayoutpw.setOnClickListener(new CaptureFinishListener(this));
        
        textView = (TextView) this.findViewById(R.id.btnGoPw);
        textView.setOnClickListener(new CaptureFinishClickListener(this));
	        
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
        	// Without extras isOffline stays false, so a scan result is always sent on.
        	this.isOffline = bundle.getBoolean("isOffline", false);
        }
        
		// CameraManager is initialised here, before onResume and onPause call
		// CameraManager.get().
		CameraManager.init(getApplication());
		
		this.viewfinderView = (ViewfinderView) this.findViewById(R.id.viewfinder_view);

		// Stays false until the surface callback reports a created surface.
		this.hasSurface = false;

		this.inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		// The timer is shut down and the player is released here, because the player outlives
		// pause and resume cycles.
		this.inactivityTimer.shutdown();
		if (this.mediaPlayer != null) {
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){  
			// Sets the static flag on TicketDetailActivity before default handling; the key is not
			// consumed, so back still closes this screen.
			TicketDetailActivity.showUnusedHint = true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
        if (handler != null) {
            // Decoding is stopped synchronously before the camera driver below is closed, so the
            // decoder never works against a closed camera.
            handler.quitSynchronously();
            handler = null;
        }

        CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
        
		// When AppManager.MY_PID is zero, nothing beyond super runs: no camera, no beep player,
		// and resumed stays false.
		if(AppManager.MY_PID != 0) {

			SurfaceView surfaceView = (SurfaceView) this.findViewById(R.id.preview_view);
	        SurfaceHolder surfaceHolder = surfaceView.getHolder();
	        // The surface survived the pause, so surfaceCreated will not fire again and the camera
	        // has to be opened here.
	        if (this.hasSurface) {
	        	this.initCamera(surfaceHolder);
	        } else {
	        	surfaceHolder.addCallback(this);
	        	// Push buffers are required for camera preview surfaces on old Android releases
	        	// and are ignored on newer ones.
	        	surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	        }
	        this.decodeFormats = null;
	        this.characterSet = null;
	
	        this.playBeep = true;
	        AudioManager audioService = (AudioManager) this.getSystemService(AUDIO_SERVICE);
	        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
	        	this.playBeep = false;
	        }
	        
	        // The player is built only once and is kept across pauses until onDestroy releases it.
	        if(this.playBeep && this.mediaPlayer == null) {
	        	// The hardware volume keys then control the music stream that the beep plays on.
	        	this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	        	this.mediaPlayer = new MediaPlayer();
	        	this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	        	this.mediaPlayer.setOnCompletionListener(this.beepListener);
	        	
		        AssetFileDescriptor file = this.getResources().openRawResourceFd(R.raw.beep);
		        try {
		        	this.mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
		        	file.close();
		        	this.mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
		        	this.mediaPlayer.prepare();
		        } catch (IOException e) {
		        	// On a load failure the player is dropped, so handleDecode skips the beep even
		        	// though playBeep is true.
		        	this.mediaPlayer.release();
		        	this.mediaPlayer = null;
		        }
	        }
	        
	        this.resumed = true;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard makes the callback open the camera only once for each surface lifetime.
		if (!this.hasSurface) {
			this.hasSurface = true;
			this.initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.hasSurface = false;
	}

	/**
	 * Any IOException or RuntimeException from opening the driver returns quietly without a
	 * handler, so no decoding starts and the user sees only the empty preview.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException e) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is reused, so a repeated call does not start a second decoding
		// session.
		if (this.handler == null) {
			this.handler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
		}
	}

	public final ViewfinderView getViewfinderView() {
		return this.viewfinderView;
	}

	public final Handler getHandler() {
		return this.handler;
	}

	public final void drawViewfinder() {
		// Clearing the result bitmap lets the viewfinder draw its live frame again.
		this.viewfinderView.clearResultBitmap();
	}

	public final void handleDecode(final Result rawResult, final Bitmap barcode) {
		// Resets the inactivity timer and freezes the decoded frame on the viewfinder before the
		// beep.
		this.inactivityTimer.onActivity();
		this.viewfinderView.setResultBitmap(barcode);
		
		if (this.playBeep && this.mediaPlayer != null) {
			this.mediaPlayer.start();
		}
		
		try {
			// finish only schedules destruction, so the rest of this method still runs.
			this.finish();
			Bundle bundle = new Bundle();
			if (!isOffline) {
				// If the current activity is not an ExActivity, the cast throws, the catch below
				// prints it, and the scan result is dropped.
				ExActivity exAcitivy = (ExActivity) AppManager.INSTANCE.getCurrentActivity();
				Message msg = new Message();
				bundle.putString("barcode", rawResult.getText());
				msg.setData(bundle);
				// message id of a scanned barcode result
				msg.what = 2048;
				exAcitivy.handler.sendMessage(msg);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
