/*
 * Shows the about screen with an app update entry, four partner slots and a slide-out menu.
 * onCreate looks up the views and collects the partner icons and names into parallel lists. It
 * then computes the slide distance, sets listeners, creates MoreAboutHandler and finally starts
 * MoreAboutLoadTask. Tapping the update row posts message 4661 to the handler.
 * downloadAndInstallApk streams the package to local storage, reports progress (4662), failure
 * (4656) or completion (4657) to a handler, and starts the system installer. moreclick and
 * closeSlideMenu slide the content layout sideways, each ignoring calls within 500 ms of the last
 * one.
 */
package com.garrorix.quanzhou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.model.Partner;
import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreAboutActivity extends ExActivity
{
	
	Partner[] partners;
	HashMap params = new HashMap();
	/**
	 * Filled in onCreate in index order, so entry i here matches entry i in partnerNames.
	 */
	List partnerIcons = new ArrayList();
	List partnerNames = new ArrayList();
	
	LinearLayout updateLayout;
	TextView updateInfo;
	ProgressBar progressBar;
	LinearLayout partnerLayout;
	TextView updateText;
	TextView newUpdateText;
	TextView partnerText;
	private TextView introText;
	RelativeLayout updateItem;
	private TextView partnerName1;
	private TextView partnerName2;
	private TextView partnerName3;
	private TextView partnerName4;
	private ImageView partnerIcon1;
	private ImageView partnerIcon2;
	private ImageView partnerIcon3;
	private ImageView partnerIcon4;
	String updateUrl;
	RequestFactory shareHelper;

	private RelativeLayout contentLayout4;
	private int slideWidth;
	private SlideAnimationListener2 slideListener;
	/**
	 * True is the state in which moreclick slides the content right and shows the mask;
	 * closeSlideMenu attaches its animation only while it is false.
	 */
	boolean menuOpen = true;
	/**
	 * Shared debounce stamp for moreclick and closeSlideMenu.
	 */
	private long lastClickTime = 0;
	private Animation slideAnimation;
	LinearLayout maskView;
	
	/**
	 * Each catch in downloadAndInstallApk reports through here with code 4656.
	 */
	private static void sendFailMessage(Handler handler)
	{
		Message failMsg = new Message();
		failMsg.what = 4656;
		handler.sendMessage(failMsg);
	}
	
	/**
	 * Blocks the calling thread for the whole download and returns true only after the installer
	 * has been started. Every exception inside the try sends 4656 and returns false, and the
	 * finally block closes the file, stream and connection in all cases.
	 */
	static boolean downloadAndInstallApk(String urlStr, Handler handler)
	{
		File ApkFile = null;
		FileOutputStream fos = null;
		HttpURLConnection urlConn = null;
		InputStream inputStream = null; 
		try
		{
		URL url = new URL(urlStr);
		urlConn = (HttpURLConnection)url.openConnection();
		urlConn.setConnectTimeout(15000);
		urlConn.setReadTimeout(30000);
		inputStream = urlConn.getInputStream(); 
		// getContentLength returns -1 when the server sends no length; the progress step below
		// then reports 0.
		int FileSize = urlConn.getContentLength();

		if (inputStream == null) 
		{ 
		    throw new RuntimeException("stream is null");
		}
		File dir = new File(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH);
		if(!dir.exists())
			dir.mkdirs();
		
		// The path is fixed, so each download replaces the last one; FileOutputStream truncates an
		// existing file.
		ApkFile = new File(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH + "/zkx.apk");
		ApkFile.createNewFile();

		fos = new FileOutputStream(ApkFile);
		byte buf[] = new byte[1024];
		int count=0;
		while(true) 
		{
		    int numread = inputStream.read(buf);
		    if(numread<0)
		    	break;
		    fos.write(buf, 0, numread);
		    count += numread;
		    Message msg = new Message();
		    msg.what = 4662;
		    // Worked example: 512000 of 1024000 bytes gives 512000*100/1024000 = 50. The long cast
		    // keeps count*100 from overflowing an int once count passes about 21 MB.
		    msg.arg1 = FileSize > 0 ? (int)((long)count*100/FileSize) : 0;

		    // One progress message goes out per read of up to 1024 bytes.
		    handler.sendMessage(msg);
		}
		
		}
		catch(MalformedURLException e)
		{
			sendFailMessage(handler);
			e.printStackTrace();
			return false;
		}
		catch(FileNotFoundException e)
		{
			sendFailMessage(handler);
			e.printStackTrace();
			return false;
	    }
		catch(IOException e){
			sendFailMessage(handler);
			e.printStackTrace();
			return false;
		}
	    catch(Exception e)
	    {
	    	
	    	sendFailMessage(handler);
	    	e.printStackTrace();
	    	 return false;
	    }
		finally
		{
			if(fos != null)
				try { fos.close(); } catch (IOException ee) { }
			if(inputStream != null)
				try { inputStream.close(); } catch (IOException ee) { }
			if(urlConn != null)
				urlConn.disconnect();
		}

		// Reached only on success, since each catch returns. The installer is launched from
		// whichever activity AppManager reports as current, with FLAG_ACTIVITY_NEW_TASK.
		SystemClock.sleep(500);
		Intent intent = new Intent();  
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		intent.setAction(android.content.Intent.ACTION_VIEW);   
		intent.setDataAndType(Uri.fromFile(ApkFile), "application/vnd.android.package-archive"); 
		AppManager.INSTANCE.getCurrentActivity().startActivity(intent);

	    Message msg = new Message();
	    msg.what = 4657;

	    handler.sendMessage(msg);
	    return true;
	}
	
    final void closeSlideMenu()
    {
        if(System.currentTimeMillis()-lastClickTime>500)
        {
            // Slides the content back left by slideWidth; fill-after keeps it at the end position
            // once the 200 ms run finishes.
            slideAnimation = new TranslateAnimation(0, -slideWidth, 0, 0);
            
            if(menuOpen == false)
            	contentLayout4.setAnimation(slideAnimation);
            slideAnimation.setFillAfter(true);
            slideAnimation.setDuration(200);
            contentLayout4.invalidate();
            slideAnimation.setAnimationListener(slideListener);
            lastClickTime = System.currentTimeMillis();
        }
    }

	void startUpdateDownload()
	{
		handler.sendEmptyMessage(4661);
	}
	
	public void moreclick(View v)
	{
		if(System.currentTimeMillis()-lastClickTime>500)
		{
			 if(menuOpen == true)
			 {
				 // User info is refreshed and the mask shown only on the opening slide.
				 AppManager.INSTANCE.refreshUserInfo();
				 maskView.setVisibility(View.VISIBLE);
	             slideAnimation = new TranslateAnimation(0, slideWidth, 0, 0);
			 }
	         else 
	             slideAnimation = new TranslateAnimation(0, -slideWidth, 0, 0);
	            
	         slideAnimation.setFillAfter(true);
	         slideAnimation.setDuration(200);
	         contentLayout4.setAnimation(slideAnimation);
	         slideAnimation.setAnimationListener(slideListener);
	         contentLayout4.invalidate();
	         lastClickTime = System.currentTimeMillis();
		}
	    
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);
		updateInfo = (TextView) findViewById(R.id.updateInfo);
		progressBar = (ProgressBar) findViewById(R.id.pBar);
		updateLayout = (LinearLayout) findViewById(R.id.updateLayout);
		TextView title = (TextView)findViewById(R.id.tvTitle);
		if("http://api.app.example/".contains("testapi"))
		{
			title.setText("关于_TEST");
		}
		updateItem = (RelativeLayout)findViewById(R.id.rlyMoreAboutUpdate);
		partnerLayout = (LinearLayout)findViewById(R.id.llyMoreAboutPartner);
		updateText = (TextView)findViewById(R.id.tvMoreAboutUpdate);
		newUpdateText = (TextView)findViewById(R.id.tvMoreAboutNewUpdate);
		partnerText = (TextView)findViewById(R.id.tvMoreAboutPartner);
		introText = (TextView)findViewById(R.id.tvMoreAboutStr);
		partnerName1 = (TextView)findViewById(R.id.tvPartner1);
		partnerName2 = (TextView)findViewById(R.id.tvPartner2);
		partnerName3 = (TextView)findViewById(R.id.tvPartner3);
		partnerName4 = (TextView)findViewById(R.id.tvPartner4);
		partnerIcon1 = (ImageView)findViewById(R.id.ivMoreAboutP1);
		partnerIcon2 = (ImageView)findViewById(R.id.ivMoreAboutP2);
		partnerIcon3 = (ImageView)findViewById(R.id.ivMoreAboutP3);
		partnerIcon4 = (ImageView)findViewById(R.id.ivMoreAboutP4);
		partnerIcons.add(partnerIcon1);
		partnerIcons.add(partnerIcon2);
		partnerIcons.add(partnerIcon3);
		partnerIcons.add(partnerIcon4);
		partnerNames.add(partnerName1);
		partnerNames.add(partnerName2);
		partnerNames.add(partnerName3);
		partnerNames.add(partnerName4);
		updateItem.setClickable(false);
		
		contentLayout4 = (RelativeLayout)findViewById(R.id.all);
		// Example: on a 1080 px screen where 60 dp converts to 180 px, slideWidth is 900.
		int px = (int)AppManager.INSTANCE.dpToPx(60);
		slideWidth = AppManager.widthPixels - px;
		slideListener = new SlideAnimationListener2(this,contentLayout4, slideWidth);
		maskView= (LinearLayout)findViewById(R.id.maskView);
		maskView.setOnTouchListener(new MoreAboutSwipeListener(this));
		maskView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				closeSlideMenu();
				
			}
		});
		AppManager.INSTANCE.bindMenuButtons(2);
		updateItem.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				startUpdateDownload();
			}
		});
		// The handler is created before the load task starts, which is the last step of onCreate.
		handler = new MoreAboutHandler(this);
		
		new MoreAboutLoadTask(this, (byte) 0).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		
		// Back closes the menu and consumes the key only while menuOpen is false; otherwise
		// default back handling applies.
		if(keyCode == KeyEvent.KEYCODE_BACK&&menuOpen==false)
		{
			closeSlideMenu();
			return true;
		}
		else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
