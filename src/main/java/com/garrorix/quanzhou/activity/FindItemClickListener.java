/*
 * Routes a click on a find-page entry by the view's Integer tag, which matches an ObjectRef id in
 * findInfo.findItemList. Tags 1 and 6 open index 47, tag 3 opens 59, tag 2 opens 56, and tags 4
 * and 5 open 29, passing the matching entry's objID and, for some tags, its name. Any other tag
 * does nothing.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.model.ObjectRef;
import com.garrorix.quanzhou.core.AppManager;

final class FindItemClickListener implements View.OnClickListener
{
	final FindActivity activity;

	FindItemClickListener(FindActivity findActivity)
	{
		activity = findActivity;
	}

	@Override
	public final void onClick(View view)
	{
		// Despite its name, userId holds the matched entry's objID; it stays 0 when no entry's id
		// equals the tag.
		int userId = 0;
		String title = "";
		int len = this.activity.findInfo.findItemList.size();

		if (((Integer)view.getTag()).intValue() == 1 || ((Integer)view.getTag()).intValue() == 6) {
			Bundle bundle = new Bundle();
			// The title defaults to 团购 and is sent as mTitle only for tag 6, while isGroup
			// receives the objID for both tags.
			title = "团购";
			for(int i = 0; i < len; i++) {
				if (((ObjectRef)this.activity.findInfo.findItemList.get(i)).id != ((Integer) view.getTag()).intValue()) {
					continue;
				}
				
				title = ((ObjectRef)this.activity.findInfo.findItemList.get(i)).name;
				userId = ((ObjectRef)this.activity.findInfo.findItemList.get(i)).objID;
				break;
			}

			if (((Integer)view.getTag()).intValue() == 6){
				bundle.putString("mTitle", title);
			}
			bundle.putInt("isGroup", userId);
			
			AppManager.INSTANCE.startActivityByIndex(47, bundle);

		} else if (((Integer)view.getTag()).intValue() == 3) {
			for(int i=0; i<len; i++) {
				if (((ObjectRef)this.activity.findInfo.findItemList.get(i)).id != ((Integer) view.getTag()).intValue()) {
					continue;
				}
				
				userId = ((ObjectRef)this.activity.findInfo.findItemList.get(i)).objID;
				break;
			}

			Bundle bundle = new Bundle();
			bundle.putInt("packID", userId);
			
			// Tag 3 sends fromAct 57 alongside packID.
			bundle.putInt("fromAct", 57);
			
			AppManager.INSTANCE.startActivityByIndex(59, bundle);
			
			return;

		} else if (((Integer)view.getTag()).intValue() == 2) {
			AppManager.INSTANCE.startActivityByIndex(56, (Bundle) null);
			
			return;

		} else if ((((Integer)view.getTag()).intValue() == 4) || (((Integer)view.getTag()).intValue() == 5)) {
			for(int i = 0; i < len; i++) {
				if (((ObjectRef)activity.findInfo.findItemList.get(i)).id != ((Integer) view.getTag()).intValue()) {
					continue;
				}
				
				userId = ((ObjectRef)activity.findInfo.findItemList.get(i)).objID;
				title = ((ObjectRef)activity.findInfo.findItemList.get(i)).name;
				break;
			}

			Bundle bundle = new Bundle();
			bundle.putInt("packID", userId);
			bundle.putString("iTitle", title);
			
	        AppManager.INSTANCE.startActivityByIndex(29, bundle);
	        
		}
	}
}
