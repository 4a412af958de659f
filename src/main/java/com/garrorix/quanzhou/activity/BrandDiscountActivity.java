/*
 * Shows a brand's discount coupons and VIP cards inside a MyScrollView, built from the UnionInfo
 * held in discountList. onCreate reads the brand id, name and isCardList flag from the intent,
 * wires the buttons and scroll listener, and creates a BrandDiscountHandler. It then shows a
 * loading cell through refreshList(-1) and starts BrandDiscountTask. refreshList(1) rebuilds every
 * row from discountList, tagging logo views with "ico_1_" plus the coupon id or "ico_2_" plus the
 * card id. It starts one download thread per kind when at least one row of that kind has a logo.
 * onResume restarts those downloads once data exists, and recycleBitmaps frees the coupon bitmaps
 * kept in bitmapCache.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.CarAdvert;
import com.garrorix.model.Product;
import com.garrorix.model.UnionInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.listener.ScrollListener;
import com.garrorix.quanzhou.view.EllipsizeText;
import com.garrorix.quanzhou.widget.MyScrollView;

import java.util.HashMap;

public class BrandDiscountActivity extends ExActivity implements ScrollListener {

	RequestFactory apiClient;

	TextView topTitleView;
	ImageView iconView;
	TextView titleView;
	TextView unionButton;

	ImageView topButton;

	TextView messageView;

	private RelativeLayout otherButton;

	LinearLayout listLayout;

	MyScrollView scrollView;

	int brandId = -1;
	String brandName = null;

	/**
	 * refreshList only ever sets this to true, and onResume reads it to restart the download.
	 */
	private boolean hasCouponLogo = false; // 只要有1个有LOGO就发起下载
	private boolean hasCardLogo = false;

	/**
	 * Becomes true when the intent carries an "isCardList" extra, whatever its value; refreshList
	 * then skips coupons and lists only cards.
	 */
	private boolean isCardList = false;

	public static boolean isLoaded = false;
	public static String cachedTitle = null;

	/**
	 * brand_discount中的优惠数据
	 */
	UnionInfo discountList;
	/**
	 * recycleBitmaps looks coupon bitmaps up by the coupon id as a string, e.g. key "42" for id
	 * 42.
	 */
	HashMap bitmapCache;
	HashMap loadedImages;

	Bitmap cachedBitmap;

	View loadingView;

	/**
	 * Always clears listLayout first, so each call replaces the whole list. Mode -1 shows one
	 * loading cell, mode 1 builds rows from discountList, and any other mode leaves the layout
	 * empty.
	 */
	final void refreshList(int mode) {
		View view = null;

		// Any exception while building rows is printed and swallowed, leaving the rows added so
		// far in place.
		try {
			listLayout.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(this);

			switch (mode) {
			case -1:
				// 显示加载中
				view = inflater.inflate(R.layout.cell_loading, null);
				listLayout.addView(view);
				break;
			case 1:

				CarAdvert[] newCards = discountList.getCardVIPList();
				Product[] coupons = discountList.getDiscountCouponsList();

				// Cards are listed in every mode-1 call, after the coupons when isCardList is
				// false.
				int cardCount = newCards.length;
				int couponCount = coupons.length;

				// 优惠券列表是否需要显示
				if (!isCardList) {
					/**
					 * ***************显示优惠券列表************
					 */
					for (int i = 0; i < couponCount; i++) {
						view = inflater.inflate(R.layout.mer_coupon_row, null);
						// The tag is the row's index in coupons, which couponClickListener can
						// read back from the clicked view.
						view.setTag(i);
						view.setOnClickListener(couponClickListener);

						((TextView) view.findViewById(R.id.tvName))
								.setText(coupons[i].title); // 名称
						
						//简介
						EllipsizeText ellipsizeText=((EllipsizeText) view.findViewById(R.id.tvDis));
						ellipsizeText.setText(coupons[i].detail);
						ellipsizeText.setMaxLines(3);

						((TextView) view.findViewById(R.id.tvTime))
								.setText(coupons[i].timeHint);
						// 浏览次数

						((TextView) view.findViewById(R.id.tvDownNum))
								.setText(coupons[i].viewNums
										+ "次浏览");

						TextView downInfo = ((TextView) view
								.findViewById(R.id.tvDownType)); // 价格
						ImageView downIco = ((ImageView) view
								.findViewById(R.id.ivDownIco)); // 图标

						// A price of 0 keeps the free text and icon. Otherwise munit 0 shows the
						// price as a count of 贝壳 (price 30 gives "30个贝壳"). Any other munit passes
						// the price through AppManager.centsToYuan and appends 元.
						String downPrice = "免费下载";
						int icoID = R.drawable.loaddown_icon;

						if (coupons[i].price != 0) {

							if (coupons[i].munit == 0) {
								// 贝壳支付
								downPrice = coupons[i].price
										+ "个贝壳";
								icoID = R.drawable.beike_icon;
							} else {
								// 现金支付
								downPrice = AppManager
										.centsToYuan(coupons[i].price)
										+ "元";
								icoID = R.drawable.pay_icon;
							}
						}

						downInfo.setText(downPrice);
						downIco.setImageResource(icoID);
						
						
						// The save hint row stays hidden unless saveHint is non-null and
						// non-empty.
						if (coupons[i].saveHint != null
								&& coupons[i].saveHint.length() != 0) {
							TextView save = (TextView) view
									.findViewById(R.id.tvSaveHint);
							save.setVisibility(View.VISIBLE);
							save.setText(coupons[i].saveHint);
						}

						// 是否有LOGO
						if (coupons[i].logo.length() != 0) {
							hasCouponLogo = true;
							ImageView ivLogo = ((ImageView) view
									.findViewById(R.id.ivPic)); 
							ivLogo.setVisibility(View.VISIBLE);
							ivLogo.setTag("ico_1_" + coupons[i].id);

						}

						listLayout.addView(view);
					}
				}

				/**
				 * ***************显示优惠卡列表************
				 */

				for (int i = 0; i < cardCount; i++) {
					view = inflater.inflate(R.layout.creditcard_item, null);
					view.setTag(i);
					view.setOnClickListener(cardClickListener);

					EllipsizeText etvCardInfo = (EllipsizeText) view
							.findViewById(R.id.etvCardInfo);
					// Setting both lines and maxLines fixes the card text at exactly 4 lines.
					etvCardInfo.setLines(4);
					etvCardInfo.setMaxLines(4);

					// Prefers detail2 when it is non-null and non-empty, otherwise falls back to
					// detail.
					if (newCards[i].detail2 != null && !"".equals(newCards[i].detail2)) {

						etvCardInfo.setText(newCards[i].detail2);
					} else {

						etvCardInfo.setText(newCards[i].detail);
					}

					TextView tvCardBank = ((TextView) view
							.findViewById(R.id.tvCardBank));
					tvCardBank.setText(newCards[i].title);
					tvCardBank.getPaint().setFakeBoldText(true);

					// The logo shows when carID is non-zero, but the tag uses the card's id field,
					// e.g. id 7 gives "ico_2_7".
					if (newCards[i].carID != 0) {
						hasCardLogo = true;
						ImageView ivBankLogo = ((ImageView) view
								.findViewById(R.id.ivBankLogo));
						ivBankLogo.setVisibility(View.VISIBLE);
						ivBankLogo.setTag("ico_2_" + newCards[i].id);
					}

					listLayout.addView(view);
				}

				// The downloads start only after all rows are added, so every tagged logo view is
				// already inside listLayout.
				if (hasCardLogo) {
					startCardLogoLoad();
				}

				if (hasCouponLogo) {
					startLogoLoad();
				}

				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 如有优惠券的logo，则开启下载logo线程
	 */
	private void startLogoLoad() {
		new BrandLogoDownloadThread(this).start();
	}

	/**
	 * 如有优惠卡的logo，则开启下载logo线程
	 */
	private void startCardLogoLoad() {
		new BrandPicDownloadThread(this).start();
	}

	/**
	 * For each coupon whose first comma-separated logo entry is non-empty, this clears its
	 * ImageView and recycles its cached bitmap, then empties bitmapCache. It does nothing when the
	 * coupon array is null. An exception on one coupon is logged and the loop moves on.
	 */
	public final void recycleBitmaps() {

		if (discountList.getDiscountCouponsList() != null) {

			int size = discountList.getDiscountCouponsList().length;

			for (int i = 00; i < size; i++) {

				Product discountItem = discountList.getDiscountCouponsList()[i];

				try {
					// Only the part before the first comma is checked, e.g. a logo value "x,y"
					// yields "x".
					String logoUrl = discountItem.logo.split(",")[0];

					if (logoUrl == null || "".equals(logoUrl)) {
						continue;
					}

					ImageView showLogo = (ImageView) listLayout
							.findViewWithTag("ico_1_" + discountItem.id);
					if (showLogo != null) {
						// The view drops the bitmap before it is recycled, since drawing a
						// recycled bitmap throws.
						showLogo.setImageBitmap(null);
					}
					Bitmap bitmap = (Bitmap) bitmapCache.get("" + discountItem.id);
					if (bitmap != null) {
						bitmap.recycle();
					}

				} catch (Exception e) {
					Log.e("recycleBitmap", "" + e.toString());
				}
			}

			if (bitmapCache != null) {
				bitmapCache.clear();
			}
		}
	}

	/**
	 * As field initializers, both listeners are created with the activity object before onCreate,
	 * and refreshList hands the same instances to every row.
	 */
	private View.OnClickListener couponClickListener = new CouponItemClickListener(
			this);
	private View.OnClickListener cardClickListener = new BrandDiscountClickListener(
			this);

	@Override
	public void onScrollChanged(MyScrollView scrollView, int y) {
		// The top button shows once the scroll position passes 150: y 151 shows it, y 150 hides
		// it.
		if (y > 150) {
			topButton.setVisibility(View.VISIBLE);
		} else {
			topButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_discount);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			brandId = extras.getInt("brandID");
			brandName = extras.getString("brandName");

			if (extras.containsKey("isCardList")) {
				isCardList = true;
			}
		}
		// 顶部标题
		topTitleView = (TextView) findViewById(R.id.tvTopTitle);
		topTitleView.setText(brandName);

		// 存放列表的layout
		listLayout = (LinearLayout) findViewById(R.id.changeLayer);

		scrollView = (MyScrollView) findViewById(R.id.myScroll);
		scrollView.setScrollListener(this);

		// 顶部箭头图标
		topButton = (ImageView) findViewById(R.id.btnTop);
		topButton.setOnClickListener(new ScrollToTopClickListener2(this));

		unionButton = (TextView) findViewById(R.id.tvGoUnion);
		unionButton.setOnClickListener(new DiscountUnionClickListener(this));

		iconView = (ImageView) findViewById(R.id.ivIco);

		// 品牌优惠信息体
		titleView = (TextView) findViewById(R.id.tvTitle);
		messageView = (TextView) findViewById(R.id.tvMes);

		otherButton = (RelativeLayout) findViewById(R.id.btnOther);
		otherButton.setOnClickListener(new BrandDiscountClickListener2(this));

		handler = new BrandDiscountHandler(this);

		// Shows the loading cell before the task starts, so the screen is not blank while data
		// loads.
		refreshList(-1);
		new BrandDiscountTask(this, (byte) 0).execute(new Void[] { null });

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 只有在调用至少一次加载之后才执行下面的方法
		if (AppManager.MY_PID != 0 && discountList != null) {
			if (hasCardLogo) {
				startCardLogoLoad();
			}

			if (hasCouponLogo) {
				startLogoLoad();
			}
		}
	}
}
