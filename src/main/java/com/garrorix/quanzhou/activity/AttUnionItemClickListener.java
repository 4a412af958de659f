/*
 * Turns a tap on a list row into navigation: the Channel at that position supplies its id as
 * "unionID" to the screen AppManager starts at index 41.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.Channel;
import com.garrorix.quanzhou.core.AppManager;

final class AttUnionItemClickListener implements AdapterView.OnItemClickListener {
	
	final AttUnionActivity owner;
	
	AttUnionItemClickListener(AttUnionActivity activity) {
		owner = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// A position at or past items.size() is ignored rather than indexing past the list, for
		// example a row the ListView adds beyond the data.
		if (position >= owner.items.size()) {
			return;
		}
		Bundle bundle = new Bundle();
        bundle.putInt("unionID", ((Channel)owner.items.get(position)).getId());
        AppManager.INSTANCE.startActivityByIndex(41, bundle);
	}
}
