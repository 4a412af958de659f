/*
 * Shows a web page without a title bar. It reuses the web2 layout but hides its title area, so
 * only the back key navigates. The "web_url" extra gives the page, and "soure_act" gives an
 * optional source value.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garrorix.quanzhou.R;

/**
 * 网页页面，不显示标题栏
 */
public class Web3Activity extends ExActivity {
	
	/**
	 * A value of 18 makes the back key leave at once instead of stepping through history.
	 */
	private int sourceAct = -1;
	private String url = "";

	private WebView webView;
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web2);
        
        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
        		url = bundle.getString("web_url");
        		if(bundle.containsKey("soure_act")){
        			sourceAct = bundle.getInt("soure_act");
        		}
        }
        
        RelativeLayout top = (RelativeLayout) this.findViewById(R.id.labTitle);
        // The title bar is hidden rather than removed, so the layout stays shared with the titled
        // web screens.
        top.setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.mProgressBar);  
        Animation progressAnimation = AnimationUtils.loadAnimation(
                this, R.anim.progress_bar_alpha);  
        // 100 matches WebView's 0 to 100 progress scale.
        progressBar.setMax(100);
        
        webView = (WebView) findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.setWebChromeClient(new Web3ChromeClient(this, 
        		progressBar, progressAnimation));
        webView.setWebViewClient(new Web3ViewClient(this));         
        webView.loadUrl(url);
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through page history while any exists and the source is not 18; otherwise the
		// default handling applies.
		if(sourceAct!=18 && webView!=null && webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK){
			webView.goBack(); 
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
