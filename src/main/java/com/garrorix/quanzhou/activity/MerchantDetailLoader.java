/*
 * Fetches one merchant's detail in the background and fills MerchantDetailActivity's header, info,
 * nearby and comment views from it. loadDetail stores the reply in the activity's detailData as
 * well as returning it, and onResult reads both its argument and detailData. A reply with code 1
 * drives the display; a null reply or any other code only shows a toast.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiRequests;
import com.garrorix.model.MerchantInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;
import com.garrorix.quanzhou.widget.LoadingAsyncTask;

final class MerchantDetailLoader extends LoadingAsyncTask {

	public MerchantDetailLoader(MerchantDetailActivity activity,
			Activity context) {
		super(context, R.string.loading, R.string.load_fail);
		this.activity = activity;
	}

	private MerchantInfo loadDetail() {
		// apiClient is created lazily on the shared activity; MerchantSubmitTask makes the same
		// check, so whichever task runs first creates it.
		if (activity.apiClient == null) {
			activity.apiClient = new ApiClient();
		}
		try {
			// Without a known location both coordinates are sent as 0. If the call throws,
			// detailData is not reassigned, so whatever it held before is returned, null if never
			// set.
			activity.detailData = ApiRequests
					.getMerchantInfo(
							activity.merId,
							AppManager.INSTANCE.getUser().cityID,
							AppManager.INSTANCE.getUser().userID,
							LocationHelper.lastLocation == null ? 0
									: LocationHelper.lastLocation
											.getLongitude(),
							LocationHelper.lastLocation == null ? 0
									: LocationHelper.lastLocation
											.getLatitude(),
							"intro,recs,list,list3,list4,info,discNum,coupNum,groupNum,imgNum,commNum,groupID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return activity.detailData;
	}

	@Override
	public final void onResult(Object response) {
		// Upper bound on how many comments are copied into the two comment slots.
		int androidCommentCount = 2;

		MerchantInfo rep = (MerchantInfo) response;
		if (rep != null && rep.code == 1) {
			// Only a bgImg longer than 8 characters starts the image download; an empty or shorter
			// value leaves the header untouched.
			if (rep.merchant.bgImg != null && rep.merchant.bgImg.length() > 8) {
				new BackgroundImageTask(activity, (byte) 0).execute(new String[] { rep.merchant.bgImg });
			}

			activity.titleView.setText(rep.merchant.name);
			if (rep.merchant.unionID != 0) {
				activity.nearButton.setVisibility(View.VISIBLE);
			}

			activity.headLayout.setVisibility(View.VISIBLE);
			activity.meLayout.setVisibility(View.VISIBLE);

			activity.uploadPath = rep.merchant.name;
			activity.merTitleView.setText(rep.merchant.name);
			activity.merAddView.setText(rep.merchant.add);
			activity.merTelView.setText(rep.merchant.tel);
			// A CPP of 0 shows only the categories; otherwise merchant_mes formatted with CPP is
			// followed by two spaces and cats.
			if (rep.merchant.CPP == 0) {
				activity.natureView.setText(rep.merchant.cats);
			} else {
				activity.natureView.setText(AppManager.INSTANCE
						.getFormattedString(R.string.merchant_mes,
								rep.merchant.CPP)
						+ "  "
						+ rep.merchant.cats);
			}

			activity.showPictures();
			activity.showTabs();


			if (!"".equals(rep.merchant.recs)) {
				activity.specialtyLayout.setVisibility(View.VISIBLE);
				activity.specialtyText.setText(rep.merchant.recs);
			}

			if (!"".equals(rep.merchant.intro)) {
				activity.featureLayout.setVisibility(View.VISIBLE);
				activity.featureText.setText(rep.merchant.intro);
			}

			// The nearby block needs a non-zero id; its distance gets the 米 (metre) suffix, so
			// dists 350 shows as 350米.
			if (rep.nearbyMerchant != null && rep.nearbyMerchant.id != 0) {
				activity.nearbyLayout.setVisibility(View.VISIBLE);
				activity.nearbyNameView.setText(rep.nearbyMerchant.name);
				activity.nearbyAddView.setText(rep.nearbyMerchant.add);
				activity.nearbyGpsView.setText(new StringBuilder(String
						.valueOf(rep.nearbyMerchant.dists)).append("米").toString());
			}

			// Preview of the first comment without its time; the loop below fills this slot again
			// whenever at least one comment is copied.
			if (rep.comList != null && rep.comList.size() != 0) {
				activity.comment1Layout.setVisibility(View.VISIBLE);
				activity.comment1NameView.setText(new StringBuilder(String
						.valueOf(rep.comList.get(0).nickname)).append("(")
						.append(rep.comList.get(0).handNo).append(")")
						.toString());
				activity.comment1Rating.setRating(rep.comList.get(0).star);
				activity.comment1TextView.setText(rep.comList.get(0).content);
			}

			int androidCommentTotal = activity.detailData.merchant.commNum;
			// Slot visibility follows commNum, not comList: a total of 1 shows slots 1 and 3, a
			// total of 2 or more also shows slot 2, and slot 4 is set to GONE.
			if (androidCommentTotal > 0) {
				activity.comment1Layout.setVisibility(View.VISIBLE);
				if (androidCommentTotal != 1) {
					activity.comment2Layout.setVisibility(View.VISIBLE);
				}
				activity.comment3Layout.setVisibility(View.VISIBLE);
				activity.comment4Layout.setVisibility(View.GONE);

			}

			// Shows the total in the form (5条) for a commNum of 5.
			activity.commentCountView.setText("(" + androidCommentTotal
					+ "条)");

			// At most two comments are filled: a total of 5 fills 2 slots, a total of 1 fills 1.
			// No more are filled than comList holds.
			if (androidCommentTotal <= 2) {
				androidCommentCount = androidCommentTotal;
			}
			androidCommentCount = Math.min(androidCommentCount,
					rep.comList == null ? 0 : rep.comList.size());

			// Index 0 fills slot 1 and any later index fills slot 2; with the cap of 2 only
			// indexes 0 and 1 occur.
			for (int i = 0; i < androidCommentCount; i++) {
				if (i == 0) {
					activity.comment1Layout.setVisibility(View.VISIBLE);
					activity.comment1NameView.setText(new StringBuilder(String
							.valueOf(rep.comList.get(i).nickname)).append("(")
							.append(rep.comList.get(i).handNo).append(")")
							.toString());
					activity.comment1TimeView
							.setText(rep.comList.get(i).time);
					activity.comment1Rating
							.setRating(rep.comList.get(i).star);
					activity.comment1TextView
							.setText(rep.comList.get(i).content);
				} else {
					activity.comment2Layout.setVisibility(View.VISIBLE);
					activity.comment2NameView
							.setText(new StringBuilder(String
									.valueOf(rep.comList.get(i).nickname))
									.append("(").append(rep.comList.get(i).handNo)
									.append(")").toString());
					activity.comment2TimeView
							.setText(rep.comList.get(i).time);
					activity.comment2Rating
							.setRating(rep.comList.get(i).star);
					activity.comment2TextView
							.setText(rep.comList.get(i).content);
				}
			}

			// isAtt 1 sets the activity's loading flag and switches icon5 to the
			// btn_mer_ico5_c_stateful drawable.
			if (rep.merchant.isAtt == 1) {
				activity.loading = true;
				activity.icon5View
						.setImageResource(R.drawable.btn_mer_ico5_c_stateful);
			}

			if (rep.merchant != null && rep.merchant.brandID != 0) {
				activity.otherButton.setVisibility(View.VISIBLE);
			}
		} else {
			// The server's msg is shown when it is non-empty, else the load_fail text.
			if (rep != null && rep.msg != null && !"".equalsIgnoreCase(rep.msg)) {
				AppManager.INSTANCE.showToast(rep.msg);
			} else {
				AppManager.INSTANCE.showToast(AppManager.INSTANCE
						.getFormattedString(R.string.load_fail));
			}
		}
	}

	@Override
	public final Object doInBackground(Object... data) {
		return loadDetail();
	}

	final MerchantDetailActivity activity;
}
