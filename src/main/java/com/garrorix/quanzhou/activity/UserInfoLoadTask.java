/*
 * Loads the current user's account summary and avatar reference in the background, then fills the
 * page. It sets the nickname with hand number, the conch count, the unread message badge, the
 * conch add button state and the three bound-site icons. The avatar load starts whenever the
 * avatar reference is longer than 7 characters, even if the account request failed. Account fields
 * are applied only for a non-null result with code 1, and the unread count is also stored in
 * AppManager.NO_READ_MES.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.LoginToken;
import com.garrorix.model.UserAccount;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

/**
 * Task for loading user info.
 * 
 */
final class UserInfoLoadTask extends AsyncTask<Object, Integer, Object> {

	final MoreActivity activity;

	private UserInfoLoadTask(MoreActivity activity) {
		this.activity = activity;
	}

	UserInfoLoadTask(MoreActivity activity, byte unused) {
		this(activity);
	}

	/**
	 * Loads user info.
	 * @return UserAccount object.
	 */
	private UserAccount loadUserInfo() {
		// Keeps the app user on the activity; its ids drive both requests, and its nickname is
		// updated on success.
		activity.userInfo = AppManager.INSTANCE.getUser();
		if (null == activity.helper) {
			activity.helper = new ApiClient();
		}
		UserAccount user = null;
		try {
			// The third argument is a comma-separated field list sent with the request.
			user = activity.helper
					.getUserCityOuts(
							activity.userInfo.userID,
							activity.userInfo.cityID,
							"dataper,coups,msgs,conchs,hasBag,list");
			// userName holds whatever getPictureUrl returns for the user id, and AvatarLoadThread
			// later passes it to AppManager.getImage.
			activity.userName = activity.helper
					.getPictureUrl("" + activity.userInfo.userID);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * Loads the user info in the background.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return loadUserInfo();
	}

	@Override
	protected void onPostExecute(Object obj) {
		UserAccount user = (UserAccount) obj;
		// Null values or values of 7 characters or fewer skip the avatar load.
		if ((activity.userName != null) && (activity.userName.length() > 7)) {
			activity.startAvatarLoad();
		}
		if ((user != null) && (1 == user.code)) {
			activity.userData = user;
			// keep user nickname in memory.
			activity.userInfo.nickname = activity.userData.getNickname();
			activity.nicknameText.setText(activity.userData.getNickname() + "("
					+ activity.userData.getHandNo() + ")");
			activity.conchNumText.setText(activity.userData.getConchs() + "个");
			// A positive count shows the badge with that number, so 3 shows "3"; zero or a
			// negative count resets the global count to 0 and hides the badge.
			if (activity.userData.getMsgs() > 0) {
				AppManager.NO_READ_MES = activity.userData.getMsgs();
				activity.unreadMessageText.setVisibility(View.VISIBLE);
				activity.unreadMessageText.setText(AppManager.NO_READ_MES + "");
			} else {
				AppManager.NO_READ_MES = 0;
				activity.unreadMessageText.setVisibility(View.INVISIBLE);
			}
			AppManager.INSTANCE.clearPending();
			// Disable the conch add button.
			if (activity.userData.getHasBag() == 0) {
				activity.conchAddButton.setText("明天再来");
				activity.conchAddButton.setBackgroundResource(R.drawable.but5_c);
				activity.conchAddButton.setClickable(false);
			}
			LoginToken[] tokens = user.getList();
			// All three icons are hidden first, so a site with no token stays hidden. Each token
			// then shows its site's icon only when remainingSeconds for its attach time and out
			// time is at least 1. When one site has several tokens, the last one in the array
			// decides.
			activity.qqIcon.setVisibility(View.GONE);
			activity.renrenIcon.setVisibility(View.GONE);
			activity.weiboIcon.setVisibility(View.GONE);
			for (int i = 0; i < tokens.length; i++) {
				if (tokens[i].getSite() == AppManager.SITE_SINA) {
					if (AppManager.remainingSeconds(tokens[i].getAttachTime(),
							(long) tokens[i].getOuttime()) < 1L) {
						activity.weiboIcon.setVisibility(View.GONE);
					} else {
						activity.weiboIcon.setVisibility(View.VISIBLE);
					}
				} else if (tokens[i].getSite() == AppManager.SITE_RENREN) {
					if (AppManager.remainingSeconds(tokens[i].getAttachTime(),
							(long) tokens[i].getOuttime()) < 1L) {
						activity.renrenIcon.setVisibility(View.GONE);
					} else {
						activity.renrenIcon.setVisibility(View.VISIBLE);
					}
				} else if (tokens[i].getSite() == AppManager.SITE_QQ) {
					if (AppManager.remainingSeconds(tokens[i].getAttachTime(),
							(long) tokens[i].getOuttime()) < 1L) {
						activity.qqIcon.setVisibility(View.GONE);
					} else {
						activity.qqIcon.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
}
