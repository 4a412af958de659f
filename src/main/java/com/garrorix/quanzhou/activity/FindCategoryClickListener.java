/*
 * Opens activity index 68 with indexStr 2, mode 1 and title 分类, whichever view was clicked.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class FindCategoryClickListener implements View.OnClickListener
{
	final FindActivity activity;

	FindCategoryClickListener(FindActivity findActivity)
	{
		this.activity = findActivity;
	}

	@Override
	public final void onClick(View v)
	{
		Bundle b = new Bundle();
		b.putInt("indexStr", 2);
		b.putString("titleStr", "分类");
		b.putInt("mode", 1);
		
		AppManager.INSTANCE.startActivityByIndex(68, b);
    }
}
