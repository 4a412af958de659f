/*
 * Acts as a process-wide hub. A single enum instance maps fixed screen indices to activity class
 * names, tracks the live instance of each screen, and starts, finishes or routes to screens by
 * index, including push targets and login redirects. Activities must call registerActivity as they
 * become active, because most methods here work through getCurrentActivity. It also holds the
 * current user, the status record, the city and the cached category and area lists, plus many
 * static flags that screens read and reset. Images load through an MD5-named disk cache on
 * external storage with a network fallback, and static helpers cover money, dates, hashing and
 * scanned-code checks.
 */
package com.garrorix.quanzhou.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.geocoder.Geocoder;
import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.api.HttpHelper;
import com.garrorix.api.RequestFactory;
import com.garrorix.model.Area;
import com.garrorix.model.Category2;
import com.garrorix.model.City;
import com.garrorix.model.OrderPageResult;
import com.garrorix.model.SearchConfig;
import com.garrorix.model.StatusInfo;
import com.garrorix.model.UnreceivedCount;
import com.garrorix.model.UserAccount;
import com.garrorix.model.UserInfo2;
import com.garrorix.store.DatabaseHelper;
import com.garrorix.quanzhou.CrashApplication;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.activity.AttUnionActivity;
import com.garrorix.quanzhou.activity.BrandBranchActivity;
import com.garrorix.quanzhou.activity.BrandDiscountActivity;
import com.garrorix.quanzhou.activity.CaptureActivity;
import com.garrorix.quanzhou.activity.CardActivity;
import com.garrorix.quanzhou.activity.CardInfoActivity;
import com.garrorix.quanzhou.activity.ChangePwdActivity;
import com.garrorix.quanzhou.activity.CitySelectActivity;
import com.garrorix.quanzhou.activity.CommentActivity;
import com.garrorix.quanzhou.activity.ContactUsActivity;
import com.garrorix.quanzhou.activity.DishInfoActivity;
import com.garrorix.quanzhou.activity.ExActivity;
import com.garrorix.quanzhou.activity.ExBottomActivity;
import com.garrorix.quanzhou.activity.FindActivity;
import com.garrorix.quanzhou.activity.ForgetPasswordActivity;
import com.garrorix.quanzhou.activity.GetAwardActivity;
import com.garrorix.quanzhou.activity.GrabActivity;
import com.garrorix.quanzhou.activity.GrouponActivity;
import com.garrorix.quanzhou.activity.GrouponBranchActivity;
import com.garrorix.quanzhou.activity.GrouponBuyActivity;
import com.garrorix.quanzhou.activity.GrouponContentActivity;
import com.garrorix.quanzhou.activity.HandNoRecordsActivity;
import com.garrorix.quanzhou.activity.HomeActivity;
import com.garrorix.quanzhou.activity.LoginActivity;
import com.garrorix.quanzhou.activity.MapRouteActivity;
import com.garrorix.quanzhou.activity.MenuListActivity;
import com.garrorix.quanzhou.activity.MenuWaterActivity;
import com.garrorix.quanzhou.activity.MerCouponListActivity;
import com.garrorix.quanzhou.activity.MerErrActivity;
import com.garrorix.quanzhou.activity.MerMapActivity;
import com.garrorix.quanzhou.activity.MerMenuActivity;
import com.garrorix.quanzhou.activity.MerchantDetailActivity;
import com.garrorix.quanzhou.activity.MerchantDetailDisActivity;
import com.garrorix.quanzhou.activity.MerchantDetailPCActivity;
import com.garrorix.quanzhou.activity.MerchantShareActivity;
import com.garrorix.quanzhou.activity.MoreAboutActivity;
import com.garrorix.quanzhou.activity.MoreActivity;
import com.garrorix.quanzhou.activity.MoreSetActivity;
import com.garrorix.quanzhou.activity.MyAttentionActivity;
import com.garrorix.quanzhou.activity.MyInfoActivity;
import com.garrorix.quanzhou.activity.MyMessageActivity;
import com.garrorix.quanzhou.activity.MyOrderActivity;
import com.garrorix.quanzhou.activity.NearbyActivity;
import com.garrorix.quanzhou.activity.NearbyMerchantActivity;
import com.garrorix.quanzhou.activity.OtherErrActivity;
import com.garrorix.quanzhou.activity.OtherLoginActivity;
import com.garrorix.quanzhou.activity.PaymentActivity;
import com.garrorix.quanzhou.activity.RegisterActivity;
import com.garrorix.quanzhou.activity.RootActivity;
import com.garrorix.quanzhou.activity.Search2LevelActivity;
import com.garrorix.quanzhou.activity.SearchActivity;
import com.garrorix.quanzhou.activity.SearchExpandActivity;
import com.garrorix.quanzhou.activity.SearchPromptActivity;
import com.garrorix.quanzhou.activity.SearchResult2Activity;
import com.garrorix.quanzhou.activity.SearchResultActivity;
import com.garrorix.quanzhou.activity.ShareListActivity;
import com.garrorix.quanzhou.activity.TicketDetailActivity;
import com.garrorix.quanzhou.activity.TicketGDetailActivity;
import com.garrorix.quanzhou.activity.TicketList2MerActivity;
import com.garrorix.quanzhou.activity.TicketPackActivity;
import com.garrorix.quanzhou.activity.TopicActivity;
import com.garrorix.quanzhou.activity.TopicCardActivity;
import com.garrorix.quanzhou.activity.UnionActivity;
import com.garrorix.quanzhou.activity.UnionTicketActivity;
import com.garrorix.quanzhou.activity.UpdateActivity;
import com.garrorix.quanzhou.activity.Web2Activity;
import com.garrorix.quanzhou.activity.Web3Activity;
import com.garrorix.quanzhou.activity.WebActivity;
import com.garrorix.quanzhou.auth.WeiboLoginHelper;
import com.garrorix.quanzhou.auth.WeiboShare;
import com.garrorix.quanzhou.widget.BottomBarView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared as an enum with one constant, so the JVM creates INSTANCE once, on first access to the
 * type. The instance fields below are therefore shared process-wide, just like the static ones.
 */
public enum AppManager {
	INSTANCE;
	public static final String NET_HOST = "api.service.example";
	public static final int NET_PORT = 80;
	public static final String APK_CONTENT_TYPE = "application/vnd.android.package-archive";
	public static final String CONSUMER_KEY = "";
	public static final String CONSUMER_SECRET = "";
	public static final String RR_API_KEY = "";
	public static final String RR_SECRET_KEY = "";
	public static final String RR_APP_ID = "";
	private static final String DEFAULT_DATA_BASEPATH = "/Android/data/com.garrorix.quanzhou";
	/**
	 * These paths start relative to the storage root; the constructor prefixes each one with the
	 * external storage directory, so they are absolute once INSTANCE exists. Cached images sit
	 * directly in these folders, each named by toDigestHex of its image key.
	 */
	public String DEFAULT_DATA_IMAGEPATH = DEFAULT_DATA_BASEPATH+"/ZheQ3/IMAGE";
	public String DEFAULT_DATA_BIG_IMAGEPATH =DEFAULT_DATA_BASEPATH+"/ZheQ3/BIGIMAGE";
	public String DEFAULT_UPLOAD_IMG_PATH =DEFAULT_DATA_BASEPATH+"/ZheQ3/UPLOAD";
	public static final String SINA_Uri = "";
	/**
	 * Used by verifyCode as the XOR key, cycled over the characters of a scanned code.
	 */
	public static final String barcodeKey = "QZ";
	/**
	 * Screen width in pixels, 320 until assigned. The image getters adjust the URL and pass a
	 * false flag to loadCachedBitmap when this is under 600.
	 */
	public static int widthPixels = 320;//屏幕长度
	public static int SITE_SINA = 1;
	public static int SITE_QQ = 2;
	public static int SITE_RENREN = 3;
	public int CONSUMER_SITE = 1;
	public static Address tempLoc = null;
	public static OrderPageResult tempNList = null;
	public static 	ArrayList tempMerchantList = null;//商家列表
	public static boolean goFrist = false;
	public static boolean goHome = false;
	public static boolean hasUpdate = false;//是否有更新的版本
	/**
	 * Read by checkProcess: while it is 0 that call exits the app, otherwise it overwrites this
	 * with the current process id.
	 */
	public static int MY_PID = 0;
	
	/**
	 * Overwritten by getVersionName whenever a positive version code can be read.
	 */
	public static String VERSION_NAME = "3.0.0";
	public static String OS_VERSION = "";
	public static String PHONE_MODEL = "";
	/**
	 * Sent as the device id argument of updateLoginToken in requestUserInfo.
	 */
	public static String DUID = "DUID";
	
	public static final String downType_12 = "12";//换券
	public static final String downType_23 = "23";//团购
	
	private StatusInfo iDemo;
	/**
	 * The current user; userID 0 means logged out everywhere in this class. Most methods
	 * dereference it without a null check, so setUser must run before them.
	 */
	UserInfo2 iUser;	
	public SearchConfig mHotKeys;
	
	private Category2[] categoryList;
	private Area[] areaList;
	private City[] cityList; 
	private City gpsCity;
	public List catsAList, areaAList;

	private String address;
	private HashMap mPidIdCheckMap;
	
	public static final int PAY_JIFEN = 13;
	public static final int PAY_COUPONS = 6;//换券
	public static final int PAY_GROUPNON = 22;//团购
	public static final int PAY_GRAB = 25;
	
	/**
	 * Screen index to open after a successful login, with -1 meaning none. It is set before
	 * redirecting to the login screen and read by onLoginSuccess. Logout and backing out of the
	 * login screen reset it.
	 */
	public static int LOGIN_GO_ACTIVITY = -1;
	
	public static final int ROW_NUMBER = 20;
	/**菜单*/
	public static int isMenu = 1;//默认有菜单
	
	/**
	 * The one blocking wait dialog managed by showLoading; it is null whenever no dialog is
	 * tracked.
	 */
	private ProgressDialog iDlgWait;
	public boolean isRefresh = false;
	public static final int GROUPON = 23;//团购
	public static final int DISCOUNT = 12;//换券
	
	/**
	 * Set by startActivityByIndex whenever a tab screen opens. Cleared by onBackPressed when
	 * leaving the map or merchant detail screens.
	 */
	public static boolean isFreshNear = true;
	
