/*
 * Declares the remote calls the app can make, each taking positional primitive or String arguments
 * and returning one typed model object. All but two methods declare both JSONException and
 * ApiException, so callers must handle both. Parameter names do not follow one convention across
 * methods, so arguments must be matched to an implementation by position and type.
 */
package com.garrorix.api;

import com.garrorix.model.BaseResponse;
import com.garrorix.model.BrandMerchants;
import com.garrorix.model.Category;
import com.garrorix.model.CategoryGroup;
import com.garrorix.model.CategoryResult;
import com.garrorix.model.CityListResponse;
import com.garrorix.model.CommentList;
import com.garrorix.model.CouponDetail;
import com.garrorix.model.CouponListResult;
import com.garrorix.model.DownloadSummary;
import com.garrorix.model.GroupDeal;
import com.garrorix.model.HandNoList;
import com.garrorix.model.HomePage;
import com.garrorix.model.ListResponse;
import com.garrorix.model.LoginTokenList;
import com.garrorix.model.PackInfo;
import com.garrorix.model.PartnerResult;
import com.garrorix.model.PayOrder;
import com.garrorix.model.PayStatus;
import com.garrorix.model.PhotoList;
import com.garrorix.model.ProductInfo;
import com.garrorix.model.Province;
import com.garrorix.model.SearchConfig;
import com.garrorix.model.SearchResult;
import com.garrorix.model.UnionInfo;
import com.garrorix.model.UserAccount;
import com.garrorix.model.UserInfo;
import com.garrorix.model.UserInfo2;
import com.garrorix.model.UserMessageResult;
import com.garrorix.model.UserProfile;
import com.garrorix.model.VersionInfo;
import com.garrorix.model.ConchResult;

import org.json.JSONException;

public interface RequestFactory {

	/**
	 * One of only two methods with no parameters (getCityList is the other), so its result depends
	 * on nothing passed in.
	 */
	UserInfo getHandNoInfo() throws JSONException, ApiException;

	SearchConfig getUserCityInfo(int width, int height) throws JSONException, ApiException;

	HomePage getCityUserOuts(int width, int height, String version)
			throws JSONException, ApiException;

	/**
	 * The only method that takes a byte array; every other method passes only primitives and
	 * strings.
	 */
	Category uploadUserFile(int width, String catId, int page, byte[] data)
			throws JSONException, ApiException;

	/**
	 * First of six methods returning BrandMerchants. Their parameter lists differ in length, type
	 * and order, so each call must follow its own signature.
	 */
	BrandMerchants getNearbyMerchants(int id, int width, double x,
			double height, double latitude, double longitude, int counter,
			String version) throws JSONException, ApiException;

	BrandMerchants getMerchantsByArea(int id, int width,
			double longitude, double latitude, int offset, int first,
			int second, int third, String keyword) throws JSONException, ApiException;

	BrandMerchants getNearbyObjects(int width, int id, double x,
			double y, int longitude, int limit, int start, String page)
			throws JSONException, ApiException;

	BrandMerchants getNearbyUsers(int width, int part, double x,
			double y, int longitude, String keyword) throws JSONException, ApiException;

	BrandMerchants getNearbyBrands(int width, int part, int id,
			double x, double longitude, String latitude)
			throws JSONException, ApiException;

	BrandMerchants searchMerchants(int id, int width, String query,
			double x, double longitude, int offset, int first,
			int second, int count, String keywords) throws JSONException, ApiException;

	PhotoList getMerchantList(int id, int width, int offset, int pageSize)
			throws JSONException, ApiException;

	PayOrder createTrade(int width, int id, int count, int type,
			int offset, int first, int second, int third, int fourth)
			throws JSONException, ApiException;

	PackInfo getPackDetail(int id, int width, int offset, String appId)
			throws JSONException, ApiException;

	PartnerResult getCityInfo(int width) throws JSONException, ApiException;

	VersionInfo checkUpdate(String first, String second, String third)
			throws JSONException, ApiException;

	/**
	 * Shares the UserInfo2 result type with registerUser, though their parameter lists are
	 * unrelated.
	 */
	UserInfo2 updateLoginToken(int id, String name, double x, double width,
			int height, String first, String second, String third, int count,
			String text) throws JSONException, ApiException;

	/**
	 * Takes width as a String while height and latitude are doubles; argument types follow the
	 * signature, not the names.
	 */
	UserInfo2 registerUser(String first, String second, String third, String fourth,
			String width, double height, double latitude) throws JSONException, ApiException;

	CategoryGroup getAreaList(int id, int width, int height)
			throws JSONException, ApiException;

