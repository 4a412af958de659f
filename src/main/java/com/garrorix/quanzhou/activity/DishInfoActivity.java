/*
 * Shows one dish passed as a serialized Item under the "dishInfo" extra: its name, up to three tag
 * icons loaded from the comma-separated tips, and a price line whose number is enlarged and bold.
 * onCreate builds the ImageLoader and a shared BitmapSetter whose view stays null until
 * showDishImage points it at dishImage, and whose bitmapTarget is attached last. A praise-state
 * task starts on every create, with or without a dish, and listeners handle closing, praising and
 * going back.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.model.Item;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.BitmapSetter;
import com.garrorix.quanzhou.core.ImageLoader;

/**
 * 菜品详细信息
 */
public class DishInfoActivity extends ExActivity {

	private TextView dishName;
	ImageView dishImage;
	/**
	 * Filled in the order mDishHot, mDishRec, mDishFav, so the first tip string always goes to
	 * mDishHot.
	 */
	private ImageView[] dishTags;
	private TextView priceText;
	ImageView dingIcon;
	ImageView dingIcon2;
	private RelativeLayout cancelLayout;
	private RelativeLayout dishInfoLayout;

	boolean imageLoaded = false;

	ImageLoader imageLoader;
	BitmapSetter imageTarget;

	/**
	 * Stays 0 when no extras or no dishInfo arrive.
	 */
	int dishId;

	// 将菜品大图加载到dishImage中
	static void showDishImage(DishInfoActivity activity, Item dishInfo) {
		activity.imageTarget.imageView = activity.dishImage;
		activity.imageLoader.display(dishInfo.imgUrl, activity.imageTarget);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dish_info);
		Bundle extras = getIntent().getExtras(); // 从intent中获取数值并显示

		imageLoader = new ImageLoader(
				AppManager.INSTANCE.getDrawableBitmap(R.drawable.load_pic),
				AppManager.INSTANCE.getDrawableBitmap(R.drawable.default_pic));

		imageTarget = new BitmapSetter(null);

		dishTags = new ImageView[3];
		dishImage = (ImageView) findViewById(R.id.mDishImg);
		dishName = (TextView) findViewById(R.id.mDishName);
		cancelLayout = (RelativeLayout) findViewById(R.id.mCancel);
		dishTags[0] = (ImageView) findViewById(R.id.mDishHot);
		dishTags[1] = (ImageView) findViewById(R.id.mDishRec);
		dishTags[2] = (ImageView) findViewById(R.id.mDishFav);
		priceText = (TextView) findViewById(R.id.mUnitPrice);
		dingIcon = (ImageView) findViewById(R.id.mDing);
		dingIcon2 = (ImageView) findViewById(R.id.mDing2);
		dishInfoLayout = (RelativeLayout) findViewById(R.id.rly_dish_info);

		if (extras != null) {
			Item dishInfo = (Item) extras.getSerializable("dishInfo");
			if (null != dishInfo) {
				dishId = dishInfo.id;
				dishName.setText(dishInfo.name);
				String[] dishTipStrs = null;
				if (null != dishInfo.tips) {
					// String.split drops trailing empty pieces, so "a.png," gives one entry while
					// "a.png,,c.png" gives three with an empty middle one.
					dishTipStrs = dishInfo.tips.split(",");
				}

				int tagsSize = 0;
				if (null != dishTipStrs) {
					tagsSize = dishTipStrs.length;
				}

				// Capped at three because dishTags has three slots; empty entries are skipped and
				// leave that slot as the layout set it, e.g. "a.png,,c.png" shows slots 0 and 2
				// only.
				for (int i = 0; i < (tagsSize < 3 ? tagsSize : 3); i++) {
					if (!"".equals(dishTipStrs[i])) {
						dishTags[i].setVisibility(View.VISIBLE);
						imageLoader.loadImage(dishTipStrs[i],
								new BitmapSetter(dishTags[i]), null, null,
								Bitmap.CompressFormat.PNG, 1); // 加载图片
					}
				}
				SpannableStringBuilder style = new SpannableStringBuilder("");
				style.append("" + dishInfo.price);
				// len marks the end of the price digits, e.g. price 12.5 gives "12.5 元/份" with len
				// 4, so the spans below cover only "12.5".
				int len = style.length();
				style.append(" 元/");
				style.append(dishInfo.unit);

				// 价格部分加大加粗
				style.setSpan(new AbsoluteSizeSpan(20,true), 0, len,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				style.setSpan(new StyleSpan(Typeface.BOLD),0, len,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				priceText.setText(style);
			}
		}

		// Runs even when no dish was passed, with dishId still 0.
		new DishPraiseStateTask(DishInfoActivity.this, this)
				.execute();

		dishInfoLayout.setOnClickListener(new DishInfoCloseListener(this));
		dingIcon2.setOnClickListener(new DishPraiseClickListener(this));
		cancelLayout.setOnClickListener(new DishInfoBackListener(this));

		imageTarget.bitmapTarget = new DishImageLoadListener(this);

	}

}
