/*
 * Shows the detail screen for one merchant, identified by merId. onCreate binds the views,
 * attaches click listeners and then starts MerchantDetailLoader. showTabs and showPictures both
 * read detailData, so it must be set before either one is called: showTabs builds one or two rows
 * of tab buttons from the merchant's flags, and showPictures fills up to four image slots and
 * starts ImageDownloadThread. onActivityResult turns a camera shot (request 1) or a picked gallery
 * image (request 2) into JPEG bytes in imageBytes and, if they are small enough, starts
 * ImageUploadTask. onResume clears detailData and reruns the loader when any of three static
 * reload flags is set.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.MerchantInfo;
import com.garrorix.model.Photo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.view.EllipsizeText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerchantDetailActivity extends ExActivity {
    private TextView feedbackView;
    TextView titleView, nearButton;
    LinearLayout headBgLayout, headLayout;
    TextView merTitleView,merAddView,merTelView,natureView;
    LinearLayout meLayout;
    private ImageView icon1View,icon2View,icon4View;
    ImageView icon5View;
    LinearLayout tabLayout;
    TextView picNumView;
    RelativeLayout picLayout;
    private ImageView picView1,picView2,picView3,picView4,picView5;
    LinearLayout specialtyLayout;
    private RelativeLayout specialtyButton;
    EllipsizeText specialtyText;
    LinearLayout featureLayout;
    private RelativeLayout featureButton;
    EllipsizeText featureText;
    LinearLayout nearbyLayout;
    private RelativeLayout nearbyButton;
    private LinearLayout nearbyTelLayout;
    TextView nearbyNameView, nearbyAddView,nearbyGpsView;
    TextView commentCountView;
    LinearLayout comment1Layout;
    TextView comment1NameView,comment1TimeView;
    RatingBar comment1Rating;
    TextView comment1TextView;
    LinearLayout comment2Layout;
    TextView comment2NameView,comment2TimeView;
    RatingBar comment2Rating;
    TextView comment2TextView;
    LinearLayout comment3Layout;
    private LinearLayout comment3ListButton;
    private LinearLayout comment3GoButton;
    LinearLayout comment4Layout;
    private LinearLayout comment4GoButton;
    private LinearLayout peripheryButton;
    LinearLayout otherButton;
    
    /**
     * Stays -1 when the launching intent carries no extras; otherwise it is taken from the "merId"
     * extra in onCreate.
     */
    int merId = -1;
    /**
     * tabNames and tabIcons are parallel arrays indexed by tab type: 0 coupon, 1 card, 2 menu, 3
     * group-buy, matching the values showTabs puts into tabTypes.
     */
    String[] tabNames = { "优惠券", "信用卡", "点菜", "团购" };
    int[] tabIcons = { R.drawable.icon_coupon, R.drawable.icon_card, R.drawable.icon_memu, R.drawable.icon_buy };
    /**
     * Raw lists: picViews holds ImageViews, while tabTypes and tabCounts hold Integers at matching
     * positions, so the type and count of one tab share an index.
     */
    ArrayList picViews, tabTypes, tabCounts;
    /**
     * JPEG bytes produced in onActivityResult and held on the activity when an ImageUploadTask is
     * started with it.
     */
    byte[] imageBytes;
    String uploadPath;
    RequestFactory apiClient;
    boolean loading;
    HashMap cache;
    MerchantInfo detailData;
    /**
     * These flags are static, so every instance of this activity reads and writes the same values;
     * onCreate resets them and onResume consumes three of them.
     */
    public static boolean needReloadInfo = false, needReloadComments = false, needReloadImages = false, needReloadTabs = false;
    
    /**
     * Like the listener fields at the end of the class, this is created during construction,
     * before onCreate runs.
     */
    private View.OnClickListener picClickListener = new MerchantDetailPhotoClickListener(this);
    
    // 根据商家的优惠券、信用卡、点菜、团购标志生成标签栏
    void showTabs() {
        // Clears earlier rows so that repeated calls, for example after a reload, do not stack
        // duplicate tab rows.
        tabLayout.removeAllViews();
        tabTypes = new ArrayList();
        tabCounts = new ArrayList();
        // Each flag equal to 1 appends one tab in the fixed order coupon, card, menu, group-buy,
        // so a tab's position depends only on which earlier flags are set.
        if (detailData.merchant.isCoup == 1) {
            tabTypes.add(0);
            tabCounts.add(detailData.merchant.coupNum);
        }
        if (detailData.merchant.isCard == 1) {
            tabTypes.add(1);
            tabCounts.add(detailData.merchant.discNum);
        }
        if (detailData.merchant.isMenu == 1) {
            tabTypes.add(2);
            // The menu tab always gets count 0, so its count label is never filled in.
            tabCounts.add(0);
        }
        if (detailData.merchant.isGroup == 1) {
            tabTypes.add(3);
            tabCounts.add(detailData.merchant.groupNum);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        int size = tabTypes.size();
        if (size == 0) {
            tabLayout.setVisibility(View.GONE);
        } else if (size < 3) {
            View view = inflater.inflate(R.layout.merchant_detail_tab, null);
            RelativeLayout tab3Button = (RelativeLayout) view.findViewById(R.id.btnTab3);
            tab3Button.setTag(tabTypes.get(0));
            tab3Button.setOnClickListener(tabClickListener);
            ImageView tab3Icon = (ImageView) view.findViewById(R.id.icoTab3);
            TextView tab3Name = (TextView) view.findViewById(R.id.tvTab3);
            tab3Icon.setImageResource(tabIcons[(Integer) tabTypes.get(0)]);
            tab3Name.setText(tabNames[(Integer) tabTypes.get(0)]);
            // A zero count leaves the count label as inflated, so only positive or negative counts
            // are shown.
            if ((Integer) tabCounts.get(0) != 0) {
                ((TextView) view.findViewById(R.id.nTab3)).setText("" + tabCounts.get(0));
            }
            if (size == 2) {
                RelativeLayout tab4Button = (RelativeLayout) view.findViewById(R.id.btnTab4);
                tab4Button.setTag(tabTypes.get(1));
                tab4Button.setOnClickListener(tabClickListener);
                ImageView tab4Icon = (ImageView) view.findViewById(R.id.icoTab4);
                TextView tab4Name = (TextView) view.findViewById(R.id.tvTab4);
                tab4Icon.setImageResource(tabIcons[(Integer) tabTypes.get(1)]);
                tab4Name.setText(tabNames[(Integer) tabTypes.get(1)]);
                if ((Integer) tabCounts.get(1) != 0) {
                    ((TextView) view.findViewById(R.id.nTab4)).setText("" + tabCounts.get(1));
                }
            }
            tabLayout.addView(view);
        } else {
            View view = inflater.inflate(R.layout.merchant_detail_tab1, null);
            RelativeLayout tab1Button = (RelativeLayout) view.findViewById(R.id.btnTab1);
            tab1Button.setTag(tabTypes.get(0));
            tab1Button.setOnClickListener(tabClickListener);
            ImageView tab1Icon = (ImageView) view.findViewById(R.id.icoTab1);
            TextView tab1Name = (TextView) view.findViewById(R.id.tvTab1);
            tab1Icon.setImageResource(tabIcons[(Integer) tabTypes.get(0)]);
            tab1Name.setText(tabNames[(Integer) tabTypes.get(0)]);
            TextView tab1Count = (TextView) view.findViewById(R.id.nTab1);
            if ((Integer) tabCounts.get(0) != 0) {
                tab1Count.setText("" + tabCounts.get(0));
            }
            RelativeLayout tab2Button = (RelativeLayout) view.findViewById(R.id.btnTab2);
            tab2Button.setTag(tabTypes.get(1));
            tab2Button.setOnClickListener(tabClickListener);
            ImageView tab2Icon = (ImageView) view.findViewById(R.id.icoTab2);
            TextView tab2Name = (TextView) view.findViewById(R.id.tvTab2);
            tab2Icon.setImageResource(tabIcons[(Integer) tabTypes.get(1)]);
            tab2Name.setText(tabNames[(Integer) tabTypes.get(1)]);
            if ((Integer) tabCounts.get(1) != 0) {
                ((TextView) view.findViewById(R.id.nTab2)).setText("" + tabCounts.get(1));
            }
            tabLayout.addView(view);
            View secondRow = inflater.inflate(R.layout.merchant_detail_tab2, null);
            RelativeLayout tab3Button = (RelativeLayout) secondRow.findViewById(R.id.btnTab3);
            tab3Button.setTag(tabTypes.get(2));
            tab3Button.setOnClickListener(tabClickListener);
            ImageView tab3Icon = (ImageView) secondRow.findViewById(R.id.icoTab3);
            TextView tab3Name = (TextView) secondRow.findViewById(R.id.tvTab3);
            tab3Icon.setImageResource(tabIcons[(Integer) tabTypes.get(2)]);
            tab3Name.setText(tabNames[(Integer) tabTypes.get(2)]);
            if ((Integer) tabCounts.get(2) != 0) {
                ((TextView) secondRow.findViewById(R.id.nTab3)).setText("" + tabCounts.get(2));
            }
            // Only with all four flags set does the second row's btnTab4 receive the group-buy
            // tab.
            if (size == 4) {
                RelativeLayout tab4Button = (RelativeLayout) secondRow.findViewById(R.id.btnTab4);
                tab4Button.setTag(tabTypes.get(3));
                tab4Button.setOnClickListener(tabClickListener);
                ImageView tab4Icon = (ImageView) secondRow.findViewById(R.id.icoTab4);
                TextView tab4Name = (TextView) secondRow.findViewById(R.id.tvTab4);
                tab4Icon.setImageResource(tabIcons[(Integer) tabTypes.get(3)]);
                tab4Name.setText(tabNames[(Integer) tabTypes.get(3)]);
                if ((Integer) tabCounts.get(3) != 0) {
                    ((TextView) secondRow.findViewById(R.id.nTab4)).setText("" + tabCounts.get(3));
                }
            }
            tabLayout.addView(secondRow);
        }
    }
    
    // 显示最多四张商家图片，并启动图片加载
    void showPictures() {
        List imgList = detailData.imgList;
        int size = imgList.size();
        // Caps the count at the four slots in picViews; for example, 7 images fill slots 0 to 3
        // and the rest are not shown here.
        int count = size > 4 ? 4 : size;
        for (int i = 0; i < count; i++) {
            // Null entries and photos with an empty url are skipped, so their slots keep their
            // layout visibility and get no tag; the url stored as the tag is the only per-slot
            // link to the photo.
            if (imgList.get(i) != null && ((Photo) imgList.get(i)).url.length() > 0) {
                ((ImageView) picViews.get(i)).setVisibility(View.VISIBLE);
                ((ImageView) picViews.get(i)).setTag(((Photo) imgList.get(i)).url);
            }
        }
        // The label shows the merchant's imgNum field, not the number of slots filled, so the two
        // can differ.
        picNumView.setText("(" + detailData.merchant.imgNum + "张)");
        // The download thread is started only when the image list is non-empty.
        if (size != 0) {
            new ImageDownloadThread(this).start();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        try {
            ByteArrayOutputStream baos = null;
            // Request 1 reads the camera result, request 2 the gallery result; any other code, or
            // a request 2 without data or a data Uri, does nothing.
            if (requestCode == 1) {
                String imageName = "temp.jpg";
                // Fixed file name under the app's upload directory, read from when external
                // storage is mounted.
                String filePath = AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH + File.separator + imageName;
                Bitmap myBitmap = null;
                // With storage mounted, the file is decoded in two passes: a bounds-only pass
                // fills opt with the dimensions, then calculateSampleSize turns them into
                // inSampleSize for the real decode. Without storage, the bitmap comes from the
                // "data" extra of the result intent.
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    try{
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(filePath, opt);
                        int samvalue = AppManager.INSTANCE.calculateSampleSize(opt, 153600);
                        opt.inSampleSize = samvalue;
                        opt.inJustDecodeBounds = false;
                        myBitmap = BitmapFactory.decodeFile(filePath, opt);
                    }catch (Exception e){
                        // A failed decode is only printed, so myBitmap stays null and the method
                        // returns at the null check below.
                        e.printStackTrace();
                    }
                }else{
                    if (data == null || data.getExtras() == null) {
                        return;
                    }
                    myBitmap = (Bitmap) data.getExtras().get("data");
                }
                if (myBitmap == null) {
                    return;
                }
                // 图片质量压缩
                try {
                    baos = new ByteArrayOutputStream(1024);
                    // Re-encodes as JPEG at quality 90, whatever the source format was.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                    imageBytes = baos.toByteArray();
                    // The limit is 1,048,576 bytes, that is 1024 × 1024, inclusive here, so a
                    // result of exactly that size is still uploaded.
                    if(imageBytes.length <= 1048576){
                        AppManager.showToast("上传中，请稍后！");
                        new ImageUploadTask(this, (byte) 0).execute();
                    }else{
                        Toast.makeText(this, getString(R.string.upload_image_large),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (baos != null) {
                            baos.close();
                        }
                        // Runs in the finally block, so the temporary capture file is deleted
                        // whether compression and upload start succeeded or threw.
                        AppManager.INSTANCE.deleteFile(filePath, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("error.record", "onActivityResult1##" + e.toString());
                    }
                }
            }else if (requestCode == 2 && data != null && data.getData() != null) {
                Uri uriPhoto = data.getData();
                String uriString = uriPhoto.toString();
                String filePath = null;
                if (uriString.contains("file://")) {
                    String imgeName = uriString.substring(uriString.lastIndexOf("/"), uriString.length());
                    if(imgeName.endsWith(".jpg") || imgeName.endsWith(".bmp") || imgeName.endsWith(".gif") || imgeName.endsWith(".png")){
                        filePath = uriPhoto.getPath();
                    }else{
                        Toast.makeText(this, R.string.upload_image_file_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if (uriString.contains("content://")) {
                    // A content Uri is resolved to a file path by reading the first row's
                    // MediaStore DATA column.
                    Cursor cursor = this.getContentResolver().query(uriPhoto, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                    try {
                        cursor.moveToFirst();
                        filePath = cursor.getString(0);
                    } finally {
                        cursor.close();
                    }
                }
                // 图片质量压缩
                try {
                    // Uses the same two-pass, sample-size decode as request 1, so large images are
                    // scaled down before they are fully loaded into memory.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);
                    int samvalue = AppManager.INSTANCE.calculateSampleSize(options, 153600);
                    options.inSampleSize = samvalue;
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                    // A null bitmap means the path could not be decoded as an image, which is
                    // reported with the same file-error toast as a bad extension.
                    if (bitmap == null) {
                        Toast.makeText(this, R.string.upload_image_file_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    baos = new ByteArrayOutputStream(1024);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                    imageBytes = null;
                    imageBytes = baos.toByteArray();
                    // Three size bands: over 5,242,880 bytes (5 × 1024 × 1024) gets the "too
                    // large" toast, 1,048,576 up to 5,242,880 gets the warning toast, and only
                    // below 1,048,576 is uploaded. Unlike request 1, exactly 1,048,576 bytes falls
                    // into the warning band.
                    if (imageBytes.length <= 5242880) {
                        if (imageBytes.length < 1048576) {
                            AppManager.showToast("上传中，请稍后！");
                            new ImageUploadTask(this, (byte) 0).execute();
                        } else {
                            Toast.makeText(this, getString(R.string.upload_image_warn), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.upload_image_large),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (baos != null) {
                            baos.close();
                        }
                    } catch (IOException e) {
                        Log.e("error.record", "onActivityResult2##" + e.toString());
                    }
                }
            }
        } catch (Exception e) {
            // The outer catch logs anything thrown outside the inner handlers, so a failure here
            // never leaves this callback.
            Log.e("error.record", "onActivityResult##" + e.toString());
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_detail);
        // The reload flags are static, so they are reset here; a value left over from another
        // instance would otherwise trigger an extra reload in onResume.
        needReloadInfo = false;
        needReloadComments = false;
        needReloadImages = false;
        needReloadTabs = false;
        
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            merId = bundle.getInt("merId");
        }
        // The cache map is created before the loader starts, so it exists before any later code
        // that reads it.
        cache = new HashMap();
        
        // handler is not declared in this class, so it is inherited from ExActivity; it is
        // assigned before any loading begins.
        handler = new ImageLoadHandler(this);
        feedbackView = (TextView) findViewById(R.id.tvFeedBack);
        titleView = (TextView) findViewById(R.id.tvTopTitle);
        nearButton = (TextView)findViewById(R.id.btnNear);
        nearButton.setText("商家联盟");
        // The union button gets its text but starts hidden.
        nearButton.setVisibility(View.INVISIBLE);
        headBgLayout = (LinearLayout)findViewById(R.id.bgHead);
        headLayout = (LinearLayout) findViewById(R.id.showHEAD);
        merTitleView = (TextView) findViewById(R.id.merTitle);
        merAddView = (TextView) findViewById(R.id.merAdd);
        merTelView = (TextView) findViewById(R.id.merTel);
        natureView = (TextView) findViewById(R.id.merNature);
        meLayout = (LinearLayout) findViewById(R.id.showME);
        icon1View = (ImageView) findViewById(R.id.btnIco1);
        icon2View = (ImageView) findViewById(R.id.btnIco2);
        icon4View = (ImageView) findViewById(R.id.btnIco4);
        icon5View = (ImageView) findViewById(R.id.btnIco5);
        tabLayout = (LinearLayout)findViewById(R.id.tabLayout);
        picNumView = (TextView) findViewById(R.id.tvPicNum);
        picLayout = (RelativeLayout) findViewById(R.id.rlyMerPic);
        
        picView1 = (ImageView)findViewById(R.id.ivMerPic1);
        picView2 = (ImageView)findViewById(R.id.ivMerPic2);
        picView3 = (ImageView)findViewById(R.id.ivMerPic3);
        picView4 = (ImageView)findViewById(R.id.ivMerPic4);
        picView5 = (ImageView)findViewById(R.id.ivMerPic5);
        
        specialtyLayout = (LinearLayout) findViewById(R.id.llyMerSpeialty);
        specialtyButton = (RelativeLayout) findViewById(R.id.btnMerSpeialty);
        specialtyText = (EllipsizeText) findViewById(R.id.etvMerSpeialty);
        // Both EllipsizeText blocks are limited to two lines before any text is set.
        specialtyText.setMaxLines(2);
        
        featureLayout = (LinearLayout) findViewById(R.id.llyMerFeature);
        featureButton = (RelativeLayout) findViewById(R.id.btnMerFeature);
        featureText = (EllipsizeText) findViewById(R.id.etvMerFeature);
        featureText.setMaxLines(2); 
        
        nearbyLayout = (LinearLayout) findViewById(R.id.llyMerNearby);
        nearbyButton = (RelativeLayout) findViewById(R.id.btnMerNearby);
        nearbyTelLayout = (LinearLayout) findViewById(R.id.btnMerNearbyTel);
        nearbyNameView =  (TextView) findViewById(R.id.MerNearbyName);
        nearbyAddView =  (TextView) findViewById(R.id.MerNearbyAdd);
        nearbyGpsView =  (TextView) findViewById(R.id.MerNearbyGps);
        
        commentCountView = (TextView)findViewById(R.id.tvPinlunNum);
        comment1Layout = (LinearLayout)findViewById(R.id.tabMerPinglun01);
        comment1NameView = (TextView)findViewById(R.id.tvPLname1);
        comment1TimeView = (TextView)findViewById(R.id.tvPLtime1);
        comment1Rating = (RatingBar)findViewById(R.id.rbPLstar1);
        comment1TextView = (TextView)findViewById(R.id.tvPLcomment1);
        
        comment2Layout = (LinearLayout)findViewById(R.id.tabMerPinglun02);
        comment2NameView = (TextView)findViewById(R.id.tvPLname2);
        comment2TimeView = (TextView)findViewById(R.id.tvPLtime2);
        comment2Rating = (RatingBar)findViewById(R.id.rbPLstar2);
        comment2TextView = (TextView)findViewById(R.id.tvPLcomment2);
        
        comment3Layout = (LinearLayout) findViewById(R.id.tabMerPinglun03);
        comment3ListButton = (LinearLayout) findViewById(R.id.btnMerPinglunList03);
        comment3GoButton = (LinearLayout) findViewById(R.id.btnMerPinglunGo03);
        
        comment4Layout = (LinearLayout) findViewById(R.id.tabMerPinglun04);
        comment4GoButton = (LinearLayout) findViewById(R.id.btnMerPinglunGo04);
        
        peripheryButton = (LinearLayout) findViewById(R.id.btnMerPeriphery);
        otherButton = (LinearLayout) findViewById(R.id.btnMerOther);
        
        // Only picView1 to picView4 go into picViews, the slots showPictures fills; picView5 stays
        // out and gets picClickListener on its own.
        picViews = new ArrayList();
        picViews.add(picView1);
        picViews.add(picView2);
        picViews.add(picView3);
        picViews.add(picView4);
        tabTypes = new ArrayList();
        
        // Every listener is built with this activity, so each one acts on this instance's fields.
        feedbackView.setOnClickListener(new ContactClickListener2(this));
        nearButton.setOnClickListener(new UnionClickListener(this));
        icon1View.setOnClickListener(new DialClickListener(this));
        icon2View.setOnClickListener(new MapClickListener2(this));
        icon4View.setOnClickListener(new MerchantDetailShareClickListener(this));
        icon5View.setOnClickListener(new MerchantDetailAttentionClickListener(this));
        picLayout.setOnClickListener(new MerchantDetailPhotosClickListener(this));
        picView5.setOnClickListener(picClickListener);
        specialtyButton.setOnClickListener(new MerchantDetailRecsClickListener(this));
        featureButton.setOnClickListener(new MerchantDetailIntroClickListener(this));
        nearbyButton.setOnClickListener(new MerchantDetailNearbyClickListener(this));
        nearbyTelLayout.setOnClickListener(new MerchantDetailDialClickListener(this));
        comment3ListButton.setOnClickListener(new ReviewListClickListener(this));
        // The two comment-entry buttons get separate CommentClickListener instances with the same
        // byte argument 0.
        comment3GoButton.setOnClickListener(new CommentClickListener(this, (byte) 0));
        comment4GoButton.setOnClickListener(new CommentClickListener(this, (byte) 0));
        peripheryButton.setOnClickListener(new MerchantDetailMapClickListener(this));
        otherButton.setOnClickListener(new BrandBranchClickListener(this));
        
        // The loader starts last, once every view field and listener is in place.
        new MerchantDetailLoader(this, this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload happens only when MY_PID is non-zero and at least one of the tab, comment or
        // image flags is set; needReloadInfo is not checked here.
        if (AppManager.MY_PID != 0 && (needReloadTabs || needReloadComments || needReloadImages)) {
            if (needReloadTabs) {
                needReloadTabs = false;
            }
            if (needReloadComments) {
                needReloadComments = false;
            }
            if (needReloadImages) {
                needReloadImages = false;
            }
            // detailData is cleared before the loader restarts, so the old merchant data is
            // dropped before the new load begins.
            detailData = null;
            new MerchantDetailLoader(this, this).execute();
        }
    }
    
    /**
     * These initializers run at construction, before onCreate, even though they appear after the
     * methods; showTabs depends on tabClickListener being non-null.
     */
    View.OnClickListener tabClickListener = new ActionButtonClickListener(this);
    DialogInterface.OnClickListener dialogListener1 = new PhotoPickDialogListener(this);
    DialogInterface.OnClickListener dialogListener2 = new ReportDialogListener(this);
    DialogInterface.OnClickListener dialogListener3 = new ShareDialogListener(this);
}