	/**
	 * getDownloadByBarcode has exactly the same parameter types and return type, so a call to the
	 * wrong one still compiles.
	 */
	DownloadSummary getDownloadToken(int id, int width,
			String name, double x, double height, String longitude)
			throws JSONException, ApiException;

	CategoryResult getLocationName(double longitude, double latitude)
			throws JSONException, ApiException;

	/**
	 * CouponDetail is also returned by exchangeCoupon and useCoupon.
	 */
	CouponDetail getCouponOrder(int id, String code)
			throws JSONException, ApiException;

	/**
	 * Several methods from here on return BaseResponse rather than a dedicated model type.
	 */
	BaseResponse getNearbyMerchantsPointInfo(int id, int width, int height, double x,
			double latitude, int longitude) throws JSONException, ApiException;

	BaseResponse addComment(int id, int width, int height, int type,
			String first, String second, String longitude)
			throws JSONException, ApiException;

	BaseResponse addMerchant(int id, int height, int type, int count,
			String first, String second, String third, String fourth,
			String keywords) throws JSONException, ApiException;

	BaseResponse addMerchantComment(int id, int width, int type, String first,
			String second, String third, double x, double longitude)
			throws JSONException, ApiException;

	BaseResponse uploadMerchantImage(int width, int height, String name, double x,
			double longitude) throws JSONException, ApiException;

	BaseResponse saveLoginInfo(int width, int height, String first, String second,
			String third, int longitude, String text) throws JSONException, ApiException;

	BaseResponse changePassword(int height, String first, String second)
			throws JSONException, ApiException;

	BaseResponse updateUserProfile(int width, String first, String height, String second, int longitude,
			String name, String third, String fourth, String fifth,
			String sixth, String seventh, String keywords)
			throws JSONException, ApiException;

	GroupDeal getDownloadInfoByMerchant(int id, int width, int type, double x,
			double height) throws JSONException, ApiException;

	ListResponse getMerchantsByAreaList(int id, int width, double height,
			double longitude, int first, int second, int page, int pageSize,
			int count) throws JSONException, ApiException;

	/**
	 * Together with getShareUrl, one of the two methods that declare no checked exceptions and
	 * return a plain String, so callers need no try block for them.
	 */
	String getPictureUrl(String keywords);

	HandNoList getUserByDuid(String text) throws JSONException, ApiException;

	SearchResult getMerchantsByKey(int id, int width, String query)
			throws JSONException, ApiException;

	Province getAreaTree(int id, int width, int height)
			throws JSONException, ApiException;

	LoginTokenList getUserSession(int width) throws JSONException, ApiException;

	DownloadSummary getDownloadByBarcode(int id, int width,
			String name, double x, double height, String longitude)
			throws JSONException, ApiException;

	CityListResponse getCityList() throws JSONException, ApiException;

	/**
	 * useCoupon has the identical four-int signature and the same return type, so swapped calls
	 * are not caught by the compiler.
	 */
	CouponDetail exchangeCoupon(int id, int width, int height,
			int type) throws JSONException, ApiException;

	BaseResponse getMerchantInfo(int id, int width) throws JSONException, ApiException;

	UnionInfo getBrandDetail(int id, int width, int height)
			throws JSONException, ApiException;

	UserAccount getUserCityOuts(int id, int width, String name)
			throws JSONException, ApiException;

	CouponDetail useCoupon(int id, int width, int height,
			int type) throws JSONException, ApiException;

	BaseResponse deleteMerchant(int id, int width) throws JSONException, ApiException;

	String getShareUrl(String url);

	CommentList getMerchantComments(int width, int height, int currency)
			throws JSONException, ApiException;

	PayStatus getTradePaidStatus(String orderNo) throws JSONException, ApiException;

	CouponListResult getFilteredUsers(int width, int height, int page, int pageSize)
			throws JSONException, ApiException;

	UserProfile getUserProfile(int width, int height) throws JSONException, ApiException;

	ConchResult getConchBalance(int width, int height) throws JSONException, ApiException;

	/**
	 * Returns BaseResponse, as do getMoreCoupons and the earlier add, save, change, update and
	 * delete methods.
	 */
	BaseResponse bindDownload(int id, int width, int height) throws JSONException, ApiException;

	UserMessageResult getCouponsAfter(int width, int height, int appId)
			throws JSONException, ApiException;

	BaseResponse getMoreCoupons(int width, int height, int appName) throws JSONException, ApiException;

	ProductInfo getPlayInfo(int width, int height, int page) throws JSONException, ApiException;
	
}
