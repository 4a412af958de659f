/*
 * Hosts a web page with a title bar, back and close buttons, and a progress bar. The extras give
 * the page address, an optional title and an optional source value. The chrome client receives the
 * activity, the progress bar and its fade animation, and the view client receives the activity.
 * The back key steps back through the page's history before leaving.
 */
package com.garrorix.quanzhou.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrorix.quanzhou.R;

/**
 * 网页页面
 */
public class Web2Activity extends ExActivity {
	
	/**
	 * Stays -1 unless "soure_act" is supplied; the value 18 turns off back navigation inside the
	 * page.
	 */
	private int sourceAct = -1;
	private String url = "";
	private String title = "";
    
	private TextView titleView;
	private TextView backButton;
	   
	private String hideBackScript = "<script type='text/javascript'>function btn_test() {$('.return_index').css('display','none');}</script>";

	WebView webView;
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web2);
        // Hardware acceleration is requested only from API 14 upward.
        if (Build.VERSION.SDK_INT > 13) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 
        			WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null){
        		url = bundle.getString("web_url");
        		if(bundle.containsKey("soure_act")){
        			sourceAct = bundle.getInt("soure_act");
        		}
        		if(bundle.containsKey("title")){
        			title = bundle.getString("title");
        		}
        }
        
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.mProgressBar);  
        Animation progressAnimation = AnimationUtils.loadAnimation(
                this, R.anim.progress_bar_alpha);  
        // 100 matches the 0 to 100 range of WebView load progress.
        progressBar.setMax(100);		
        
        titleView = (TextView) this.findViewById(R.id.tvTitle);
		titleView.setText(title);
		
		this.backButton = (TextView) this.findViewById(R.id.btnBack);
		backButton.setOnClickListener(new Web2BackClickListener(this));
		
        ((TextView)this.findViewById(R.id.btnClose))
        		.setOnClickListener(new Web2CloseClickListener(this));
        
        webView = (WebView) findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // JavaScript and DOM storage are on; zoom support is on, but the built-in zoom controls
        // are off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();
        webView.setWebChromeClient(new Web2ChromeClient(this,
        		progressBar, progressAnimation));
        webView.setWebViewClient(new Web2ViewClient(this));         
        webView.loadUrl(url);
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the previous page only when the key is back, history exists and the
		// source is not 18; otherwise the activity's default handling runs. Example: opened with
		// soure_act 18, one back press leaves even after several links.
		if(sourceAct!=18 && webView!=null && webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK){
			webView.goBack(); 
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
