/*
 * Mirrors each toggle of a multi-choice dialog into checked, the per-entry flag array
 * AddSubItemsDialogListener reads on confirm.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class MultiChoiceListener2 implements DialogInterface.OnMultiChoiceClickListener {
    final MenuWaterActivity activity;
    private final boolean[] checked;

    MultiChoiceListener2(final MenuWaterActivity activity, final boolean[] checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the toggled entry's position, so the array must be at least as long as the
        // dialog's list.
        this.checked[which] = isChecked;
    }
}
