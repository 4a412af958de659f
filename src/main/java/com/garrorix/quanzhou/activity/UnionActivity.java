/*
 * Shows a union's details: its name and intro, its privileges, the user's award button and a
 * two-column grid of member cells. onCreate reads "unionID" and starts UnionInfoLoadTask.
 * showUnionInfo then builds the views from the rewards, privileges and count fields and starts one
 * UnionImageLoadTask per cell. The award state, 0 to 4, sets the button's text and click action,
 * and decides whether a cover sits over it to block taps.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.model.ConditionInfo;
import com.garrorix.model.Notice;
import com.garrorix.model.TaskInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.util.List;

public class UnionActivity extends ExActivity {
	
	int unionId;
	
	TextView memberTitle;
	TextView memberDetail;
	TextView ruleView;
	TextView awardButton;
	LinearLayout awardLayout;
	LinearLayout unionLayout;
	RelativeLayout awardButtonLayout;
	
	ApiClient api;
	ProgressDialog progressDialog;
	List rewards;
	List privileges;
	List imageViews;
	List iconViews;
	List textViews;
	
	private TextView coverView;
	
	Bitmap[] bitmaps;
	private boolean loaded;
	/**
	 * Tracks whether coverView is currently inside awardButtonLayout, so it is added and removed
	 * at most once each.
	 */
	boolean coverShown;
	int pageIndex;
	/**
	 * The number of member cells to build; above 4 the grid uses three rows and the six-cell
	 * background.
	 */
	int count;
	
	List itemLayouts;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.union);
		Bundle bundle = getIntent().getExtras();

		this.api = new ApiClient();
		// Starts true so the first onResume after onCreate does not reload what onCreate just
		// requested.
		this.loaded = true;
		coverView = new TextView(this);
        coverView.setBackgroundColor(getResources().getColor(R.color.cover)); 
		
		memberTitle = (TextView)findViewById(R.id.tvMemberTitle);
		memberDetail = (TextView)findViewById(R.id.tvMemberDetail);
		ruleView = (TextView)findViewById(R.id.tvRule);
		awardButton = (TextView)findViewById(R.id.btnAward);
		awardLayout = (LinearLayout)findViewById(R.id.llyAward);
		unionLayout = (LinearLayout)findViewById(R.id.llyShowUnion);
		awardButtonLayout = (RelativeLayout)findViewById(R.id.rlyBtnAward);		
		
		// Without extras, unionId stays 0 and nothing is loaded.
		if (null != bundle) {
			unionId = bundle.getInt("unionID");
			new UnionInfoLoadTask(this, (byte) 0).execute();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    // Trace: onCreate sets loaded to true, the first onResume skips the refresh and clears the
	    // flag, and every later resume starts UnionInfoRefreshTask.
	    if (!loaded) {
	    	new UnionInfoRefreshTask(this, (byte) 0).execute();
	    }
	    loaded = false;
	}
	
    private void showCover(){
        if(!coverShown){
            // The cover takes the container's current size, which is 0 before layout. The
            // coverShown check matters because adding a view that already has a parent throws.
            int width = awardButtonLayout.getWidth();
            int height = awardButtonLayout.getHeight();       
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
            awardButtonLayout.addView(coverView, param);
            coverShown = true;
        }
        awardButton.setClickable(false);
    }
    
    private void hideCover(){
        if(coverShown){
            awardButtonLayout.removeView(coverView);
            coverShown = false;
        }
        awardButton.setClickable(true);
    }

	/**
	 * States 1, 3 and 4 cover and disable the button, while 0 and 2 uncover it and attach the
	 * collect or award listener; any other value leaves the button as it was.
	 */
	final void setAwardState(int userState) {
		switch (userState) {
		case 0:
			awardButton.setVisibility(View.VISIBLE);
			awardButton.setText("收藏");
			hideCover();
			awardButton.setOnClickListener(new UnionCollectClickListener(this));
			break;
		case 1:
			awardButton.setVisibility(View.VISIBLE);
			awardButton.setText("收藏中");
			showCover();
			break;
		case 2:
			awardButton.setVisibility(View.VISIBLE);
			awardButton.setText("申请领奖");
			hideCover();
			awardButton.setOnClickListener(new UnionAwardClickListener(this));
			break;
		case 3:
			awardButton.setVisibility(View.VISIBLE);
			awardButton.setText("领奖中");
			showCover();
			break;
		case 4:
			awardButton.setVisibility(View.VISIBLE);
			awardButton.setText("已领奖");
			showCover();
			break;
		}
	}

	/**
	 * The itemLayouts, imageViews, iconViews and textViews lists must already exist. This method
	 * appends to them in member index order, so entry i of each list belongs to member i. Cell
	 * sizes come from unionLayout's current size, so it must already be laid out.
	 */
	static void showUnionInfo(UnionActivity activity, TaskInfo info) {
		activity.memberTitle.setText(info.getName());
		activity.memberDetail.setText(info.getIntro());
		if (activity.privileges != null && activity.privileges.size() > 0) {
			LinearLayout.LayoutParams awardParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			for (ConditionInfo award : (List<ConditionInfo>) activity.privileges) {
				TextView awardView = new TextView(activity);
				awardView.setText(award.getIntro());
				awardView.setTextAppearance(activity, R.style.TextAppear_Theme_Size15_black);
				activity.awardLayout.addView(awardView, awardParam);
			}
		}
		activity.setAwardState(info.getState());
		if (activity.rewards != null) {
			// Worked sizes: count 5, a layout 600 high and 720 wide, and 10dp = 20px give
			// rowHeight 600/3 = 200, cellWidth 360, imageWidth 360 - 40 = 320 and imageHeight
			// 320/7*4 = 45*4 = 180. The division runs first, so the 7:4 ratio rounds down.
			int rowHeight = activity.unionLayout.getHeight() / (activity.count > 4 ? 3 : 2);
			int cellWidth = activity.unionLayout.getWidth() / 2;
			int imageWidth = cellWidth - (int) AppManager.dpToPx(10) * 2;
			// 图片宽高比 7:4
			int imageHeight = imageWidth / 7 * 4;
			// 多于4个成员时使用6格背景
			if (activity.count > 4) {
				activity.unionLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lm6line));
			} else {
				activity.unionLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lm4line));
			}
			LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
			LinearLayout.LayoutParams cellParam = new LinearLayout.LayoutParams(cellWidth, rowHeight);
			RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
			imageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayout.LayoutParams stateParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// 每行显示两个成员
			for (int row = 0; row < activity.count; row += 2) {
				// Rows step by 2. With count 5, rows start at 0, 2 and 4, and the last row holds
				// one cell because index 5 fails the check below.
				LinearLayout rowLayout = new LinearLayout(activity);
				activity.unionLayout.addView(rowLayout, rowParam);
				for (int column = 0; column < 2; column++) {
					int index = row + column;
					if (index < activity.count) {
						RelativeLayout cell = new RelativeLayout(activity);
						rowLayout.addView(cell, cellParam);
						activity.itemLayouts.add(cell);
						ImageView imageView = new ImageView(activity);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						// Every image gets id 1; ids only need to be unique within the cell's
						// RelativeLayout, where the state and icon rules refer to it.
						imageView.setId(1);
						cell.addView(imageView, imageParam);
						activity.imageViews.add(imageView);
						TextView stateView = new TextView(activity);
						stateView.setGravity(Gravity.CENTER);
						TextView iconView = new TextView(activity);
						// All cells share the same params objects; re-adding the rules sets the
						// same anchors each time.
						iconParam.addRule(RelativeLayout.RIGHT_OF, 1);
						iconParam.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
						cell.addView(iconView, iconParam);
						activity.iconViews.add(iconView);
						// State 0 links the cell to UnionItemClickListener and state 1 to
						// UnionObjectClickListener. State 2 and any other value leave the cell
						// without a click action, and values outside 0 to 2 also leave the badge
						// blank.
						switch (((Notice) activity.rewards.get(index)).getState()) {
						case 0:
							stateView.setText("去下载");
							stateView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lm01));
							iconView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lm010));
							stateView.setTextAppearance(activity, R.style.TextAppear_Theme_Size12_white);
							cell.setOnClickListener(new UnionItemClickListener(activity, index));
							break;
						case 1:
							stateView.setText("去使用");
							stateView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lm03));
							iconView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lm030));
							stateView.setTextAppearance(activity, R.style.TextAppear_Theme_Size12_green);
							cell.setOnClickListener(new UnionObjectClickListener(activity, index));
							break;
						case 2:
							stateView.setText("已使用");
							stateView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lm02));
							iconView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.lm020));
							stateView.setTextAppearance(activity, R.style.TextAppear_Theme_Size12_xred);
							break;
						}
						stateParam.addRule(RelativeLayout.ALIGN_RIGHT, 1);
						stateParam.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
						cell.addView(stateView, stateParam);
						activity.textViews.add(stateView);
						new UnionImageLoadTask(activity, (byte) 0).execute(new Integer[] {index});
					}
				}
			}
		}
	}

	/**
	 * Tapping the rule text starts a refresh through UnionRefreshClickListener.
	 */
	static void bindRuleClick(UnionActivity activity) {
		activity.ruleView.setOnClickListener(new UnionRefreshClickListener(activity));
	}
}
