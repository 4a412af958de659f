/*
 * Shows one merchant's comments or pictures in a single scrolling area, loads further pages as the
 * user nears the bottom, and uploads a photo the user took or picked. onCreate reads the extras,
 * wires the five bottom icons and the scroll view, then calls loadTab. loadTab either shows a
 * loading cell and starts the tab's fetch task, or redraws the cached list through showTab.
 * onScrollChanged starts the next page fetch through dataLoader and adds a footer; isLastPage
 * stays false from that fetch until loadImagesFromUrl or loadImages sets it back, and while it is
 * false showTab appends rows instead of clearing the area. onActivityResult decodes the chosen
 * image, compresses it to JPEG into imageBytes and starts PhotoUploadTask when it is small enough.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrorix.model.Comment;
import com.garrorix.model.Photo;
import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.listener.ScrollListener;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.DetailFetchTask;
import com.garrorix.quanzhou.core.ListFetchTask;
import com.garrorix.quanzhou.core.LoadController;
import com.garrorix.quanzhou.core.LocationHelper;
import com.garrorix.quanzhou.widget.MyScrollView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MerchantDetailPCActivity extends ExActivity implements ScrollListener {

	    /**
	     * Static, so it is shared by every instance and survives this one; onRestart reads it,
	     * clears it and reloads the comments when it finds it set.
	     */
	    public static boolean isSelected = false;
	    public static String lastError = null;
	    public static boolean hasLoaded = false;
	    /**
	     * 1-based number of the first picture of the latest page requested; with pageSize 15 it
	     * goes 1, 16, 31.
	     */
	    int pictureNo;
	    /**
	     * Total pictures for the merchant: compared with pictures.size() to decide whether another
	     * page exists, and used to give the very last picture its bottom margin.
	     */
	    int pictureCount;
	    /**
	     * Pictures asked for per page; onScrollChanged adds it to pictureNo before each request.
	     */
	    int pageSize;
	    /**
	     * 1-based position passed to ListFetchTask; showTab resumes appending rows at index
	     * commentPage - 1.
	     */
	    int commentPage;
	    /**
	     * Total comments for the merchant, used like pictureCount for paging and for the last
	     * row's margin.
	     */
	    int commentCount;
	    int unused;
	    int currentTab;
	    boolean favorited;
	    /**
	     * True when no page fetch is pending. showTab then clears contentLayout3 and draws
	     * everything from index 0; false makes it keep the drawn rows and append.
	     */
	    boolean isLastPage;
	    private String title;
	    private int showType;
	    View footerView;
	    /**
	     * JPEG bytes of the photo being uploaded, filled by onActivityResult just before
	     * PhotoUploadTask is started; the task is handed only this activity.
	     */
	    byte imageBytes[];
	    Dialog loadingDialog;
	    int merId;
	    TextView topTitle;
	    ImageView icon1;
	    ImageView icon2;
	    ImageView icon3;
	    ImageView icon4;
	    ImageView icon5;
	    TextView text1;
	    TextView text2;
	    TextView text3;
	    TextView text4;
	    TextView text5;
	    ImageView topButton;
	    LinearLayout contentLayout3;
		/**
		 * Null until first loaded; loadTab uses null to decide between fetching and redrawing from
		 * memory. pictures below follows the same rule.
		 */
		ArrayList<Comment> comments;
	    ArrayList<Photo> pictures;
	    MyScrollView scrollView;
	    String shareTitle;
	    LocationHelper locationHelper;
	    RequestFactory apiClient;
		/**
		 * Gains one map per comment image (keys id and url) on every comments draw;
		 * CommentPicDownloadThread is started with this activity once it holds any entry.
		 */
		ArrayList imageUrls;
		HashMap<String, Bitmap> imageMap;
		private LoadController dataLoader;
	    private android.view.View.OnClickListener imageClickListener;
	    android.content.DialogInterface.OnClickListener dialogClickListener;
	    android.view.View.OnClickListener favoriteClickListener;
	    android.view.View.OnClickListener shareClickListener;
	    android.content.DialogInterface.OnClickListener cancelClickListener;
	    android.content.DialogInterface.OnClickListener confirmClickListener;

	    /**
	     * Defaults: showType 3 opens the pictures tab when no iShowType extra is given, and
	     * isLastPage starts true so the first draw clears the content area. The listeners are
	     * built here with this activity, before onCreate runs.
	     */
	    public MerchantDetailPCActivity()
	    {
	        pictureNo = 1;
	        pictureCount = 0;
	        pageSize = 15;
	        comments = null;
	        commentPage = 1;
	        commentCount = 0;
	        unused = 0;
	        pictures = null;
	        dataLoader = null;
	        merId = -1;
	        isLastPage = true;
	        currentTab = -1;
	        title = "";
	        showType = 3;
	        imageClickListener = new PhotoPickClickListener(this);
	        dialogClickListener = new PhotoPickDialogListener2(this);
	        favoriteClickListener = new StoreImageClickListener(this);
	        shareClickListener = new CommentImageClickListener(this);
	        cancelClickListener = new CommentMenuListener(this);
	        confirmClickListener = new ShareOptionListener(this);

	    }
	
	    @Override
	    public void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.merchant_detail_pc);
	        Bundle bundle = getIntent().getExtras();
	        if(bundle != null)
	        {
	            // Bundle.getInt yields 0 when merId is absent, so the -1 default only survives
	            // when there are no extras at all.
	            merId = bundle.getInt("merId");
	            if(bundle.containsKey("iShowType"))
	                showType = bundle.getInt("iShowType");
	            if(bundle.containsKey("iShowTitle"))
	                title = bundle.getString("iShowTitle");
	            if(bundle.containsKey("isAtt"))
	                favorited = bundle.getBoolean("isAtt");
	        }
	        // handler has to be assigned before LoadController is built with it below.
	        handler = new MerchantPhotoHandler(this);
	        topTitle = (TextView)findViewById(R.id.tvTopTitle);
	        topTitle.setText(title);
	        dataLoader = new LoadController(this, handler);
	                
	        icon1 = (ImageView)findViewById(R.id.btnIco1);
	        icon2 = (ImageView)findViewById(R.id.btnIco2);
	        icon3 = (ImageView)findViewById(R.id.btnIco3);
	        icon4 = (ImageView)findViewById(R.id.btnIco4);
	        icon5 = (ImageView)findViewById(R.id.btnIco5);
	        text1 = (TextView)findViewById(R.id.tvIco1);
	        text2 = (TextView)findViewById(R.id.tvIco2);
	        text3 = (TextView)findViewById(R.id.tvIco3);
	        text4 = (TextView)findViewById(R.id.tvIco4);
	        text5 = (TextView)findViewById(R.id.tvIco5);
	        
	        // The first icon's label follows the isAtt extra, which defaults to false.
	        if(favorited)
	        	text1.setText("取消收藏");
	        else
	        	text1.setText("收藏");
	        	
	        icon5.setOnClickListener(new ReportMenuListener(this));
	        icon4.setOnClickListener(imageClickListener);
	        icon3.setOnClickListener(new ShareMenuListener(this));
	        icon2.setOnClickListener(new CommentClickListener2(this));
	        icon1.setOnClickListener(new MerchantActionClickListener(this));
	        
	        icon1.setOnTouchListener(new Tab1TouchListener(this));
	        icon2.setOnTouchListener(new Tab2TouchListener(this));
	        icon3.setOnTouchListener(new Tab3TouchListener(this));
	        icon4.setOnTouchListener(new Tab4TouchListener(this));
	        icon5.setOnTouchListener(new Tab5TouchListener(this));
	        
	        contentLayout3 = (LinearLayout)findViewById(R.id.changeLayer);
	        // Emptied so that the container only ever holds views added by showTab and addFooter.
	        contentLayout3.removeAllViews();
	        scrollView = (MyScrollView)findViewById(R.id.myScroll);
	        scrollView.setScrollListener(this);
	        topButton = (ImageView)findViewById(R.id.btnTop);
	        topButton.setOnClickListener(new ScrollToTopClickListener(this));
	        imageUrls = new ArrayList();
	        imageMap = new HashMap();
	        // Only 2 (comments) and 3 (pictures) draw anything; any other showType just hides the
	        // top button.
	        loadTab(showType);
	    }

		/**
		 * A first visit to a tab shows the loading cell and starts that tab's fetch task; a later
		 * visit redraws the cached list without a network call. currentTab is set on both paths so
		 * onScrollChanged pages the right list.
		 */
		final void loadTab(int loadType)
	    {
	        // 8 is View.GONE; onScrollChanged shows the button again once the scroll offset passes
	        // 150.
	        topButton.setVisibility(8);
	        if(loadType == 2)
	        {
	            currentTab = 2;
	            if(comments == null)
	            {
	                showTab(-1);
	                new MerchantDetailListTask(this, (byte)0).execute(new Void[0]);
	            } else
	            {
	                showTab(currentTab);
	            }
	        }
	        else if(loadType == 3)
	        {
	            currentTab = 3;
	            if(pictures == null)
	            {
	                showTab(-1);
	                new MerchantDetailItemsTask(this, (byte)0).execute(new Void[0]);
	            } else
	            {
	                showTab(currentTab);
	            }
	        }
	        
	    }
		
	    /**
	     * Draws loadType's content into contentLayout3: -1 a loading cell, 2 comment rows, 3 a
	     * grid of three pictures per row; 1, 4 and other values add nothing.
	     */
	    final void showTab(int loadType)
	    {
	        // With no page fetch pending the whole list is redrawn, so the old views go; right
	        // after a page fetch the drawn rows stay and only the new ones are added.
	        if(isLastPage)
	            contentLayout3.removeAllViews();
	        LayoutInflater layoutInflater = LayoutInflater.from(this);
	        // 60dp margin placed under the last item of the whole list.
	        int bottomMargin = (int)AppManager.INSTANCE.dpToPx(60);
	        
	        switch(loadType)
	        {
	        case -1:
	            View view = layoutInflater.inflate(R.layout.cell_loading, null);
	            contentLayout3.addView(view);
	            break;
	        case 2:
	        	int sizeLen = comments.size();
	        	// An empty list shows the no-data panel with an add button; the loop below then
	        	// adds nothing because sizeLen is 0.
	        	if(sizeLen == 0)
	            {
	                view = layoutInflater.inflate(R.layout.merchant_detail_no_data, null);
	                TextView cTextView = (TextView)view.findViewById(R.id.tvDis);
	                cTextView.setText("暂无评论（添加评论，贝壳+1）");
	                TextView btnTextView = (TextView)view.findViewById(R.id.btnAdd);
	                btnTextView.setText("添加评论");
	                btnTextView.setOnClickListener(new MerchantActivityClickListener(this));
	                contentLayout3.addView(view);
	            }
		            
		            // When appending, skips the rows already on screen: after onScrollChanged
		            // raises commentPage from 1 to 21, idx starts at 20.
		            int idxStart = isLastPage ? 0 : commentPage - 1;
		            int idx;
		            for(idx = idxStart; idx < sizeLen; idx++)
		            {
		                View myView = layoutInflater.inflate(R.layout.merchant_record_row, null);
		                // Each row is tagged with its comment id as a string.
		                myView.setTag((new StringBuilder(String.valueOf(((Comment)comments.get(idx)).id))).toString());
		                TextView tvUserNameTextView = (TextView)myView.findViewById(R.id.tvUserName);
		                // With a nickname the label is the nickname followed by handNo formatted
		                // through merchant_com_name; otherwise it is handNo alone.
		                if(((Comment)comments.get(idx)).nickname != null && ((Comment)comments.get(idx)).nickname.length() != 0)
		                    tvUserNameTextView.setText((new StringBuilder(String.valueOf(((Comment)comments.get(idx)).nickname))).append(AppManager.INSTANCE.getFormattedString(R.string.merchant_com_name, new Object[] {
		                        ((Comment)comments.get(idx)).handNo
		                    })).toString());
		                else
		                    tvUserNameTextView.setText(((Comment)comments.get(idx)).handNo);
		                TextView tvTimeTextView = (TextView)myView.findViewById(R.id.tvTime);
		                tvTimeTextView.setText(((Comment)comments.get(idx)).time);
		                TextView tvCommentTextView = (TextView)myView.findViewById(R.id.tvComment);
		                tvCommentTextView.setText(((Comment)comments.get(idx)).content);
		                if(((Comment)comments.get(idx)).imgUrls.length() == 0)
		                {
		                    ((RelativeLayout)myView.findViewById(R.id.rlComment)).setVisibility(View.GONE);
		                } else
		                {
		                    // Only the first URL of the comma-separated list is queued, with
		                    // "?100" appended, keyed by the comment id.
		                    String imgUrlString = ((Comment)comments.get(idx)).imgUrls;
		                    imgUrlString = imgUrlString.split(",")[0];
		                    HashMap hashMap = new HashMap();
		                    hashMap.put("id", ((Comment)comments.get(idx)).id);
		                    hashMap.put("url", (new StringBuilder(String.valueOf(imgUrlString))).append("?100").toString());
		                    imageUrls.add(hashMap);
		                }
		                if(((Comment)comments.get(idx)).merReply.length() == 0)
		                {
		                    ((RelativeLayout)myView.findViewById(R.id.rlReComment)).setVisibility(View.GONE);
		                } else
		                {
		                    TextView tvRe = (TextView)myView.findViewById(R.id.tvReComment);
		                    // The reply is indented by five full-width spaces (U+3000).
		                    tvRe.setText((new StringBuilder(String.valueOf("\u3000\u3000\u3000\u3000\u3000"))).append(((Comment)comments.get(idx)).merReply).toString());
		                }
		                RatingBar giveStars = (RatingBar)myView.findViewById(R.id.ivGrade);
		                giveStars.setRating(((Comment)comments.get(idx)).star);
		                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		                // Only the last comment overall gets the margin: with commentCount 35 that
		                // is idx 34, drawn once the final page has arrived.
		                if(idx == commentCount - 1)
		                    params.setMargins(0, 0, 0, bottomMargin);
		                myView.setLayoutParams(params);
		                contentLayout3.addView(myView);
		            }
		
		            // The download thread starts only when some comment image has been queued.
		            if(imageUrls.size() > 0)
		            {
		                CommentPicDownloadThread downThread = new CommentPicDownloadThread(this);
		                downThread.start();
		            }
		        // Case 2 falls through to here and leaves the switch by this break.
		        case 1:
		            break;
		
		        case 3:// 图片
		            int itemMargin = (int)AppManager.INSTANCE.dpToPx(10);
		            int scrollSubMargin = (int)AppManager.INSTANCE.dpToPx(9);
		            AppManager.INSTANCE.dpToPx(21);
		        	int listSize = pictures.size();
		            int rowCount;
		            if(listSize == 0)
		            {
		                view = layoutInflater.inflate(R.layout.merchant_detail_no_data, null);
		                TextView tvDisTextView = (TextView)view.findViewById(R.id.tvDis);
		                tvDisTextView.setText("暂无图片（添加图片，贝壳+1）");
		                TextView btnTextView = (TextView)view.findViewById(R.id.btnAdd);
		                btnTextView.setText("添加图片");
		                btnTextView.setOnClickListener(imageClickListener);
		                contentLayout3.addView(view);
		            }
		            // Rounds up to whole rows of three: 16 pictures give 5 + 1 = 6 rows, the last
		            // holding one picture.
		            rowCount = listSize / 3;
		            rowCount = listSize % 3 != 0 ? rowCount + 1 : rowCount;
		        	
		            int startNo = 0;
		            // When appending, skips the rows already drawn: pictureNo 16 gives startNo (16
		            // - 1) / 3 = 5, the row holding indexes 15 to 17. This lines up because
		            // pageSize 15 is a multiple of 3.
		            if (!isLastPage) {
		            	if (pictureNo != 1) {
		            		startNo = (pictureNo - 1) / 3;
		            	}
		            }
		            
		            for(;startNo < rowCount; startNo++) {
		                LinearLayout layout = new LinearLayout(this);
		                for(int j = 0; j < 3;) {
		                    int curId = startNo * 3 + j;  //照片不足3张的情况也要考虑进去
		                    // Stops a short final row once the list runs out.
		                    if(curId > listSize - 1)
		                        break;
		                    
		                    view = layoutInflater.inflate(R.layout.cell_store_img_loading, null);
		                    // Each cell is tagged with its picture's URL.
		                    view.setTag(((Photo)pictures.get(curId)).url);
		                    LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(-2, -2);
		                    // First column gets an itemMargin left gutter, the first two get
		                    // scrollSubMargin on the right, and the third gets itemMargin on the
		                    // right. The last picture overall also gets the 60dp bottom margin.
		                    if(curId == pictureCount - 1)
		                    {
		                        if(j == 0)
		                            tParams.setMargins(itemMargin, itemMargin, scrollSubMargin, bottomMargin);
		                        else
		                        if(j == 1)
		                            tParams.setMargins(0, itemMargin, scrollSubMargin, bottomMargin);
		                        else
		                            tParams.setMargins(0, itemMargin, itemMargin, bottomMargin);
		                    } else
		                    if(j == 0)
		                        tParams.setMargins(itemMargin, itemMargin, scrollSubMargin, 0);
		                    else
		                    if(j == 1)
		                        tParams.setMargins(0, itemMargin, scrollSubMargin, 0);
		                    else
		                        tParams.setMargins(0, itemMargin, itemMargin, 0);
		                    view.setLayoutParams(tParams);
		                    layout.addView(view);
		                    j++;
		                }
		                contentLayout3.addView(layout);
		            }
		            // Started on every pictures draw, including an empty list.
		            SmallImageDownloadThread downloadThread = new SmallImageDownloadThread(this);
		            downloadThread.start();
		            break;
		        case 4:
		        default:
		            break;
		        }
	        
	        // The message is queued on handler rather than handled inside this call.
	        if(loadType == 1 || loadType == 2 )
	        {
	            Message msg = new Message();
	            msg.what = 4691;
	            handler.sendMessage(msg);
	        }
	    }
	
	    // 滑动监听
	    @Override
	    public final void onScrollChanged(MyScrollView scrollView, int t) {
	        // Not near the bottom yet: with height 800 and content height 2000 this holds while t
	        // is below 1140, and only the top button is updated.
	        if(scrollView.getHeight() + t < scrollView.getContentHeight() - 60) {
	        	if (t > 150) {
	        		topButton.setVisibility(0);
	        	} else {
	        		topButton.setVisibility(8);
	        	}
	            return;
	        }
	
	        if(currentTab == 2)
	        {
	        	// Fetches only when no fetch is pending and fewer comments are loaded than
	        	// commentCount. Clearing isLastPage first stops further scroll events near the
	        	// bottom from starting a second fetch. On the event that starts a fetch the top
	        	// button is left as it is.
	        	if (isLastPage && comments != null && comments.size() < commentCount) {
	        		isLastPage = false;
	                commentPage += 20;
	                (new ListFetchTask(dataLoader)).execute(new Integer[] {
	                    Integer.valueOf(commentPage), Integer.valueOf(merId)
	                });	               
	                addFooter();
	            
	        	} else if (t > 150) {
	        		topButton.setVisibility(0);
	        	} else {
	        		topButton.setVisibility(8);
	        	}
	            
	        } else if(currentTab == 3)
	        {
	        	if (isLastPage && pictures != null && pictures.size() < pictureCount) {
	        		isLastPage = false;
	                // pictureNo advances before the request so that it names the first picture of
	                // the page asked for: 1 becomes 16 with pageSize 15.
	                pictureNo += pageSize;
	                (new DetailFetchTask(dataLoader)).execute(new Integer[] {
	                    Integer.valueOf(merId), Integer.valueOf(pictureNo), Integer.valueOf(pageSize)
	                });
	                addFooter();
	            
	        	} else if (t > 150) {
	        		topButton.setVisibility(0);
	        	} else {
	        		topButton.setVisibility(8);
	        	}
	            
	        }  else if (t > 150) {
        		topButton.setVisibility(0);
        	} else {
        		topButton.setVisibility(8);
        	}
	    }
	
	    /**
	     * Appends a footer view tagged "foot" under the drawn rows while a page fetch is pending.
	     */
	    private void addFooter() {
	    	 LayoutInflater layoutInflater = LayoutInflater.from(this);
	         View view = layoutInflater.inflate(R.layout.store_list_footer, null);
	         view.setTag("foot");
	 
	         contentLayout3.addView(view);
		    }

	    /**
	     * A fetched page is drawn and showTab has started its images: the fetch is over, so the next
	     * scroll may fetch again and showTab redraws from the top.
	     */
	    final void loadImagesFromUrl() {
	        isLastPage = true;
	    }

	    /**
	     * The pictures start over from the first page the next time they load.
	     */
	    final void loadImages() {
	        pictureNo = 1;
	        isLastPage = true;
	    }

	    /**
	     * Redraws the tab on show; the new picture appears when the pictures tab loads.
	     */
	    final void completeRefresh() {
	        // A pictures tab whose list is already loaded is only redrawn, not refetched.
	        loadTab(currentTab);
	    }
	    
	    @Override
	    protected void onRestart()
	    {
	        super.onRestart();
	        // CommentSubmitTask sets isSelected once the comment is posted, whether this page or the
	        // login screen started the comment screen: the comments load anew.
	        if(isSelected)
	        {
	            isSelected = false;
	            comments = null;
	            commentPage = 1;
	            // commentPage goes back to 1 for the refetch. loadTab fetches again only when the
	            // comments tab is current; the pictures tab is just redrawn, and with currentTab
	            // -1 nothing is drawn.
	            loadTab(currentTab);
	        }
	    }

		/**
		 * Request code 1 reads temp.jpg under DEFAULT_UPLOAD_IMG_PATH, or the data extra when
		 * external storage is not mounted; code 2 reads a picked URI. Other codes, or code 2
		 * without a data URI, do nothing.
		 */
		@Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data)
	    {		
	        ByteArrayOutputStream baos = null;
	        try
	        {
	            if(requestCode == 1)
	            {
	                Bitmap bitmapOrg = null;
	                String filePath = (new StringBuilder(String.valueOf(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH))).append(File.separator).append("temp.jpg").toString();
	                // "mounted" is the value of Environment.MEDIA_MOUNTED.
	                if(Environment.getExternalStorageState().equals("mounted"))
	                {
	                	try {
	                        // Two-pass decode: the first pass reads only the dimensions,
	                        // calculateSampleSize turns them and 153600 into a downscale factor,
	                        // and the second pass decodes the reduced bitmap.
	                        BitmapFactory.Options opts = new BitmapFactory.Options();
	        				opts.inJustDecodeBounds = true;
	        				BitmapFactory.decodeFile(filePath, opts);
	        				opts.inSampleSize = AppManager.calculateSampleSize(opts, 153600);
	        				opts.inJustDecodeBounds = false;
	        				bitmapOrg = BitmapFactory.decodeFile(filePath, opts);
	        			} catch (Exception e) {
	        				e.printStackTrace();
	        			} 
	                    
	                } else
	                {
	                    // Without external storage the bitmap comes from the data extra; with no
	                    // extras the method returns before anything is uploaded or deleted.
	                    if(data == null || data.getExtras() == null)
	                        return;
	                    bitmapOrg = (Bitmap)data.getExtras().get("data");
	                }
	                if(bitmapOrg != null)
	                {
	                    try
	                    {
	                        baos = new ByteArrayOutputStream(1024);
	                        // 100最高，0最低
	                        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 90, baos);
	                        imageBytes = baos.toByteArray();
	                        // 0x100000 is 1,048,576 bytes; on this path anything larger is not
	                        // uploaded and only the too-large toast is shown.
	                        if(imageBytes.length <= 0x100000)
	                        {
	                            AppManager.showToast("上传中，请稍后！", new Object[0]);
	                            PhotoUploadTask uploadTask = new PhotoUploadTask(this);
	                            uploadTask.execute(new Void[0]);
	                        } else
	                        {
	                            // 0 is Toast.LENGTH_SHORT.
	                            Toast.makeText(this, getString(R.string.upload_image_large), 0).show();
	                        }
	                    }
	                    catch(Exception e)
	                    {
	                        e.printStackTrace();
	                    }
	                    finally
	                    {
	                        try
	                        {
	                            if(baos != null)
	                                baos.close();
	                            // The temp file is removed whether or not the upload started, but
	                            // only on this branch, which runs once a bitmap has been decoded.
	                            AppManager.deleteFile(filePath, true);
	                        }
	                        catch(IOException e)
	                        {
	                            e.printStackTrace();
	                            Log.e("error.record", (new StringBuilder("onActivityResult1##")).append(e.toString()).toString());
	                        }
	                    }
	                }
	            } else
	            if(requestCode == 2 && data != null && data.getData() != null)
	            {
	                Uri uri = data.getData();
	                String tempPath = uri.toString();
	                String filePath = null;
	                // A file URI must end in one of four extensions, compared case-sensitively, so
	                // a name ending ".JPG" gets the error toast.
	                if(tempPath.contains("file://"))
	                {
	                    tempPath = tempPath.substring(tempPath.lastIndexOf("/"), tempPath.length());
	                    if(tempPath.endsWith(".jpg") || tempPath.endsWith(".bmp") || tempPath.endsWith(".gif") || tempPath.endsWith(".png"))
	                    {
	                        filePath = uri.getPath();
	                    } else
	                    {
	                        Toast.makeText(this, R.string.upload_image_file_error, 1).show();
	                        return;
	                    }
	                } else
	                if(tempPath.contains("content://"))
	                {
	                    android.content.ContentResolver resolver = getContentResolver();
	                    // A content URI is turned into a path from the _data column of the first
	                    // row; with no row, filePath stays null.
	                    Cursor myCursor = resolver.query(uri, new String[] {
	                        "_data"
	                    }, null, null, null);
	                    try {
	                        if(myCursor.moveToFirst())
	                            filePath = myCursor.getString(0);
	                    } finally {
	                        myCursor.close();
	                    }
	                }
	                
	                try {
	                	BitmapFactory.Options opts = new BitmapFactory.Options();
	    				opts.inJustDecodeBounds = true;
	    				BitmapFactory.decodeFile(filePath, opts);
	    				opts.inSampleSize = AppManager.calculateSampleSize(opts, 153600);
	    				opts.inJustDecodeBounds = false;
	    				Bitmap bitmapOrg = BitmapFactory.decodeFile(filePath, opts);
	    				if(bitmapOrg == null)
	    				{
	    				    Toast.makeText(this, R.string.upload_image_file_error, 1).show();
	    				    return;
	    				}
	                	    
	    				 baos = new ByteArrayOutputStream(1024);
	                     bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 90, baos);
	                     imageBytes = null;
	                     imageBytes = baos.toByteArray();
	                     // 0x500000 is 5,242,880 bytes. Larger images get the too-large toast,
	                     // images from 1,048,576 up to that limit get only a warning, and smaller
	                     // ones are uploaded: 2,000,000 bytes only warns.
	                     if(imageBytes.length <= 0x500000)
	                     {
	                         if(imageBytes.length >= 0x100000)
	                         {
	                             Toast.makeText(this, getString(R.string.upload_image_warn), 1).show();
	                         } else
	                         {
	                             AppManager.showToast("上传中，请稍后！", new Object[0]);
	                             (new PhotoUploadTask(this)).execute(new Void[0]);
	                         }
	                     } else
	                     {
	                         Toast.makeText(this, getString(R.string.upload_image_large), 0).show();
	                     }
	                	
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    			}   finally {
	                    try
	                    {
	                        if(baos != null)
	                            baos.close();
	                    }
	                    catch(IOException e)
	                    {
	                        Log.e("error.record", (new StringBuilder("onActivityResult2##")).append(e.toString()).toString());
	                    }
	                }
	            }
	        }
	        catch(Exception e)
	        {
	            // Any exception that escapes the inner handlers, such as one from the content
	            // resolver query, is logged here and the result is dropped.
	            Log.e("error.record", (new StringBuilder("onActivityResult##")).append(e.toString()).toString());
	        }
	    }

}