	/**
	 * Counters shown by bindUserHeader; logout resets both to 0, and loadUnreadCount updates
	 * NO_READ_MES.
	 */
	public static int NO_READ_MES =0,
					  MYBEIKE = 0;
	
	public static final int PLAYING_NOTIFY_ID = 667667;
	public static final int MSG_GO_MYSELF = 0x771;//跳转个人中心页面
	public static final int SHOW_NO_MES = 0x801;//显示未读消息
	
	/** search cityId_old*/
	public static int cityId_old = 0;
	public static Bitmap    iCityLogo = null;//城市logo
	public static Bitmap    iSealLogo = null;//城市印章
	/**
	 * Cached avatar. While it is null, bindUserHeader shows the default icon and starts a download
	 * for logged-in users. Logout clears it.
	 */
	public static Bitmap iUserLogo = null;//用户头像
	/**
	 * Chooses the style and label bindUserHeader gives the MYBEIKE button; logout resets it to
	 * false.
	 */
	public static boolean isGetBK = false;
	public static boolean isreFrash = false;//是否刷新首页（城市和印章logo）
	public static boolean reFrashCityLogo = false;
	
	public static boolean isGoHome = false;
	
	public static UserAccount iUserStat = null;//用户帐户信息

	/**
	 * Live activity per screen index, parallel to iActiNameList. Slots hold null until
	 * registerActivity fills them. The constructor sizes and null-fills this list, so get and set
	 * never go out of range for a known index.
	 */
	public List iAllActi;
	/**
	 * Index of the most recently registered screen. getCurrentActivity, onBackPressed and
	 * bindBottomBar all key off it.
	 */
	int iCurrActiIdx;
	/**
	 * Fully qualified class name per screen index; each position must equal the matching
	 * ACTIVITY_IDX constant.
	 */
	private List iActiNameList = new ArrayList();
	/**
	 * Screen indices. Each value is a position in iActiNameList and iAllActi, so the values must
	 * stay contiguous from 0 and follow the insertion order in the constructor.
	 */
	public static final int ACTIVITY_IDX_ROOT = 0;
	public static final int ACTIVITY_IDX_HOME = 1;
	public static final int ACTIVITY_IDX_SEARCH = 2;
	public static final int ACTIVITY_IDX_NEARBY = 3;
	public static final int ACTIVITY_IDX_TICKET = 4;
	public static final int ACTIVITY_IDX_MORE = 5;
	public static final int ACTIVITY_IDX_HANDNO_RECORDS = 6;
	public static final int ACTIVITY_IDX_FORGET_PASSWORD = 7;
	public static final int ACTIVITY_IDX_BRAND_DISCOUNT = 8;
	public static final int ACTIVITY_IDX_CITY_SELECT = 9;
	public static final int ACTIVITY_IDX_QUERY = 10;
	public static final int ACTIVITY_IDX_MERCHANT_DETAIL = 11;
	public static final int ACTIVITY_IDX_MERCHANT_PICTURES = 12;
	public static final int ACTIVITY_IDX_FIND_ = 13;
	public static final int ACTIVITY_IDX_SEARCH_EXPAND = 14;
	public static final int ACTIVITY_IDX_CATEGORY_FIND = 15;
	public static final int ACTIVITY_IDX_PERSONAL_INFO = 16;
	public static final int ACTIVITY_IDX_TICKET_DETAIL = 17;
	public static final int ACTIVITY_IDX_PAYMENT = 18;
	public static final int ACTIVITY_IDX_ABOUT_ME = 19;
	public static final int ACTIVITY_IDX_ABOUT_UPDATE = 20;
	public static final int ACTIVITY_IDX_MYATTENTION = 21;
	public static final int ACTIVITY_IDX_LOGIN = 22;
	public static final int ACTIVITY_IDX_REGISTER = 23;
	public static final int ACTIVITY_IDX_BRAND_BRANCH = 24;
	public static final int ACTIVITY_IDX_MESSAGE = 25;
	public static final int ACTIVITY_IDX_MYINFO = 26;
	public static final int ACTIVITY_IDX_NEARBYMERCHANT = 27;
	public static final int ACTIVITY_IDX_CHANGE_PWD = 28;
	public static final int ACTIVITY_IDX_TOPICACTIVITY = 29;
	public static final int ACTIVITY_IDX_WEBACTIVITY = 30;
	public static final int ACTIVITY_IDX_COMMENTACTIVITY = 31;
	public static final int ACTIVITY_IDX_CAPTURE = 32;
	public static final int ACTIVITY_IDX_SEARCH_RESULT = 33;
	public static final int ACTIVITY_IDX_OTHER_ERR = 34;
	public static final int ACTIVITY_IDX_SEARCH_RESULT2 = 35;
	public static final int ACTIVITY_IDX_MORE_SET = 36;
	public static final int ACTIVITY_IDX_MORE_CONTACT_US = 37;
	public static final int ACTIVITY_IDX_SHARELIST = 38;
	public static final int ACTIVITY_IDX_MERCHANTSHARE = 39;
	public static final int ACTIVITY_IDX_ATT_UNION = 40;
	public static final int ACTIVITY_IDX_UNION = 41;
	public static final int ACTIVITY_IDX_UNION_TICKET = 42;
	public static final int ACTIVITY_IDX_GET_AWARD = 43;
	public static final int ACTIVITY_IDX_MAPVIEW = 44;
	public static final int ACTIVITY_IDX_MERCHANTDETIELPC = 45;//商家详情
	public static final int ACTIVITY_IDX_MERCHANTDETIELDIS = 46;//商家详情-换券
	public static final int ACTIVITY_IDX_GROUPON = 47;//团购
	public static final int ACTIVITY_IDX_GROUPON_CONTENT = 48;//团购详情
	public static final int ACTIVITY_IDX_GROUPON_BUY = 49;//团购预约
	public static final int ACTIVITY_IDX_GROUPON_BRANCH = 50;//团购商家列表
	public static final int ACTIVITY_IDX_TICKET_GROUP = 51;//团购--详情
	public static final int ACTIVITY_IDX_GRAB = 52;
	public static final int ACTIVITY_IDX_MENU_LIST = 53;//菜单
	public static final int ACTIVITY_IDX_MYMENU = 54;//我的订单
	public static final int ACTIVITY_DISH_INFO = 55;//点餐
	public static final int ACTIVITY_IDX_MERMENU = 56;//商家详情 -》菜单
	public static final int ACTIVITY_IDX_FIND = 57;//发现
	public static final int ACTIVITY_IDX_MENU_WATER = 58;
	public static final int ACTIVITY_IDX_TOPIC_CARD = 59;//主题卡片
	public static final int ACTIVITY_IDX_WEB2ACTIVITY = 60;
	public static final int ACTIVITY_IDX_CARD = 61;//会员卡
	public static final int ACTIVITY_IDX_CARD_INFO = 62;//会员卡更多信息
	public static final int ACTIVITY_IDX_MER_COUPON_LIST = 63;//商家券列表
	public static final int ACTIVITY_IDX_MAP_ROUTE = 64;//路线规划
	public static final int ACTIVITY_IDX_TICKETLIST_MER = 65;//商家券列表
	public static final int ACTIVITY_IDX_MER_ERR = 66;//没有相关商家
	public static final int ACTIVITY_IDX_OTHER_LOGIN = 67;//第三方登陆
	public static final int ACTIVITY_IDX_SEARCH_LEVEL = 68;//搜索2级
	public static final int ACTIVITY_IDX_WEB3ACTIVITY = 69;

	private String historyHandNo = "";
	/**
	 * Starts true. clearImageCache sets it false on any exception and nothing here sets it back,
	 * so isClearSuccessful reports whether any clear has failed during this process.
	 */
	private boolean clearSuccessful = true;
	private Bitmap mUserIco = null;
	DialogInterface.OnClickListener onClickListener = new ShareDialogListener(this);
	/**
	 * Builds the confirm-exit dialog on the current activity. Confirming runs exitApp through
	 * DialogOkListener; cancelling only closes the dialog.
	 */
	private void showExitDialog() {
		Context context = getCurrentActivity();
		new AlertDialog.Builder(context)
			.setTitle(context.getString(R.string.prompt))
			.setMessage(context.getString(R.string.exit_prompt))
			.setPositiveButton(context.getString(R.string.exit), new DialogOkListener(this))
			.setNegativeButton(context.getString(R.string.cancel), null)
			.show();
	}
	/**
	 * Keeps a reference to the owning manager so the positive button can call exitApp on it.
	 */
	public class DialogOkListener implements DialogInterface.OnClickListener {
		AppManager iOwner;
		
		public DialogOkListener(AppManager iOwner) {
			this.iOwner = iOwner;
		}
		
		public void onClick(DialogInterface dialog, int which) {
			iOwner.exitApp();
		}
	}

