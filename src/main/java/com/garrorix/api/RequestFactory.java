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

	UserInfo getUserInfo() throws JSONException;

	SearchConfig getSearchConfig(int width, int height) throws JSONException;

	HomePage getHomePage(int width, int height, String version)
			throws JSONException;

	Category getCategory(int width, String catId, int page, byte[] data)
			throws JSONException;

	BrandMerchants getBrandMerchants(int id, int width, double x,
			double height, double latitude, double longitude, int counter,
			String version) throws JSONException;

	BrandMerchants getBrandMerchantsPage(int id, int width,
			double longitude, double latitude, int offset, int first,
			int second, int third, String keyword) throws JSONException;

	BrandMerchants getBrandMerchantsNearby(int width, int id, double x,
			double y, int longitude, int limit, String page)
			throws JSONException;

	BrandMerchants getBrandMerchantsByCity(int width, int part, double x,
			double y, int longitude, String keyword) throws JSONException;

	BrandMerchants getBrandMerchantsAt(int width, int part, int id,
			double x, double longitude, String latitude)
			throws JSONException;

	BrandMerchants searchBrandMerchants(int id, int width, String query,
			double x, double longitude, int offset, int first,
			int second, int count, String keywords) throws JSONException;

	PhotoList getPhotoList(int id, int width, int offset, int pageSize)
			throws JSONException;

	PayOrder createPayOrder(int width, int id, int count, int type,
			int offset, int first, int second, int third, int fourth)
			throws JSONException;

	PackInfo getPackInfo(int id, int width, int offset, String appId)
			throws JSONException;

	PartnerResult getPartnerResult(int width) throws JSONException;

	VersionInfo getVersionInfo(String first, String second, String third)
			throws JSONException;

	UserInfo2 loginUser(int id, String name, double x, double width,
			int height, String first, String second, String third, int count,
			String text) throws JSONException;

	UserInfo2 registerUser(String first, String second, String third, String fourth,
			String width, double height, double latitude) throws JSONException;

	CategoryGroup getCategoryGroup(int id, int width, int height)
			throws JSONException;

	DownloadSummary getDownloadSummary(int id, int width,
			String name, double x, double height, String longitude)
			throws JSONException;

	CategoryResult getCategoryResult(double longitude, double latitude)
			throws JSONException;

	CouponDetail getCouponDetail(int id, String code)
			throws JSONException;

	BaseResponse doAction(int id, int width, int height, double x,
			double latitude, int longitude) throws JSONException;

	BaseResponse doAction(int id, int width, int height, int type,
			String first, String second, String longitude)
			throws JSONException;

	BaseResponse doAction(int id, int height, int type, int count,
			String first, String second, String third, String fourth,
			String keywords) throws JSONException;

	BaseResponse doAction(int id, int width, int type, String first,
			String second, String third, double x, double longitude)
			throws JSONException;

	BaseResponse doAction(int width, int height, String name, double x,
			double longitude) throws JSONException;

	BaseResponse doAction(int width, int height, String first, String second,
			String third, int longitude, String text) throws JSONException;

	BaseResponse doAction(int height, String first, String second)
			throws JSONException;

	BaseResponse doAction(int width, String first, String height, String second, int longitude,
			String name, String third, String fourth, String fifth,
			String sixth, String seventh, String keywords)
			throws JSONException;

	GroupDeal getGroupDeal(int id, int width, int type, double x,
			double height) throws JSONException;

	ListResponse getListResponse(int id, int width, double height,
			double longitude, int first, int second, int page, int pageSize,
			int count) throws JSONException;

	String sign(String keywords);

	HandNoList getHandNoList(String text) throws JSONException;

	SearchResult searchResults(int id, int width, String query)
			throws JSONException;

	Province getProvince(int id, int width, int height)
			throws JSONException;

	LoginTokenList getLoginTokenList(int width) throws JSONException;

	DownloadSummary loadDownloadSummary(int id, int width,
			String name, double x, double height, String longitude)
			throws JSONException;

	CityListResponse getCityList() throws JSONException;

	CouponDetail getCouponDetailById(int id, int width, int height,
			int type) throws JSONException;

	BaseResponse doSimpleAction(int id, int width) throws JSONException;

	UnionInfo getUnionInfo(int id, int width, int height)
			throws JSONException;

	UserAccount getUserAccount(int id, int width, String name)
			throws JSONException;

	CouponDetail loadCouponDetail(int id, int width, int height,
			int type) throws JSONException;

	BaseResponse submitSimple(int id, int width) throws JSONException;

	String resolveUrl(String url);

	CommentList getCommentList(int width, int height, int currency)
			throws JSONException;

	PayStatus getPayStatus(String orderNo) throws JSONException;

	CouponListResult getCouponList(int width, int height, int page, int pageSize)
			throws JSONException;

	UserProfile getUserProfile(int width, int height) throws JSONException;

	ConchResult getConchResult(int width, int height) throws JSONException;

	BaseResponse sendAction(int id, int width, int height) throws JSONException;

	UserMessageResult getUserMessages(int width, int height, int appId)
			throws JSONException;

	BaseResponse updateAction(int width, int height, int appName) throws JSONException;

	ProductInfo getProductInfo(int width, int height, int page) throws JSONException;
	
}
