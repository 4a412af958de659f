/*
 * Item listener that acts only on position 4, and other positions do nothing. It reruns
 * RootInitTask, sets status1 of the AppManager demo status to 1 and saves that status to the local
 * database.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garrorix.store.DatabaseHelper;
import com.garrorix.model.StatusInfo;
import com.garrorix.quanzhou.core.AppManager;

final class RootItemClickListener implements AdapterView.OnItemClickListener {
	final RootActivity activity;
	
	RootItemClickListener(RootActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View view, int index, long id) {
		if (4 == index) {
			new RootInitTask(activity, activity, "", "").execute(new Void[0]);
			StatusInfo status = AppManager.INSTANCE.getDemo();
			status.setStatus1(1);
			new DatabaseHelper(activity).saveLocalStatus(AppManager.INSTANCE.getDemo());
		}
	}
}
