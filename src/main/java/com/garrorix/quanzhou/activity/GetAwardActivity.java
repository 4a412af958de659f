/*
 * Prize-claim form: shows the award text passed in extras and collects claimant name, phone and a
 * verification code. Submitting the claim and requesting a code are both delegated to listeners
 * that are given this activity.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.quanzhou.R;

/**
 * 领奖活动
 */
public class GetAwardActivity extends ExActivity{

	private TextView awardText;
	EditText awardManInput;
	EditText callInput;
	private TextView getAwardButton;
 
	TextView getCodeButton;
	EditText codeInput;
	TextView codeCoverText;
	
	/**
	 * Holds the "award" extra shown in awardText; it keeps "" only when the activity starts
	 * without extras.
	 */
	private String award = "";
	String awardCode = "";
	
	ProgressDialog progressDialog;
	/**
	 * Read from the "unionID" extra; stays 0 when the activity starts without extras.
	 */
	int unionId;

	ApiClient requestHelper;
	String unionName;
	String unionAddress;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.union_get_award);
        Bundle extras = getIntent().getExtras(); // 从intent中获取数值并显示
        awardText = (TextView) findViewById(R.id.tvShowAward);
        awardManInput =  (EditText) findViewById(R.id.etAwardMan);
        callInput = (EditText) findViewById(R.id.etAwardCall);
        getAwardButton =  (TextView) findViewById(R.id.btnGetAward);
        getCodeButton = (TextView)findViewById(R.id.tvGetCode);
        codeInput = (EditText) findViewById(R.id.etCheckCode);
        codeCoverText= (TextView) findViewById(R.id.tvCodeCover);
        
        if(extras!=null){
        	award = extras.getString("award");
        	unionId = extras.getInt("unionID");
        	awardText.setText(award);
        }
        getAwardButton.setOnClickListener(new GetAwardSubmitClickListener(this));
        getCodeButton.setOnClickListener(new GetAwardSendCodeClickListener(this));
	}
}