	public int getCurrentActivityIndex() {
		return iCurrActiIdx;
	}
	/**
	 * Returns whatever sits in the current slot. This is null after that screen unregisters and
	 * before another registers; showLoading and getFormattedString check for that case.
	 */
	public Activity getCurrentActivity() {
		return (Activity) iAllActi.get(iCurrActiIdx);
	}
	/**
	 * Returns null without any lookup when the URL is null or shorter than 8 characters. Size 1
	 * selects the standard cache folder, and JPEG is the format used when a downloaded copy is
	 * written to disk. On screens narrower than 600 pixels the URL is adjusted before lookup and
	 * the flag handed to loadCachedBitmap becomes false.
	 */
	public Bitmap getImage(String url) {
		Bitmap icon = null;
		if (url != null && url.length() >= 8) {
			boolean isLarge = true;
			if (widthPixels < 600 && url.contains("")) {
				isLarge = false;
				if (url.contains("?")) {
					url = url+"";
				} else {
					url += "";
				}
			}
			icon = loadCachedBitmap(url, isLarge, 1, CompressFormat.JPEG);
		}      
		return icon;
	}
	/**
	 * Same flow as getImage, but the caller picks the cache folder: 2 selects the big-image
	 * folder, 3 the upload folder, and any other value the standard one.
	 */
	public Bitmap getImageBySize(String url,int size) {
		Bitmap icon = null;
		if (url != null && url.length() >= 8) {
			boolean isLarge = true;
			if (widthPixels < 600 && url.contains("")) {
				isLarge = false;
				if (url.contains("?")) {
					url = url+"";
				} else {
					url += "";
				}
			}
			icon = loadCachedBitmap(url, isLarge, size, CompressFormat.JPEG);
		}
		return icon;
	}
	/**
	 * Adds a choice of compression format, used only when a downloaded bitmap is written back to
	 * disk. Files already in the cache are decoded whatever format they were saved in.
	 */
	public Bitmap getImageAsFormat(String url, int size, CompressFormat format){
		Bitmap icon = null;
		if (url != null && url.length() >= 8) {
			boolean isLarge = true;
			if (widthPixels < 600 && url.contains("")) {
				isLarge = false;
				if (url.contains("?")) {
					url += "";
				} else {
					url += "";
				}
			}
			icon = loadCachedBitmap(url, isLarge, size, format);
		}      
		return icon;
	}
	/**
	 * Refreshes the login token through the given RequestFactory, creating an ApiClient when none
	 * is passed. userInfo needs at least four entries, ordered as UserInfoTask passes them: city
	 * id, token, numeric user id, handNo. Returns null on a JSON or API failure. Other exceptions
	 * propagate, such as a non-numeric third entry or a short array.
	 */
	public UserInfo2 requestUserInfo(String pwd, RequestFactory rf,
			String... userInfo) {
		UserInfo2 userInfo2 = null;
		if (rf == null) {
			rf = new ApiClient();
		}
		try {
			// Both longitude and latitude fall back to -1 when LocationHelper has no last
			// location. The city id comes from iUser rather than from userInfo[0].
			userInfo2 = rf.updateLoginToken(iUser.cityID, DUID, (LocationHelper.lastLocation == null ? -1 : LocationHelper.lastLocation
					.getLongitude()), (LocationHelper.lastLocation == null ? -1 : LocationHelper.lastLocation.getLatitude()),
					CONSUMER_SITE, userInfo[0], userInfo[1], userInfo[3],
					Integer.valueOf(userInfo[2]), pwd);
		} catch (JSONException e) {
			userInfo2 = null;
			e.printStackTrace();
		} catch (ApiException e) {
			userInfo2 = null;
			e.printStackTrace();
		}
		return userInfo2;
	}
	/**
	 * Linear search by class name. When nothing matches it returns iActiNameList.size(), one past
	 * the last valid index, so callers must pass only classes listed in the table.
	 */
	private int indexOfActivity(String name) {
		int i;
		for (i = 0; i < iActiNameList.size(); i++) {
			if (((String) iActiNameList.get(i)).equals(name)) {
				break;
			}
		}
		return i;
	}
	/**
	 * Runs once, when INSTANCE is created. List.add(index, value) inserts, so these calls must
	 * stay in ascending index order for each class name to land at its constant.
	 */
	private AppManager() {
		iActiNameList.add(ACTIVITY_IDX_ROOT, RootActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_HOME, HomeActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_SEARCH, SearchActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_NEARBY, NearbyActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_TICKET, TicketPackActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MORE, MoreActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_HANDNO_RECORDS, HandNoRecordsActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_FORGET_PASSWORD, ForgetPasswordActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_BRAND_DISCOUNT, BrandDiscountActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_CITY_SELECT, CitySelectActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_QUERY, SearchPromptActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MERCHANT_DETAIL, MerchantDetailActivity.class.getName());
		// These slots hold no class name but still take positions 12 and 13, keeping every later
		// index aligned with its constant.
		iActiNameList.add(ACTIVITY_IDX_MERCHANT_PICTURES, "");
		iActiNameList.add(ACTIVITY_IDX_FIND_, "");
		iActiNameList.add(ACTIVITY_IDX_SEARCH_EXPAND, SearchExpandActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_CATEGORY_FIND, "");
		iActiNameList.add(ACTIVITY_IDX_PERSONAL_INFO, "");
		iActiNameList.add(ACTIVITY_IDX_TICKET_DETAIL, TicketDetailActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_PAYMENT, PaymentActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_ABOUT_ME, MoreAboutActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_ABOUT_UPDATE, UpdateActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MYATTENTION, MyAttentionActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_LOGIN, LoginActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_REGISTER, RegisterActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_BRAND_BRANCH, BrandBranchActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MESSAGE, MyMessageActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MYINFO, MyInfoActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_NEARBYMERCHANT, NearbyMerchantActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_CHANGE_PWD, ChangePwdActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_TOPICACTIVITY, TopicActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_WEBACTIVITY, WebActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_COMMENTACTIVITY, CommentActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_CAPTURE, CaptureActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_SEARCH_RESULT, SearchResultActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_OTHER_ERR, OtherErrActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_SEARCH_RESULT2, SearchResult2Activity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MORE_SET, MoreSetActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MORE_CONTACT_US, ContactUsActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_SHARELIST, ShareListActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MERCHANTSHARE, MerchantShareActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_ATT_UNION, AttUnionActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_UNION, UnionActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_UNION_TICKET, UnionTicketActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_GET_AWARD, GetAwardActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MAPVIEW, MerMapActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MERCHANTDETIELPC, MerchantDetailPCActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MERCHANTDETIELDIS, MerchantDetailDisActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_GROUPON, GrouponActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_GROUPON_CONTENT, GrouponContentActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_GROUPON_BUY, GrouponBuyActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_GROUPON_BRANCH, GrouponBranchActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_TICKET_GROUP, TicketGDetailActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_GRAB, GrabActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MENU_LIST, MenuListActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MYMENU, MyOrderActivity.class.getName());
		iActiNameList.add(ACTIVITY_DISH_INFO, DishInfoActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MERMENU, MerMenuActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_FIND, FindActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MENU_WATER, MenuWaterActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_TOPIC_CARD, TopicCardActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_WEB2ACTIVITY, Web2Activity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_CARD, CardActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_CARD_INFO, CardInfoActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MER_COUPON_LIST, MerCouponListActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MAP_ROUTE, MapRouteActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_TICKETLIST_MER, TicketList2MerActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_MER_ERR, MerErrActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_OTHER_LOGIN, OtherLoginActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_SEARCH_LEVEL, Search2LevelActivity.class.getName());
		iActiNameList.add(ACTIVITY_IDX_WEB3ACTIVITY, Web3Activity.class.getName());
		// Gives iAllActi one null slot per name, so registerActivity can call set at any known
		// index.
		iAllActi = new ArrayList(iActiNameList.size());
		for (int i = 0, l = iActiNameList.size(); i < l; ++i) {
			iAllActi.add(i, null);
		}
		
		// Turns the three relative storage paths into absolute ones. The external storage root is
		// read once, here, and not re-read later.
		String strbasePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		DEFAULT_DATA_IMAGEPATH = strbasePath+DEFAULT_DATA_IMAGEPATH;
		DEFAULT_DATA_BIG_IMAGEPATH = strbasePath+DEFAULT_DATA_BIG_IMAGEPATH;
		DEFAULT_UPLOAD_IMG_PATH = strbasePath+DEFAULT_UPLOAD_IMG_PATH;
	}
	/**
	 * Always opens the brand discount screen and adds isCardList=1 to the extras, which
	 * openBrandPage does not do.
	 */
	private void openBrandDiscount(int brandID,String brandName){
		Bundle bundle = new Bundle();
		bundle.putInt("brandID", brandID);
		bundle.putString("brandName", brandName);
		bundle.putInt("isCardList",1);
		startActivityByIndex(ACTIVITY_IDX_BRAND_DISCOUNT, bundle);
	}
	/**
	 * Card-list brands go to the brand discount screen and all others to the brand branch list;
	 * both receive brandID and brandName.
	 */
	private void openBrandPage(boolean isCardList, int brandID, String brandName){
		Bundle bundle = new Bundle();
		bundle.putInt("brandID", brandID);
		bundle.putString("brandName", brandName);
		if (isCardList) {
			startActivityByIndex(ACTIVITY_IDX_BRAND_DISCOUNT, bundle);
		}else {
			startActivityByIndex(ACTIVITY_IDX_BRAND_BRANCH, bundle);
		}
	}
	/**
	 * Routes a push or banner target to a screen by pushType. entityId is the id the target screen
	 * reads from its extras, pushText carries a title or name, and pushHref a URL or search key.
	 * Type 11 and unknown types do nothing. Example: type 5 with styleType 0 opens the branch
	 * list, styleType 99 opens the discount list with isCardList, and any other style opens the
	 * discount list without it.
	 */
	public void handleNavigation(final int entityId, int pushType, int styleType, String pushText , String pushHref){
		switch (pushType) {
		case 4:
			Bundle cBundle = new Bundle();
			cBundle.putInt("merId", entityId);
			startActivityByIndex(ACTIVITY_IDX_MERCHANT_DETAIL, cBundle);
			break;
		case 5:
			if (styleType==0) {
				openBrandPage(false, entityId, pushText);
			} else if(99 == styleType){
				openBrandDiscount(entityId, pushText);
			}else {
				openBrandPage(true, entityId, pushText);
			}
			break;
		case 6:
			Bundle bBundle = new Bundle();
			bBundle.putString("TICKET_FROM", "");
			bBundle.putInt("coupID", entityId );
			bBundle.putString("",pushText);
			startActivityByIndex(ACTIVITY_IDX_TICKET_DETAIL, bBundle);
			break;
		case 9:
			// Hrefs shorter than 7 characters are ignored. A {handNo} placeholder needs a
			// logged-in user; otherwise only the login screen opens, with no redirect recorded.
			// The final URI opens with ACTION_VIEW in whatever app handles it, not in WebActivity.
			if (pushHref != null && pushHref.length() >= 7 )
			{
				if (pushHref.contains("{handNo}")) {
					if(iUser.userID == 0){
						startActivityByIndex(ACTIVITY_IDX_LOGIN, null);
						return;
					}
					String href = pushHref.replace("{handNo}", iUser.handNo);
					if (href.contains("?")) {
						pushHref = href+"";
					} else {
						pushHref = href+"";
					}
				}
				Uri uri = Uri.parse(pushHref);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				getCurrentActivity().startActivity(intent);
			}
			break;
		case 10:
			Bundle sBundle = new Bundle();
			sBundle.putString("key", pushHref);
			startActivityByIndex(ACTIVITY_IDX_SEARCH_RESULT, sBundle);
			break;
		case 11:
				
			break;
		// Goes through openWeb, which, unlike type 9, records a redirect so the page opens after
		// login.
		case 14:
			openWeb(pushHref);
			break;
		case 8:
			Bundle a8Bundle = new Bundle();
			a8Bundle.putInt("packID", entityId);
			startActivityByIndex(ACTIVITY_IDX_TOPICACTIVITY, a8Bundle);
			break;
		case 20:
			startActivityByIndex(ACTIVITY_IDX_TICKET, null);
			break;
		case 21://联盟
			// A logged-out user gets the login screen with unionID in its extras, and
			// LOGIN_GO_ACTIVITY is set so onLoginSuccess continues to the union screen.
			Bundle union = new Bundle();
			if (iUser.userID == 0) {
				union.putInt("unionID",entityId);
				LOGIN_GO_ACTIVITY = ACTIVITY_IDX_UNION;
				startActivityByIndex(ACTIVITY_IDX_LOGIN, union);
			}else {
				 union.putInt("unionID", entityId);
				 startActivityByIndex(ACTIVITY_IDX_UNION, union);
			}
			 break;
		case 25://抢一抢
			Bundle bundle_palyID = new Bundle();
			 bundle_palyID.putInt("bundle_palyID", entityId);
			 startActivityByIndex(ACTIVITY_IDX_GRAB, bundle_palyID);
			break;
		case 22://团购
			 Bundle gBundle = new Bundle();
			 gBundle.putInt("grouponID", entityId);
			 startActivityByIndex(ACTIVITY_IDX_GROUPON_CONTENT, gBundle);
			break;
		case 26:
			Bundle stage = new Bundle();
			stage.putInt("merID", entityId);
			startActivityByIndex(ACTIVITY_IDX_MENU_WATER, stage);
			break;
		case 27:
			Bundle cardBundle = new Bundle();
			cardBundle.putInt("merID", entityId);
			cardBundle.putString("merName", pushText);
			cardBundle.putBoolean("showBar", true);
			startActivityByIndex(ACTIVITY_IDX_CARD, cardBundle);
			break;
		case 28:
			openBrandDiscount(entityId,pushText);
			break;
		case 29:
			Bundle gg3 = new Bundle();
			// mTitle is added only for non-null, non-empty text; isGroup is always 1.
			if (pushText != null && pushText.length() != 0 )
			{
				gg3.putString("mTitle",pushText);
			}
			gg3.putInt("isGroup",1);
			startActivityByIndex(ACTIVITY_IDX_GROUPON, gg3);
			break;
		default:
			break;
		}
		
	}
	/**
	 * Starts the screen at index from the current activity, using an explicit component built from
	 * the app package and the class name in iActiNameList. A registered current activity is
	 * required, because its methods are called directly.
	 */
	public void startActivityByIndex(int index, Bundle extras) {
		Activity activity = getCurrentActivity();
		Intent intent = new Intent();
		intent.setClassName(activity.getPackageName(),
				(String) iActiNameList.get(index));
		if (extras != null) {
			intent.putExtras(extras);
		}
		// Indices 0, 1, 57, 3, 4 and 5 are root, home, find, nearby, ticket and more. For these,
		// the ticket pack is marked for reload, isFreshNear is set, and REORDER_TO_FRONT brings an
		// existing instance forward instead of stacking a new one.
		if (index == 0 || index == 1 || index == 57 || index == 3 || index == 4 || index==5 ) {
			TicketPackActivity.needReload = true;
			isFreshNear = true;
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	
		}
		activity.startActivity(intent);
	}
	/**
	 * The result comes back to the current activity's onActivityResult under requestCode.
	 */
	public void startActivityForResultByIndex(int index, Bundle extras,int requestCode ) {
		Activity activity = getCurrentActivity();
		Intent intent = new Intent();
		intent.setClassName(activity.getPackageName(),(String) iActiNameList.get(index));
		if (extras != null) {
			intent.putExtras(extras);
		}
		// setFlags replaces any flags rather than adding to them. With CLEAR_TOP, if the target is
		// already in the task, the activities above it are finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivityForResult(intent,requestCode);
	}
	public class RemoveDialogListener implements
			DialogInterface.OnClickListener {
		AppManager iOwner;

		public RemoveDialogListener(AppManager iOwner) {
			this.iOwner = iOwner;
		}
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
	/**
	 * Call this as a screen becomes active. It marks the screen's index as current and stores the
	 * instance, replacing any older instance of the same class.
	 */
	public void registerActivity(Activity activity) {
		iCurrActiIdx = indexOfActivity(activity.getClass().getName());
		if (iAllActi.get(iCurrActiIdx) != activity) {
			iAllActi.set(iCurrActiIdx, activity);
		}
	}
	/**
	 * Clears the slot only when it still holds this exact instance, so an older instance being
	 * destroyed after a newer one registered does not wipe the newer entry. iCurrActiIdx is left
	 * unchanged, so getCurrentActivity may return null afterwards.
	 */
	public void unregisterActivity(Activity activity) {
		int idx = indexOfActivity(activity.getClass().getName());
		if (iAllActi.get(idx) == activity) {
			iAllActi.set(idx, null);
		}
	}
	/**
	 * One-button dialog whose button only dismisses it.
	 */
	public void showMessage(Context context, String msg) {
		new AlertDialog.Builder(context).setTitle("").setMessage(msg)
				.setPositiveButton("",new RemoveDialogListener(this)).create().show();
	}
	public class LoginOkListener implements DialogInterface.OnClickListener {
		AppManager iOwner;
		
		public LoginOkListener(AppManager iOwner) {
			this.iOwner = iOwner;
		}
		
		public void onClick(DialogInterface dialog, int which) {
		}
	}
	/**
	 * Fills the header views from iUser and the static counters. It must run on the UI thread with
	 * a registered current activity, because the button labels are read from that activity's
	 * resources.
	 */
	public void bindUserHeader(LinearLayout iLayout, ImageView iHeaderView, TextView iName, TextView iHandNoView, TextView iPoint, TextView iScoreButton, TextView iMsgCountView,ImageView iUperFlag){
		// The default icon stays until iUserLogo is set. A download starts only for logged-in
		// users, and a later call to this method picks up the loaded bitmap.
		if (iUserLogo==null) {
			iHeaderView.setImageResource(R.drawable.face_set_ico);
			if(iUser.userID != 0){
				new LoadUserLogoTask(this, (byte) 0).execute();//下载用户头像
			}
		}else {
			iHeaderView.setImageBitmap(iUserLogo);
		}
		//是否有最新的版本
		if (hasUpdate) {
			// 0 is the value of View.VISIBLE.
			iUperFlag.setVisibility(0);
		}else{
			iUperFlag.setVisibility(View.INVISIBLE);
		}
		// Logged out: the header is hidden, its texts are blanked, the MYBEIKE button takes its
		// plain style and the unread badge is hidden.
		if(iUser.userID == 0){
			iLayout.setVisibility(View.GONE);
			iName.setText("");
			iHandNoView.setText("");
			iPoint.setText("");
			iScoreButton.setBackgroundResource(R.drawable.beike_but_b);
			iScoreButton.setText(getCurrentActivity().getResources().getString(R.string.conch_add_already));
			iMsgCountView.setVisibility(View.GONE);
		}else{
			iLayout.setVisibility(View.VISIBLE);
			iName.setText(iUser.nickname);
			iHandNoView.setText(iUser.handNo);
			iPoint.setText(MYBEIKE == 0? "0" : MYBEIKE + "");
			if (isGetBK) {
				iScoreButton.setBackgroundResource(R.drawable.btn_beike_stateful);
				iScoreButton.setText(getCurrentActivity().getResources().getString(R.string.conch_add_two));
			} else {
				iScoreButton.setBackgroundResource(R.drawable.beike_but_b);
				iScoreButton.setText(getCurrentActivity().getResources().getString(R.string.conch_add_already));
			}
			// The unread badge shows only for a non-zero count and displays the raw number.
			if (NO_READ_MES == 0) {
				iMsgCountView.setVisibility(View.GONE);
			} else {
				iMsgCountView.setVisibility(View.VISIBLE);
				iMsgCountView.setText(NO_READ_MES + "");
			}
		}
	}
	public void setUser(UserInfo2 user) {
		iUser = user;
	}
	
	/**
	 * Handles a login response, where code 1 means success. On success it resets the cached city
	 * images and the category and area lists so screens reload them for the new account, persists
	 * the status record and the user, optionally continues to a pending screen, and finishes the
	 * current activity. On failure it shows the server message, or a generic failure string when
	 * that message is empty. iUser and iDemo must be set beforehand.
	 */
	public void onLoginSuccess(UserInfo2 user,Bundle webData,int iLoginType,String openID){
		 if (user != null && user.code == 1) {//登陆成功
			 goFrist = true;
			 isreFrash = true;//首页刷新
			 isMenu = 1;//刷新菜单
			 isGoHome = true;
			 reFrashCityLogo = true;
			 //重置离线城市数据
			 iCityLogo = null;
			 iSealLogo = null;
			 categoryList = null;			
			 areaList = null;
			 areaAList = null;
			 catsAList = null;
			 
			//登陆成功保存当前时间
			 user.time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			 user.logout = false;
			 // The city fields are copied from the previous user object, so the city chosen before
			 // login survives; this needs iUser to be non-null.
			 user.cityID = this.iUser.cityID;
			 user.cityName = this.iUser.cityName;
			 user.cityLat = this.iUser.cityLat;
			 user.cityLng = this.iUser.cityLng;
			 // Login type 1 records status2 = 1 and the openID in iDemo; any other type sets
			 // status2 to 0 and clears value1.
			 if (1==iLoginType) {
				 iDemo.setStatus2(1);
				 iDemo.setValue1(openID);
			}else {
				iDemo.setStatus2(0);
				iDemo.setValue1("");
			}
			// The status record is saved before the user, and iUser is replaced only after both
			// saves.
			new DatabaseHelper(getCurrentActivity()).saveLocalStatus(iDemo);
			new DatabaseHelper(getCurrentActivity()).saveUser(user);
			this.iUser = user;
			 saveGpsCity(user);//gps 城市信息
			 new SplashDelayTask(this, (byte) 0).execute();
			 // LOGIN_GO_ACTIVITY is read but not cleared here. Without webData, the target opens
			 // with no extras. With webData, a web target reopens through openWeb using web_url,
			 // and now passes the login check. Any other target starts for a result with webData
			 // as its extras and request code 0.
			 if (-1!= AppManager.INSTANCE.LOGIN_GO_ACTIVITY) {
				 if (webData == null) {
					 AppManager.INSTANCE.startActivityByIndex(AppManager.INSTANCE.LOGIN_GO_ACTIVITY, null);
				}else{
					if (AppManager.ACTIVITY_IDX_WEBACTIVITY == AppManager.INSTANCE.LOGIN_GO_ACTIVITY) {
						openWeb(webData.getString("web_url"));
					}else{
						AppManager.INSTANCE.startActivityForResultByIndex(AppManager.INSTANCE.LOGIN_GO_ACTIVITY, webData, 0);
					}
				 }
			}
			// Finishes whichever activity is current at this point, after the follow-up screen has
			// been requested.
			getCurrentActivity().finish();
		}
		 else {
			 if(user!=null&&user.msg.length()!=0){
				 AppManager.showToast(user.msg);
			 }else {
				 showToast(getCurrentActivity().getString(R.string.login_fail));
			}
		}
	}
	/**
	 * Builds a new City from the user's city fields and keeps it as gpsCity.
	 */
	public void saveGpsCity(UserInfo2 user) {
		City city = new City();
		city.setId(user.cityID);
		city.setName(user.cityName);
		city.setCityLat(user.cityLat);
		city.setCityLng(user.cityLng);
		gpsCity = city;
	}
	/**
	 * Copies the chosen city into iUser in place, then sets HomeActivity.sidebarAnimating if a
	 * home screen instance is registered. iUser must be set.
	 */
	public void setCity(City city) {
		iUser.cityID = city.getId();
		iUser.cityName = city.getName();
		iUser.cityLng = city.getCityLng();
		iUser.cityLat = city.getCityLat();
		
		for (Object obj : iAllActi) {
			Activity activity = (Activity) obj;
			if (activity == null) {
				continue;
			}
			else if (activity.getClass().getName().equals(iActiNameList.get(ACTIVITY_IDX_HOME))) {
				HomeActivity.sidebarAnimating = true;
			}
		}
	}
	public void setDemo(StatusInfo demo) {
		iDemo = demo;
	}
	public void setAreaList(Area[] cList) {
		areaList = cList;
	}
	public void setCategoryList(Category2[] cList) {
		categoryList = cList;
	}
	/**
	 * With block true, shows the wait dialog unless one is already showing; with false, dismisses
	 * the tracked dialog and forgets it. Returns true only when it actually showed or dismissed
	 * one, so calling with true twice returns true and then false.
	 */
	public boolean showLoading(boolean block) {
		boolean added = false;

		Activity activity = getCurrentActivity();
		if (activity == null) {
			// Gives a screen that is still starting one 100 ms chance to register, blocking the
			// calling thread while it waits.
			SystemClock.sleep(100);
			activity = getCurrentActivity();
		}

		if (block) {
			if (iDlgWait == null || !iDlgWait.isShowing()) {
				iDlgWait = ProgressDialog.show(activity,
						"", "",
						true, false);
				added = true;
			}
		} else if (iDlgWait != null) {
			iDlgWait.dismiss();
			iDlgWait = null;

			added = true;
		}
		
		return added;
	}

	/**
	 * While MY_PID is still 0 the whole app is torn down through exitApp; otherwise MY_PID is
	 * refreshed to the current process id.
	 */
	public void checkProcess() {
		if (MY_PID == 0) {
			exitApp();
		} else {
			MY_PID = android.os.Process.myPid();
		}
	}

	public void setHistoryHandNo(String historyHandNo) {
		this.historyHandNo = historyHandNo;
	}
	/**
	 * Returns true when it handled the press itself by showing the exit dialog; false tells the
	 * caller to run the default back behaviour. The root, home, nearby, ticket and find screens
	 * always ask before exiting.
	 */
	public boolean onBackPressed() {
		switch (iCurrActiIdx) {
		case ACTIVITY_IDX_TICKET:
		case ACTIVITY_IDX_ROOT:
		case ACTIVITY_IDX_HOME:
		case ACTIVITY_IDX_NEARBY:
		case ACTIVITY_IDX_FIND:
			showExitDialog();
			return true;

		// Leaving the login screen drops any pending redirect.
		case ACTIVITY_IDX_LOGIN:
			LOGIN_GO_ACTIVITY = -1;
			break;

		// City selection exits like a top-level tab when no home screen is registered.
		case ACTIVITY_IDX_CITY_SELECT:
			if (iAllActi.get(ACTIVITY_IDX_HOME) == null) {
				showExitDialog();
				return true;
			}
			break;
		case ACTIVITY_IDX_MAPVIEW:
		case ACTIVITY_IDX_MERCHANT_DETAIL://商家详情
			isFreshNear = false;
			break;
		}
		
		return false;
	}
	
	/**
	 * Cancels the notification, finishes every registered activity, then kills the process, so no
	 * code after this call runs. Slots in iAllActi are not cleared, because the process ends
	 * anyway.
	 */
	public void exitApp() {
		
		cancelNotification();
		for(Object activity : iAllActi) {
			Activity curr = (Activity) activity;
			if (curr != null) {
				curr.finish();
			}
		}

		android.os.Process.killProcess(android.os.Process.myPid());
	}
    /**
     * Reads versionCode from the package manager. Returns -1 when no activity is current or the
     * package lookup fails. The current activity must be an ExActivity, or the cast throws.
     */
    private int getVersionCode() {
    	ExActivity activity = (ExActivity) getCurrentActivity();
    	if (activity != null) {
    		try {
    			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
    		}
    		catch (PackageManager.NameNotFoundException e) {
    			Log.e("sean","getCurrVersionCode() NameNotFoundException");
    		}
    	}
    	return -1;
    }
	/**
	 * Wires the side menu of the current activity. Type 1 expects an ExBottomActivity and stores
	 * the header views in its tab fields; any other type expects an ExActivity and uses its
	 * content fields. The layout must contain every id looked up here, or the setOnClickListener
	 * calls throw.
	 */
	public void bindMenuButtons(int type) {
		Activity activity = getCurrentActivity();

		LinearLayout btnGoHome = (LinearLayout) activity.findViewById(R.id.btnGoHome);
		LinearLayout btnGoInfo = (LinearLayout) activity.findViewById(R.id.btnGoInfo);
		LinearLayout btnGoFav = (LinearLayout) activity.findViewById(R.id.btnGoFav);
		LinearLayout btnGoMes = (LinearLayout)activity.findViewById(R.id.btnGoMes);
		LinearLayout btnGoMenu = (LinearLayout) activity.findViewById(R.id.btnGoMenu);
		LinearLayout btnGoShare = (LinearLayout) activity.findViewById(R.id.btnGoShare);
		LinearLayout btnGoCity = (LinearLayout) activity.findViewById(R.id.btnGoCity);
		LinearLayout btnGoClear = (LinearLayout) activity.findViewById(R.id.btnGoClear);
		LinearLayout btnGoRecommend = (LinearLayout) activity.findViewById(R.id.btnGoRecommend);
		LinearLayout btnGoEvaluate = (LinearLayout) activity.findViewById(R.id.btnGoEvaluate);
		LinearLayout btnGoUs = (LinearLayout) activity.findViewById(R.id.btnGoUs);
		LinearLayout btnGoAbout = (LinearLayout) activity.findViewById(R.id.btnGoAbout);
		LinearLayout btnGoOut = (LinearLayout) activity.findViewById(R.id.btnGoOut);
		
		if (type == 1) {
			ExBottomActivity actv = (ExBottomActivity)getCurrentActivity();
			
			actv.tabLayout = (LinearLayout) actv.findViewById(R.id.llBeike);
			actv.tabIconLeft = (ImageView) actv.findViewById(R.id.cityLogo);
			actv.tabIconRight = (ImageView) actv.findViewById(R.id.ivHeader);
			actv.tabLabelOne = (TextView) actv.findViewById(R.id.tvNickName);
			actv.tabLabelTwo = (TextView) actv.findViewById(R.id.tvHandNo);
			actv.tabLabelThree = (TextView) actv.findViewById(R.id.tvBeike);
			actv.tabLabelFour = (TextView) actv.findViewById(R.id.btnBeike);
			actv.tabLabelFive = (TextView) actv.findViewById(R.id.tvUnRead);
			actv.tabIconExtra = (ImageView) actv.findViewById(R.id.iv_update_flag);
			actv.tabLabelFour.setOnClickListener(new BeikeFetchClickListener(this));
			bindUserHeader(actv.tabLayout, actv.tabIconRight,actv.tabLabelOne, actv.tabLabelTwo, actv.tabLabelThree, actv.tabLabelFour, actv.tabLabelFive,actv.tabIconExtra);
		} else {
			ExActivity actv = (ExActivity)getCurrentActivity();
			
			actv.contentLayout = (LinearLayout) actv.findViewById(R.id.llBeike);
			// This branch hides or shows the header itself; bindUserHeader then applies the same
			// logged-in check again.
			if (iUser.userID == 0) {
				actv.contentLayout.setVisibility(View.GONE);
			} else {
				actv.contentLayout.setVisibility(View.VISIBLE);
			}
			actv.leftIcon = (ImageView) actv.findViewById(R.id.cityLogo);
			actv.rightIcon = (ImageView) actv.findViewById(R.id.ivHeader);
			actv.titleText = (TextView) actv.findViewById(R.id.tvNickName);
			actv.subtitleText = (TextView) actv.findViewById(R.id.tvHandNo);
			actv.tipText = (TextView) actv.findViewById(R.id.tvBeike);
			actv.counterText = (TextView) actv.findViewById(R.id.btnBeike);
			actv.noticeText = (TextView) actv.findViewById(R.id.tvUnRead);
			actv.backIcon = (ImageView) actv.findViewById(R.id.iv_update_flag);
			actv.counterText.setOnClickListener(new BeikeFetchAltClickListener(this));
			bindUserHeader(actv.contentLayout, actv.rightIcon,actv.titleText, actv.subtitleText, actv.tipText, actv.counterText, actv.noticeText, actv.backIcon);
		}
		btnGoHome.setOnClickListener(new HomeClickListener(this));
		btnGoInfo.setOnClickListener(new MoreClickListener(this));
		btnGoFav.setOnClickListener(new ActivityTab21Listener(this));
		btnGoMenu.setOnClickListener(new ActivityTab54Listener(this));//我的菜单
		btnGoMes.setOnClickListener(new ActivityTab25Listener(this));
		btnGoShare.setOnClickListener(new ActivityTab38Listener(this));
		btnGoCity.setOnClickListener(new ActivityTab9Listener(this));
		btnGoClear.setOnClickListener(new ClearCacheClickListener(this));
		btnGoRecommend.setOnClickListener(new RecommendDialogListener(this, activity));
		btnGoEvaluate.setOnClickListener(new RateAppClickListener(this, activity));
		btnGoUs.setOnClickListener(new ContactClickListener(this));
		btnGoAbout.setOnClickListener(new ActivityTab19Listener(this));
		btnGoOut.setOnClickListener(new LoginGuardClickListener(this));
	}
	
	void showLogoutDialog() {
		new AlertDialog.Builder(getCurrentActivity()).setMessage("您确认要注销吗？")
				.setPositiveButton(R.string.confirm, new DismissAndRefreshListener(this))
				.setNegativeButton(R.string.cancel, new DismissDialogListener(this)).show();
	}

	/**
	 * Fetches the NotificationManager through the application context on every call and cancels
	 * only the PLAYING_NOTIFY_ID notification.
	 */
	private void cancelNotification() {
		mNotificationManager = (NotificationManager) (CrashApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE));
		mNotificationManager.cancel(PLAYING_NOTIFY_ID);
	}
	
