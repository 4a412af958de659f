package com.garrorix.quanzhou.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked birthday as year-month-day with a 1-based month, the form onCreateDialog
 * parses back.
 */
final class MyInfoDateSetListener implements DatePickerDialog.OnDateSetListener {
	final MyInfoActivity activity;

	MyInfoDateSetListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.birthdayView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
	}
}
