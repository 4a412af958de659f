/*
 * Runs a once-per-second countdown on GrabActivity's time text and moves the activity's grabState
 * from 0 (counting to the start) to 1 (counting to the end) to 2 (ended). Each tick works out the
 * remaining seconds from wall-clock time plus the activity's remainMillis offset against the
 * ticket's start or end time, and ignores the timer's own millisUntilFinished. At each change of
 * state it rewrites the buy text, and sometimes the button background, depending on whether the
 * ticket state is 1.
 */
package com.garrorix.quanzhou.activity;

import android.os.CountDownTimer;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class GrabCountdownTimer extends CountDownTimer {

    final GrabActivity activity;

    /**
     * Scratch fields that hold the last breakdown, rewritten on every tick.
     */
    long remainingSeconds = 0;
    long seconds = 0;
    long minutes = 0;
    long hours = 0;

    public GrabCountdownTimer(GrabActivity host, long millisInFuture) {
        super(millisInFuture, 1000L);
        activity = host;
    }

    /**
     * Pads to two digits: 7 becomes "07" and 12 stays "12".
     */
    private static String formatTwoDigits(long value) {
        return value < 10L ? ("0" + value) : String.valueOf(value);
    }

    /**
     * For 3725 s left: seconds = 5, minutes = (3720 / 60) % 60 = 2, hours = 1, which gives
     * "还有1小时02分05秒" plus the suffix. Hours are not padded.
     */
    private void updateCountdownText(String suffix) {
        seconds = remainingSeconds % 60;
        minutes = (remainingSeconds - seconds) / 60 % 60;
        hours = remainingSeconds / 60 / 60;

        activity.timeText.setText("还有" + hours + "小时"
                + formatTwoDigits(minutes) + "分" + formatTwoDigits(seconds)
                + suffix);
    }

    /**
     * Empty on purpose, because the end is detected in onTick against the ticket's end time rather
     * than by the timer's duration.
     */
    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (activity.grabState == 0) {
            remainingSeconds = (AppManager.parseDateToMillis(activity.ticketInfo
                    .getStartTime()) - (System.currentTimeMillis() + activity.remainMillis)) / 1000L;

            // Under one second left means the start has passed. The state moves to 1, and a ticket
            // state of 1 keeps the "already grabbed" text in place of the active grab button.
            if (remainingSeconds < 1) {
                activity.timeText.setText("还有0小时00分00秒开始");
                activity.grabState = 1;

                if (activity.ticketInfo.getState()
                        == 1) {
                    activity.buyText.setText("您已抢到");
                } else {
                    activity.buyText.setText("立即抢券");
                    activity.buyButton.setBackgroundResource(R.drawable.btn_grab_stateful);
                }
            } else {
                updateCountdownText("秒开始");
            }
        } else {
            remainingSeconds = (AppManager.parseDateToMillis(activity.ticketInfo
                    .getEndTime()) - (System.currentTimeMillis() + activity.remainMillis)) / 1000L;
            if (remainingSeconds < 1) {
                // The timer cancels itself here, so no tick runs after state 2.
                activity.countDownTimer.cancel();
                activity.timeText.setText(activity.countdownText);
                activity.grabState = 2;

                if (activity.ticketInfo.getState() == 1) {
                    activity.buyText.setText("您已抢到");
                } else {
                    activity.buyText.setText("抢券结束");
                }

                activity.buyButton
                        .setBackgroundResource(R.drawable.btn_qiang_d);
            } else {
                updateCountdownText("秒结束");
            }
        }
    }
}
