/*
 * Starts the activity at AppManager index 11 for a tapped row, passing the id of the merchant at
 * that position under the key "merId".
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.core.AppManager;

/**
 * Click event listener for merchant list items.
 * 
 */
final class AttentionItemClickListener implements AdapterView.OnItemClickListener {

	final MyAttentionActivity activity;

	AttentionItemClickListener(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long arg) {
		Bundle bundle = new Bundle();
		// The row position indexes attentionList directly, so the list's rows must stay in the
		// same order as attentionList; each element is cast to Merchant.
		bundle.putInt("merId", ((Merchant) activity.attentionList.get(position)).id);
		AppManager.INSTANCE.startActivityByIndex(11, bundle);
	}
}
