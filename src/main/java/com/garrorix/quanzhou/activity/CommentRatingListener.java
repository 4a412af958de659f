/*
 * Copies the rating bar's value into CommentActivity.rating as a whole number, raising 0 to 1 so
 * the stored rating is at least 1 after any change.
 */
package com.garrorix.quanzhou.activity;

import android.widget.RatingBar;

final class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {
	final CommentActivity activity;

	CommentRatingListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// The cast truncates, so 2.5 stars is stored as 2.
		this.activity.rating = ((int) ratingBar.getRating());
		if (this.activity.rating == 0) {
			ratingBar.setRating(1.0F);
			this.activity.rating = 1;
		}
	}
}