	/**
	 * Clears both Weibo sessions and the stored user id, sets iUser.userID to 0, resets the
	 * counters, flags and avatar, and opens the login screen.
	 */
	public void logout() {
		WeiboShare.clearSession(getCurrentActivity());
		WeiboLoginHelper.clearWeiboSession(getCurrentActivity());
		new DatabaseHelper(getCurrentActivity()).resetUserId(iUser.userID);
		iUser.userID = 0;
		cancelNotification();
		isMenu = 1;//刷新菜单
		isreFrash = true;//首页刷新
		isGoHome = true;
		LOGIN_GO_ACTIVITY = -1;//清空要跳转界面
		NO_READ_MES = 0;
		MYBEIKE = 0;
		iUserLogo = null;//清空头像
		isGetBK = false;
		startActivityByIndex(ACTIVITY_IDX_LOGIN, null);
		RootActivity.updateChecked = true;
		// Finishes and clears every registered screen from index 2 upward; root (0) and home (1)
		// stay alive.
		for (int i = 2, l = iAllActi.size(); i < l; ++i) {
			Activity curr = (Activity) iAllActi.get(i);
			if (curr != null) {
				iAllActi.set(i, null);
				curr.finish();
			}
		}
	}
	/**
	 * Opens url in WebActivity under the web_url extra; URLs shorter than 7 characters are
	 * ignored. If the URL has a {handNo} placeholder and the user is logged out, the login screen
	 * opens instead. It gets web_url in its extras and LOGIN_GO_ACTIVITY set to the web screen, so
	 * onLoginSuccess later calls openWeb again with the same URL.
	 */
	public void openWeb(String url){
		if (url != null && url.length() >= 7 ) {
			Bundle bundle = new Bundle();
			if (url.contains("{handNo}")){
				if (iUser.userID == 0) {//判断是否登录，如果未登录，跳转登录页面
					LOGIN_GO_ACTIVITY = ACTIVITY_IDX_WEBACTIVITY;
					bundle.putString("web_url", url);
					startActivityByIndex(AppManager.ACTIVITY_IDX_LOGIN, bundle);
					return;
				}
				// Every {handNo} occurrence is replaced with iUser.handNo.
				String replaced = url.replace("{handNo}", iUser.handNo);
				if (replaced.contains("?")) {
					url = replaced+"";
				} else {
					url = replaced+"";
				}
			}
			bundle.putString("web_url", url);
			startActivityByIndex(AppManager.ACTIVITY_IDX_WEBACTIVITY, bundle);
		}
	}
	/**
	 * Resets all five tabs to the idle look, then highlights the tab for the current index: home,
	 * find, nearby, ticket or groupon. Any other index leaves all five tabs idle. The current
	 * activity must be an ExBottomActivity whose layout contains the bottom bar.
	 */
	public void bindBottomBar() {
		ExBottomActivity activity = (ExBottomActivity) getCurrentActivity();
		
		BottomBarView barView = (BottomBarView) activity.findViewById(R.id.bottomBarView);
		ImageView tab1 = (ImageView) barView.findViewById(R.id.btnTab1);
		ImageView tab2 = (ImageView) barView.findViewById(R.id.btnTab2);
		ImageView tab3 = (ImageView) barView.findViewById(R.id.btnTab3);
		ImageView tab4 = (ImageView) barView.findViewById(R.id.btnTab4);
		ImageView tab5 = (ImageView) barView.findViewById(R.id.btnTab5);
		
		TextView tv1 = (TextView) barView.findViewById(R.id.tvTab1);
		TextView tv2 = (TextView) barView.findViewById(R.id.tvTab2);
		TextView tv3 = (TextView) barView.findViewById(R.id.tvTab3);
		TextView tv4 = (TextView) barView.findViewById(R.id.tvTab4);
		TextView tv5 = (TextView) barView.findViewById(R.id.tvTab5);
		
		ImageView iv1 = (ImageView) barView.findViewById(R.id.ivTab1);
		ImageView iv2 = (ImageView) barView.findViewById(R.id.ivTab2);
		ImageView iv3 = (ImageView) barView.findViewById(R.id.ivTab3);
		ImageView iv4 = (ImageView) barView.findViewById(R.id.ivTab4);
		ImageView iv5 = (ImageView) barView.findViewById(R.id.ivTab5);
		
		activity.bottomBar = (RelativeLayout) barView.findViewById(R.id.rLayout5);
		RelativeLayout rl = (RelativeLayout) barView.findViewById(R.id.rlImes);
		// The unread marker on the bar is hidden every time the bar is bound.
		rl.setVisibility(View.INVISIBLE);
		tab1.setImageResource(R.drawable.btn_tab1);
		tab2.setImageResource(R.drawable.btn_tab2);
		tab3.setImageResource(R.drawable.btn_tab3);
		tab4.setImageResource(R.drawable.btn_tab4);
		tab5.setImageResource(R.drawable.btn_tab5);
		
		tv1.setTextColor(activity.getResources().getColor(R.color.gray_a9));
		tv2.setTextColor(activity.getResources().getColor(R.color.gray_a9));
		tv3.setTextColor(activity.getResources().getColor(R.color.gray_a9));
		tv4.setTextColor(activity.getResources().getColor(R.color.gray_a9));
		tv5.setTextColor(activity.getResources().getColor(R.color.gray_a9));
		
		iv1.setVisibility(View.GONE);
		iv2.setVisibility(View.GONE);
		iv3.setVisibility(View.GONE);
		iv4.setVisibility(View.GONE);
		iv5.setVisibility(View.GONE);

		switch (iCurrActiIdx) {
		case ACTIVITY_IDX_HOME:
			tab1.setImageResource(R.drawable.btn_tab1_c);
			tv1.setTextColor(activity.getResources().getColor(R.color.white));
			iv1.setVisibility(View.VISIBLE);
			break;
		case ACTIVITY_IDX_FIND:
			tab2.setImageResource(R.drawable.btn_tab2_c);
			tv2.setTextColor(activity.getResources().getColor(R.color.white));	
			iv2.setVisibility(View.VISIBLE);
			break;
		case ACTIVITY_IDX_NEARBY:
			tab3.setImageResource(R.drawable.btn_tab3_c);
			tv3.setTextColor(activity.getResources().getColor(R.color.white));	
			iv3.setVisibility(View.VISIBLE);
			break;
		case ACTIVITY_IDX_TICKET:
			tab4.setImageResource(R.drawable.btn_tab4_c);
			tv4.setTextColor(activity.getResources().getColor(R.color.white));	
			iv4.setVisibility(View.VISIBLE);
			break;
		case ACTIVITY_IDX_GROUPON:
			tab5.setImageResource(R.drawable.btn_tab5_c);
			tv5.setTextColor(activity.getResources().getColor(R.color.white));	
			iv5.setVisibility(View.VISIBLE);
			break;
		}
		
		// Click and touch listeners are replaced on each bind, so calling this again does not
		// stack handlers.
		tab1.setOnClickListener(new HomeTabClickListener(this));
		tab2.setOnClickListener(new Tab57ClickListener(this));
		tab3.setOnClickListener(new Tab3ClickListener(this));
		tab4.setOnClickListener(new LoginThenTab4Listener(this));
		tab5.setOnClickListener(new Tab47ClickListener(this));

		tab1.setOnTouchListener(new Tab1TouchListener(this, tab1, tv1,activity));
		tab2.setOnTouchListener(new Tab2TouchListener(this, tab2, tv2,activity));
		tab3.setOnTouchListener(new Tab3TouchListener(this, tab3, tv3,activity));
		tab4.setOnTouchListener(new Tab4TouchListener(this, tab4, tv4,activity));
		tab5.setOnTouchListener(new Tab5TouchListener(this, tab5, tv5,activity));
	}
	/**
	 * Formats a string resource with args, or returns null when no activity is registered as
	 * current.
	 */
	public String getFormattedString(int msgId, Object ... args) {
		return (getCurrentActivity() == null ? null : String.format(getCurrentActivity().getBaseContext()
				.getString(msgId), args));
	}
	/**
	 * Takes the first geocoder result and joins admin area, sub-locality and feature name with no
	 * separators, keeping the result in address for getAddress. Returns null, leaving address
	 * unchanged, when there is no result or any exception occurs. By Java string concatenation, a
	 * null part shows up as the text null.
	 */
	public String reverseGeocode(Geocoder coder, double latitude, double longitude) {
		String value = null;
		try {
			List<Address> addrs = coder.getFromLocation(latitude, longitude, 1);
			if (addrs != null && addrs.size() > 0) {
				Address addr = addrs.get(0);
				address = addr.getAdminArea() + addr.getSubLocality() + addr.getFeatureName()+"";
				value = address;
			}
		} catch (AMapException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * Returns the MD5 of the bytes as lowercase hex, two characters per byte, so always 32
	 * characters. b & 0xFF turns a negative byte into 0 to 255 first; for example, byte -1 becomes
	 * 255 and prints as ff. Single digits get a leading 0, so 10 prints as 0a. An unavailable MD5
	 * algorithm surfaces as a RuntimeException.
	 */
	public static String toDigestHex(byte[] pdigest) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(pdigest);
			byte[] digest = md.digest();
			StringBuilder sb = new StringBuilder();
			String hexStr="";
			for (byte b : digest) {
				hexStr=Integer.toHexString(b & 0xFF);
				if (hexStr.length()==1) {
					hexStr="0"+hexStr;
				}
				sb.append( hexStr).append("");
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			
			throw new RuntimeException(e);
		}
	}

	/**
	 * Splits the version code into its last digit, the digit before it, and all remaining higher
	 * digits. For example, 301 gives 3, 0, 1 and 1203 gives 12, 0, 3. These go to String.format in
	 * that order, and the result replaces VERSION_NAME. With no positive code, it returns its
	 * initial value and leaves VERSION_NAME untouched.
	 */
	public String getVersionName() {
		int c = getVersionCode();
		String n = "";
		if (c > 0) {
			int r = c % 10;
			c /= 10;
			int m = c % 10;
			c /= 10;
			n = String.format("", c, m, r);
			VERSION_NAME = n;
		}
		return n;
	}
	public UserInfo2 getUser() {
		return iUser;
	}
	public StatusInfo getDemo() {
		return iDemo;
	}
	public String getAddress() {
		return address;
	}
	public Category2[] getCategoryList() {
		return categoryList;
	}
	public Area[] getAreaList() {
		return areaList;
	}
	/**
	 * Builds new arrays at two levels, calling clone on each area and on each of its sub-areas, so
	 * callers can reorder or replace entries without altering the cached areaList arrays. Throws
	 * NullPointerException if areaList or any sub-list is null.
	 */
	public Area[] cloneAreaList() throws CloneNotSupportedException {
		int length = areaList.length;
		Area[] areaResults = new Area[length];
		for (int i = 0; i < length; i++) {
			Area area = (Area) areaList[i].clone();
			Area[] sareas = area.getAreaList();
			int slength = sareas.length;
			Area[] sareaResults = new Area[slength];
			for (int j = 0; j < slength; j++) {
				Area sarea = (Area) sareas[j].clone();
				sareaResults[j] = sarea;
			}
			area.setAreaList(sareaResults);
			areaResults[i] = area;
		}
		return areaResults;
	}
	/**
	 * Same two-level rebuild as cloneAreaList, applied to categoryList and each category's
	 * sub-list.
	 */
	public Category2[] cloneCategoryList() throws CloneNotSupportedException {
		int length = categoryList.length;
		Category2[] category2Results = new Category2[length];
		for (int i = 0; i < length; i++) {
			Category2 category2 = (Category2) categoryList[i].clone();
			Category2[] scategorys = category2.getCategoryList();
			int slength = scategorys.length;
			Category2[] sarea2Results = new Category2[slength];
			for (int j = 0; j < slength; j++) {
				Category2 scategory2 = (Category2) scategorys[j].clone();
				sarea2Results[j] = scategory2;
			}
			category2.setCategoryList(sarea2Results);
			category2Results[i] = category2;
		}
		return category2Results;
	}
	
	/**
	 * Starts the background refresh only for a logged-in user.
	 */
	public void refreshUserInfo(){
		if (iUser.userID != 0) {
			new com.garrorix.quanzhou.core.UserInfoTask(this, (byte) 0).execute();
		}
	}
	/**
	 * Passes the entries in the order requestUserInfo reads them: city id, token, user id, handNo.
	 * The token also goes in as the pwd argument.
	 */
	private class UserInfoTask extends AsyncTask<Void, Void, UserInfo2> {
		@Override
		protected UserInfo2 doInBackground(Void... arg0) {
			return requestUserInfo(iUser.accessToken,null,iUser.cityID+"",iUser.accessToken,iUser.userID+"",iUser.handNo);
		}
		@Override
		protected void onPostExecute(UserInfo2 result) {
			if (result != null && result.code == 1) {
				// On success, the time stamp becomes tomorrow: the current time plus 86,400,000
				// ms, formatted yyyy-MM-dd. Only time is copied into iUser; the other refreshed
				// fields are not applied.
				long intTime = (new java.util.Date().getTime() + 1000*60*60*24);
				java.util.Date date = new java.util.Date(intTime);
				result.time = new SimpleDateFormat("yyyy-MM-dd").format(date);
				iUser.time = result.time;
			}
		}
	}
	/**
	 * Deletes each file one level inside every folder under ZheQ3, then the folder itself. Deeper
	 * nesting is not descended into, and File.delete leaves a non-empty folder in place. Any
	 * exception sets clearSuccessful to false; for example, a plain file directly under ZheQ3
	 * makes listFiles return null.
	 */
	public void clearImageCache() {
		try {
			String strDefaultImagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+DEFAULT_DATA_BASEPATH+"/ZheQ3";
			File file = new File(strDefaultImagePath);
			if (file.exists() && file.isDirectory()) {
				for (File subDir : file.listFiles()) {
					for (File del : subDir.listFiles()) {
						del.delete();
					}
					subDir.delete();
				}
			}
		} catch (Exception e) {
			clearSuccessful = false;
			e.printStackTrace();
			Log.e("deletAllImgFiles", e.toString());
		}
	}
	/**
	 * Computes the MD5 file name from the avatar picture URL, the same naming the image cache
	 * uses, and removes that file from the standard image folder. Does nothing when iUser is null
	 * or the file is absent.
	 */
	public void deleteUserImage(){
		if (iUser != null) {
			ApiClient apiClient = new ApiClient();
			String imgUrl = apiClient.getPictureUrl(iUser.userID+"");
			String md5Name = toDigestHex(imgUrl.getBytes());
			File del = new File(DEFAULT_DATA_IMAGEPATH+"/"+md5Name);
			if (del.exists()) {
				del.delete();
			}
		}
	}
	public String getHistoryHandNo() {
		return historyHandNo;
	}
	/**
	 * Makes a signed request for the unread count of the current user and city. NO_READ_MES
	 * changes only when the response carries code 1; an empty response, a JSON error or an API
	 * error leaves it as it was. A non-numeric code or unreceive value throws
	 * NumberFormatException, which is not caught here.
	 */
	public void loadUnreadCount() {
		try {
			new ApiClient();
			// Builds the parameters as JSON-like text with single quotes around each value.
			String params = "{'userID':'" + iUser.userID + "','cityID':'" + iUser.cityID + "'}";
			String result = HttpHelper.getInstance().requestSigned("", params, "JSON");
			UnreceivedCount count;
			if (result != null && !"".equals(result)) {
				JSONObject object = new JSONObject(result);
				count = new UnreceivedCount();
				count.msg = object.getString("msg");
				count.code = Integer.parseInt(object.getString("code"));
				count.setUnreceive(Integer.parseInt(object.getString("unreceive")));
			} else {
				count = null;
			}
			if (count != null && count.code == 1) {
				NO_READ_MES = count.getUnreceive();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Posts message 4097 to the current activity's handler only while the nearby screen is
	 * current. Exceptions such as a failed cast are caught and printed.
	 */
	public void refreshNearby() {
		try {
			if (iCurrActiIdx == ACTIVITY_IDX_NEARBY) {
				ExBottomActivity activity = (ExBottomActivity) getCurrentActivity();
				Message message = activity.handler.obtainMessage(4097);
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Finishes and clears every registered screen from index 6 upward, keeping 0 to 5: root, home,
	 * search, nearby, ticket and more. Find (57) and groupon (47) lie above 5, so they are
	 * finished too.
	 */
	public void finishSecondaryActivities() {
		for (int i = 6, l = iAllActi.size(); i < l; ++i) {
			Activity curr = (Activity) iAllActi.get(i);
			if (curr != null) {
				iAllActi.set(i, null);
				curr.finish();
			}
		}
	}
	/**
	 * Returns the index of the first smallest value, with ties keeping the earlier index; for
	 * example, {5, 2, 7, 2} gives 1. An empty array returns 0, because the loop never reads d.
	 */
	public static int indexOfMinimum(int[] d) {
		int l = d.length;
		int n = 0;

		for (int i = 0; i < l; i++) {
			if (d[i] < d[n]) {
				n = i;
			}
		}

		return n;
	}
	/**
	 * XORs the scanned text with barcodeKey, repeated, then expects three dash-separated integers
	 * d-k-v with v == d + k + (d + k) % 100. Example after decoding: 12-95-114, since 12 + 95 =
	 * 107, 107 % 100 = 7, and 107 + 7 = 114. Anything else returns false, including null input and
	 * non-numeric parts, which end in the catch.
	 */
	public static boolean verifyCode(String code) {
		try {
			char[] str = code.toCharArray();
			char[] key = barcodeKey.toCharArray();
			StringBuilder b = new StringBuilder();
			int i = 0;
			// 按key循环异或解码
			while (i < str.length) {
				for (char k : key) {
					// The for loop walks the key once per pass of the while loop, and this check
					// stops partway through the key when the text runs out. With the two-character
					// key, a five-character code takes three passes, and the last pass stops after
					// its first character.
					if (i == str.length) {
						break;
					}
					b.append((char) (str[i] ^ k));
					++i;
				}
			}
			// Trimming happens after decoding, so whitespace that the XOR produces at either end
			// is dropped before the split.
			String as = b.toString().trim();
			String[] m = as.split("-");
			if (m.length != 3)
				return false;
			int d = Integer.parseInt(m[0]);
			int k = Integer.parseInt(m[1]);
			int v = Integer.parseInt(m[2]);
			return v == d + k + (d + k) % 100;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	public static void clearPending(){
	}
	public static void clearCache(){
	}
	public boolean isClearSuccessful() {
		return clearSuccessful;
	}
	/**
	 * Looks up the image on disk by the MD5 of key, in the folder chosen by size, and decodes it
	 * directly on a hit. On a miss, it alters key before downloading when useWifiOnly is true and
	 * neither Wi-Fi nor a fast mobile network is active. Fast mobile means any mobile subtype
	 * other than GPRS, CDMA, EDGE, 1xRTT or iDEN. Any exception yields null. A current activity is
	 * needed for the connectivity lookup.
	 */
	private Bitmap loadCachedBitmap(String key, boolean useWifiOnly, int size, CompressFormat format) {
		InputStream is = null;
		Bitmap bitmap = null; 
		String fileName = toDigestHex(key.getBytes());
		String folderPath = DEFAULT_DATA_IMAGEPATH;
		//2代表大图，3代表上传
		if (size == 2) 
		{
			folderPath = DEFAULT_DATA_BIG_IMAGEPATH;
		}else if (size == 3) 
		{
			folderPath = DEFAULT_UPLOAD_IMG_PATH;
		}
		
		try
		{
			// Cache reads require mounted external storage; without it, every call takes the
			// network path.
			if (isSdCardMounted() && isFileExists(folderPath + File.separator + fileName)) {
				File f = new File(folderPath + File.separator +fileName);
				is = new FileInputStream(f);
				bitmap = BitmapFactory.decodeStream(is);
			} else
			{
				ConnectivityManager conMan = (ConnectivityManager) getCurrentActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo wifiInfo = conMan.getActiveNetworkInfo();
				// This block runs only when the active network is not Wi-Fi. With no active
				// network at all, both checks see null and fastMobile is false.
				if (!(wifiInfo != null && wifiInfo.getType() == ConnectivityManager.TYPE_WIFI))
				{
					NetworkInfo info = ((ConnectivityManager) getCurrentActivity()
						.getSystemService(Context.CONNECTIVITY_SERVICE))
						.getActiveNetworkInfo();
					// 3G及以上的移动网络
					boolean fastMobile = info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
							&& info.getSubtype() != TelephonyManager.NETWORK_TYPE_GPRS
							&& info.getSubtype() != TelephonyManager.NETWORK_TYPE_CDMA
							&& info.getSubtype() != TelephonyManager.NETWORK_TYPE_EDGE
							&& info.getSubtype() != TelephonyManager.NETWORK_TYPE_1xRTT
							&& info.getSubtype() != TelephonyManager.NETWORK_TYPE_IDEN;
					// The altered key also changes the MD5 file name that fetchBitmap uses, so
					// this variant is cached separately from the unaltered key.
					if (!fastMobile && useWifiOnly) {
						key = key+"";
					}
				}
				bitmap = fetchBitmap(key, size, format);
			}  
		} catch (Exception e) 
		{
			e.printStackTrace();
			bitmap = null;
		} finally  
		{
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
	/**
	 * Checks the disk cache again for the possibly altered key, and otherwise downloads through
	 * HttpHelper. The download is returned even if writing it back fails, because bitmap is
	 * assigned before compress and save run.
	 */
	private Bitmap fetchBitmap(String key, int size, CompressFormat format) {
		ByteArrayInputStream byteIn = null;
		String fileName = toDigestHex(key.getBytes());
		String folderPath = DEFAULT_DATA_IMAGEPATH;
		if (size == 2) 
		{
			folderPath = DEFAULT_DATA_BIG_IMAGEPATH;
		}else if (size == 3) 
		{
			folderPath = DEFAULT_UPLOAD_IMG_PATH;
		}
		ByteArrayOutputStream byteOut = null;
		InputStream is = null;
		Bitmap bitmap = null;
		try
		{
			if (isSdCardMounted() && isFileExists(folderPath + File.separator + fileName)) {
				File f = new File(folderPath + File.separator +fileName);
				is = new FileInputStream(f);
				bitmap = BitmapFactory.decodeStream(is);
			} else
			{
				HttpHelper httpHelper = HttpHelper.getInstance();
				bitmap = httpHelper.downloadBitmap(key);
				// Write-back happens only with storage mounted and a decoded bitmap, at quality
				// 100 in the requested format; otherwise the download is returned without being
				// cached.
				if (isSdCardMounted() && bitmap != null) {
					byteOut = new ByteArrayOutputStream();
					bitmap.compress(format, 100, byteOut);
					byteIn = new ByteArrayInputStream(byteOut.toByteArray());
					saveStreamToFile(folderPath, fileName, byteIn);
				}
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		} finally  
		{
			try {
				if(is != null)
					is.close();
				if(byteOut != null)
					byteOut.close();
				if(byteIn != null)
					byteIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	/**
	 * Copies in to folderPath/fileName in 1 KB chunks, creating missing folders and overwriting
	 * any existing file. It closes in in every case, so the caller hands over ownership of the
	 * stream. Errors are logged rather than thrown, and a partial file can remain after a failed
	 * write.
	 */
	public static void saveStreamToFile(String folderPath, String fileName, InputStream in) {
		FileOutputStream out = null;
		try {
			File folder = new File(folderPath);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File file = new File(folderPath + File.separator + fileName);
			file.createNewFile();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("sean", "!@!" + e.toString());
		} finally {
			try {
				in.close();
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("sean", "!#!" + e.toString());
			}
		}
	}
	/**
	 * Modifies the given Location in place and returns it. A null location, or one with latitude
	 * or longitude exactly 0.0, returns null. Each coordinate is formatted with the DecimalFormat
	 * and parsed back into a double.
	 */
	public static Location roundLocation(Location location) {
		if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
			DecimalFormat format = new DecimalFormat("");
			location.setLatitude(Double.parseDouble(format.format(location.getLatitude())));
			location.setLongitude(Double.parseDouble(format.format(location.getLongitude())));
		} else {
			location = null;
		}
		return location;
	}
	/**
	 * Works only for bitmap-backed drawables; any other drawable type throws ClassCastException.
	 */
	public static Bitmap getDrawableBitmap(int drawableId) {
		return ((BitmapDrawable) CrashApplication.getInstance()
				.getResources().getDrawable(drawableId)).getBitmap();
	}
	/**
	 * msg is a format pattern that extras fill through String.format, so a literal % in msg must
	 * be written as %%. Text longer than 10 characters gets the long duration. The application
	 * context is used, so no registered activity is needed.
	 */
	public static void showToast(String msg,Object ...extras) {
		String text = String.format(msg, extras);
		Toast.makeText(CrashApplication.getInstance().getApplicationContext(),
				text,
				(text.length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT))
				.show();
	}
	/**
	 * Parses yyyy-MM-dd HH:mm:ss in the device's default time zone; unparseable text gives 0.
	 */
	public static long parseDateToMillis(String dateStr) {
		long m = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			m = sdf.parse(dateStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return m;
	}
	/**
	 * Divides the cents by 100 and formats to two decimals; for example, 1250 gives 12.50 and 5
	 * gives 0.05.
	 */
	public static String centsToYuan(int yuan) {
		return formatMoney(Double.valueOf((double) yuan / 100).doubleValue());
	}
	/**
	 * Integer division drops the remainder; for example, 1299 gives 12 and -150 gives -1.
	 */
	public static String centsToYuanInt(int yuan) {
		return Integer.toString(yuan / 100);
	}
	
	/**
	 * Whole amounts print without decimals and all others via Double.toString; for example, 1200
	 * gives 12 and 1250 gives 12.5.
	 */
	public static String formatAmount(int cents) {
		if (cents % 100 == 0) {
			return Integer.toString(cents / 100);
		} else {
			return Double.toString((double) cents / 100);
		}
	}
	
	
	/**
	 * Always produces two decimals; for example, 3.456 gives 3.46. Any formatting exception leaves
	 * str at its initial value.
	 */
	public static String formatMoney(Double money) {
		String str = "";
		DecimalFormat format = new DecimalFormat("0.00");
		try {
			str = format.format(money);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * 判断SD卡是否装载
	 * @return SD卡状态
	 */
	public static boolean isSdCardMounted() {
		boolean state = false;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			state = true;
		}
		return state;
	}
	private static boolean isFileExists(String path) {
		File file = new File(path);
		return file.exists();
	}
	/**
	 * Any exception while checking counts as the file being absent.
	 */
	public static boolean isFileInDir(String fileName, String dirPath) {
		boolean exists = false;
		try {
			if (new File(dirPath + '/' + fileName).exists()) {
				exists = true;
			}
		} catch (Exception e) {
		}
		return exists;
	}
	
	/**
	 * Deletes the file, or empty folder, at path. When nothing exists there and flag is true, a
	 * toast asks the user to choose an image file.
	 */
	public static void deleteFile(String path, boolean flag) {
		File del = new File(path);
		if (del.exists()) {
			del.delete();
		} else {
			if (flag) {
				AppManager.showToast("请选择图片文件！");
			}
		}
	}
	
	/**
	 * A null input returns null instead of throwing.
	 */
	public static String[] splitComma(String str) {
		return str == null ? null : str.split(",");
	}
	/**
	 * timeString holds a start time as epoch seconds in text form. The result is true once more
	 * than dueTime seconds have passed since then; for example, start 1000, dueTime 60 and now
	 * 1061 give 61 elapsed, and 60 < 61 is true. A non-numeric timeString throws
	 * NumberFormatException.
	 */
	public static boolean isExpired(String timeString, long dueTime) {
		return dueTime < (System.currentTimeMillis() / 1000 - Long.valueOf(timeString));
	}
	/**
	 * Here timeString is a yyyy-MM-dd HH:mm:ss date, unlike in isExpired. Returns dueTime minus
	 * the whole seconds elapsed since that time, which turns negative once the time is past due.
	 * An unparseable date counts from the epoch, giving a large negative result.
	 */
	public static long remainingSeconds(String timeString, long dueTime) {
		return dueTime
				- ((System.currentTimeMillis() - parseDateToMillis(timeString)) / 1000);
	}
	/**
	 * dp转px
	 * @param dip
	 * @return
	 */
	public static float dpToPx(int dip){
		// Multiplies by the display density and rounds half up through +0.5 and an int cast; for
		// example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5. The float returned always holds a
		// whole number.
		final float scale = CrashApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
		return  (int) (dip * scale + 0.5f);
	}
	/**
     * 根据最大像素计算BitmapFactory.Options的inSampleSize
     * */
    public static int calculateSampleSize(BitmapFactory.Options options, int maxNumOfPixels) {
    	final double height = options.outHeight;
    	final double width = options.outWidth;
    	final int maxNum = maxNumOfPixels;
		// The initial size is the square root of actual pixels over allowed pixels, rounded up. A
		// maxNumOfPixels of -1 means no limit and gives 1.
		int initialSize = maxNum == -1 ? 1 : (int) Math.ceil(Math
				.sqrt((height * width) / maxNum));
		if (128 >= initialSize && maxNum == -1) {
			initialSize = 1;
		}
		int roundedSize;
		// Values up to 8 round up to a power of two, and larger values to a multiple of 8.
		// Example: 1000 x 800 with a 100000-pixel limit gives ceil(sqrt(8)) = 3, rounded up to 4;
		// an initial size of 10 becomes (10 + 7) / 8 * 8 = 16.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
    } 
    /**
     * Assigned by cancelNotification on each call; nothing else in this class reads it.
     */
    private NotificationManager mNotificationManager = null;
}
