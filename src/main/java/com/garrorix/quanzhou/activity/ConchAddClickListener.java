/*
 * Disables and relabels the conch add button as soon as it is tapped, so further taps start no
 * more fetches. It then starts ConchFetchTask, which restores the button if the fetch fails.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.R;

/**
 * Click event listener for conch add button.
 * 
 */
final class ConchAddClickListener implements View.OnClickListener {

	final MoreActivity activity;

	ConchAddClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.conchAddButton.setClickable(false);
		activity.conchAddButton.setText(activity.getResources().getString(
				R.string.conch_add_already));
		activity.conchAddButton.setBackgroundResource(R.drawable.but5_c);

		new ConchFetchTask(activity, (byte) 0).execute(new Void[0]);
	}
}
