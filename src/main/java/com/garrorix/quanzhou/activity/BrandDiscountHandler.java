/*
 * Applies UI updates for the brand discount screen on this handler's thread, chosen by
 * message.what. Codes 4660 and 4664 put a cached bitmap into a list row found by its tag. Code
 * 4661 builds a photo gallery from a matching product's comma-separated logo URLs. Code 4662 opens
 * a fullscreen dialog, stores its content view in activity.loadingView, then posts 4663 to fill
 * that dialog's gallery. Both gallery cases read loadingView, so 4662 must have run before them.
 * Exceptions are caught and logged, and the base handleMessage runs after the switch.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Gallery;
import android.widget.ImageView;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.PhotoAdapter;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.model.Photo;
import com.garrorix.model.Product;

final class BrandDiscountHandler extends Handler {
	final BrandDiscountActivity activity;

	BrandDiscountHandler(BrandDiscountActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 4660: {
				String key = (String) message.obj;
				ImageView imageView = (ImageView) this.activity.listLayout.findViewWithTag("ico_1_" + key);
				Bitmap bitmap = (Bitmap) this.activity.bitmapCache.get(key);
				if (bitmap != null && imageView != null) {
					imageView.setImageBitmap(bitmap);
					float width = AppManager.widthPixels;
					// The difference is truncated before scaling. For example, if width is 1080
					// and dpToPx(82) returns 246, the height is (int)(834 * 0.4) = 333.
					int height = (int) ((int) (width - AppManager.dpToPx(82)) * 0.4F);
					imageView.getLayoutParams().height = height;
				}
				break;
			}
			case 4661: {
				String key = (String) message.obj;
				Product[] products = this.activity.discountList.getDiscountCouponsList();
				int productCount = products.length;

				for (int i = 0; i < productCount; ++i) {
					// A non-numeric key makes Integer.valueOf throw, which the catch below logs.
					// Only the first product with a matching id is used.
					if (products[i].id == Integer.valueOf(key).intValue()) {
						String[] urls = products[i].logo.split(",");
						int urlCount = urls.length;
						Photo[] photos = new Photo[urlCount];

						for (int j = 0; j < urlCount; ++j) {
							Photo photo = new Photo();
							photo.id = j;
							photo.url = urls[j].toString();
							photos[j] = photo;
						}

						Gallery gallery = (Gallery) this.activity.loadingView.findViewById(R.id.gallery);
						PhotoAdapter photoAdapter = new PhotoAdapter(this.activity);
						photoAdapter.setItemsArray(photos);
						gallery.setAdapter(photoAdapter);
						// This leaves the product loop, not just the URL loop.
						break;
					}
				}
				break;
			}
			case 4662: {
				this.activity.loadingView = LayoutInflater.from(this.activity).inflate(R.layout.cell_store_big_img, null);
				Dialog dialog = new Dialog(this.activity, R.style.Dialog_Fullscreen);
				dialog.setContentView(this.activity.loadingView);
				dialog.show();
				Message galleryMessage = new Message();
				galleryMessage.what = 4663;
				galleryMessage.obj = message.obj;
				// The gallery is not filled inline. The same URL string is sent on as code 4663
				// through activity.handler, after the dialog has been shown.
				this.activity.handler.sendMessage(galleryMessage);
				break;
			}
			case 4663: {
				// For example, "a,b" gives two photos with ids 0 and 1. "a," gives one photo,
				// because split drops trailing empty strings.
				String[] urls = ((String) message.obj).split(",");
				int urlCount = urls.length;
				Photo[] photos = new Photo[urlCount];

				for (int i = 0; i < urlCount; ++i) {
					Photo photo = new Photo();
					photo.id = i;
					photo.url = urls[i].toString();
					photos[i] = photo;
				}

				Gallery gallery = (Gallery) this.activity.loadingView.findViewById(R.id.gallery);
				PhotoAdapter photoAdapter = new PhotoAdapter(this.activity);
				photoAdapter.setItemsArray(photos);
				gallery.setAdapter(photoAdapter);
				break;
			}
			// Like 4660, but it reads loadedImages, matches the "ico_2_" tag and leaves the view's
			// height unchanged.
			case 4664: {
				String key = (String) message.obj;
				ImageView imageView = (ImageView) this.activity.listLayout.findViewWithTag("ico_2_" + key);
				Bitmap bitmap = (Bitmap) this.activity.loadedImages.get(key);
				if (bitmap != null && imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("error.merchantBrandDetail", e.toString());
		}

		super.handleMessage(message);
	}
}
