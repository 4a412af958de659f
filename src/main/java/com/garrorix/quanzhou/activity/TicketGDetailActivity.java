/*
 * Shows the detail screen for one downloaded group-deal ticket. onCreate binds every view, creates
 * an ApiClient only if dataManager is still null, and gives each click listener this activity. It
 * then installs DetailMessageHandler as the handler and reads the download id from the intent
 * extras, starting LoadDetailTask only when extras exist. showTicketInfo renders ticketInfo, so
 * that field must be set before it runs. showUsedState replaces the bottom buttons with the used
 * panel, and onResume sends message 258 when the static refresh flag is set and AppManager.MY_PID
 * is nonzero.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.api.RequestFactory;
import com.garrorix.model.DownloadSummary;
import com.garrorix.model.GroupDeal;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.view.EllipsizeText;

public class TicketGDetailActivity
        extends ExActivity {
    /**
     * Public and static, so code without a reference to this activity can set it. onResume clears
     * it before sending message 258, so one request gives one refresh.
     */
    public static boolean refreshOnResume = false;
    String[] extraStrings;

    /**
     * One listener instance is built with this activity at construction and shared wherever this
     * field is used as a dialog click listener.
     */
    DialogInterface.OnClickListener dialogClickListener = new TicketGOptionsListener(this);

    GroupDeal ticketInfo;
    /**
     * Read from the extra TICKET_DETAIL_PARAM_DOWNID. It stays 0 when the intent has no extras,
     * and then no load task starts.
     */
    int downId;
    String pendingPath;
    String pendingText;

    Dialog sureDialog;
    ProgressDialog loadingDialog;
    View dialogView;
    /**
     * Created in onCreate only when still null, so a value assigned earlier is kept.
     */
    RequestFactory dataManager;


    TextView noText;
    ImageView icon;
    LinearLayout merNearbyLayout, merOtherBtn;
    private LinearLayout merNearbyTelBtn;

    TextView downNumText, downTypeText, timeText;
    private TextView hadText, nameText;
    TextView merNameText, useTimeText;
    private EllipsizeText disText;
    TextView merNearbyName, merNearbyAdd, merNearbyGps, alarmText, contentText, introText;
    ImageView downIcon;
    private RelativeLayout merNearbyBtn;
    RelativeLayout merContentLayout, moreContentLayout;
    private LinearLayout hadLayout;
    ImageView picImage;

    /* 底部按钮 */
    LinearLayout bottomLayout, useBtn, usedLayout;
    private LinearLayout buyBtn;
    LinearLayout alarmLayout;
    //更多按钮的界面
    LinearLayout moreLayer, contentLayout7;

    String logoUrl;
    Bitmap logoBitmap;
    private TextView feedBackText;

    //更多链接地址
    String moreText;

    /** Switches the screen to the "already used" state. */
    void showUsedState(DownloadSummary useInfo) {
        bottomLayout.setVisibility(View.GONE);
        // The numeric state icon is turned into a string because this task's execute takes String
        // parameters.
        new LoadImageTask(this, (byte) 0).execute(new String[]{"" + useInfo.stateIco});
        usedLayout.setVisibility(View.VISIBLE);
        useTimeText.setText("\u65f6\u95f4\uff1a" + useInfo.utime);
        merNearbyLayout.setVisibility(View.GONE);
        merOtherBtn.setVisibility(View.GONE);
        moreLayer.setVisibility(View.GONE);
    }

    /** Fills the views from the loaded ticket. */
    void showTicketInfo() {
        // only the first of the comma separated logos is shown
        logoUrl = ticketInfo.logo2.split(",")[0];
        // Only the first comma segment counts. For example, "a.png,b.png" gives "a.png" and starts
        // the QR thread, while "" or ",b.png" gives an empty string and skips it.
        if (logoUrl != null && !"".equals(logoUrl)) {
            new QrCodeThread(this).start();
        }
        ((TextView) findViewById(R.id.tvMerName)).setText(ticketInfo.mer);
        merNameText.setText(ticketInfo.mer);
        // The number is shown with a fixed prefix, so 12 becomes "NO.12".
        noText.setText("NO." + ticketInfo.NO);
        noText.setVisibility(View.VISIBLE);
        introText.setText("" + ticketInfo.intro);
        timeText.setText("\u6709\u6548\u65f6\u95f4:" + ticketInfo.endTime);
        downNumText.setText(String.valueOf(ticketInfo.num) + "\u6b21\u4e0b\u8f7d");
        // The price goes through AppManager.formatAmount before the unit suffix is appended.
        downTypeText.setText(String.valueOf(AppManager.formatAmount(ticketInfo.price)) + "\u5143");
        downIcon.setImageResource(R.drawable.pay_icon);
        // The nearby block shows only for a non-null merchant with a nonzero id; otherwise its
        // visibility is left as it was. The distance gets a unit suffix.
        if (ticketInfo.nearMerchant != null && ticketInfo.nearMerchant.id != 0) {
            merNearbyLayout.setVisibility(View.VISIBLE);
            merNearbyName.setText(ticketInfo.nearMerchant.name);
            merNearbyAdd.setText(ticketInfo.nearMerchant.add);
            merNearbyGps.setText(String.valueOf(ticketInfo.nearMerchant.dist) + "\u7c73");
        }
        moreLayer.setVisibility(View.VISIBLE);
        // A merchant id of -1 hides the merchant entry. Any other id leaves it in its layout
        // state.
        if (-1 == ticketInfo.merID) {
            merContentLayout.setVisibility(View.GONE);
        }
        if (ticketInfo.details.length() == 0) {
            contentLayout7.setVisibility(View.GONE);
        } else {
            contentText.setText(ticketInfo.details);
        }
        if (ticketInfo.remind.length() == 0) {
            alarmLayout.setVisibility(View.GONE);
        } else {
            alarmText.setText(ticketInfo.remind);
        }
        moreText = ticketInfo.more;
        // The more link shows only when longer than 5 characters, so a 5-character value hides it
        // and a 6-character value shows it.
        if (moreText != null && moreText.length() > 5) {
            moreContentLayout.setVisibility(View.VISIBLE);
        } else {
            moreContentLayout.setVisibility(View.GONE);
        }
        // states 2 and 3 hide the bottom buttons
        if (ticketInfo.state != 2 && ticketInfo.state != 3) {
            bottomLayout.setVisibility(View.VISIBLE);
            useBtn.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        // A state icon of 0 means no icon is loaded.
        if (ticketInfo.stateIco != 0) {
            new LoadImageTask(this, (byte) 0).execute(new String[]{"" + ticketInfo.stateIco});
        }
    }

    /** Shows the password confirmation dialog. */
    void showSureDialog() {
        // Each call builds a new dialog and overwrites the previous reference.
        sureDialog = new Dialog(this, R.style.dialog);
        sureDialog.setContentView(R.layout.ticket_sure_dialog);
        sureDialog.setOwnerActivity(this);
        // blur behind the dialog
        sureDialog.getWindow().setFlags(4, 4);
        sureDialog.show();
        EditText pwdEdit = (EditText) sureDialog.findViewById(R.id.etDialogPwd);
        TextView sureBtn = (TextView) sureDialog.findViewById(R.id.btnDialogSure);
        TextView cancelBtn = (TextView) sureDialog.findViewById(R.id.btnDialogCancel);
        // The password field travels as the sure button's tag, the only link the shown code gives
        // from that button to the field.
        sureBtn.setTag(pwdEdit);
        sureBtn.setOnClickListener(new TicketGPasswordListener(this));
        cancelBtn.setOnClickListener(new CancelDialogClickListener(this));
    }

    /** Shows the loading dialog and posts message 259 to the handler. */
    void showLoadingAndSend() {
        // A new progress dialog is created only when none is showing, so repeated calls do not
        // stack dialogs. It is indeterminate and cancelable.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = ProgressDialog.show(this, "", getString(R.string.loading),
                    true, true, null);
        }
        Message localMessage = new Message();
        localMessage.what = 259;
        // The message is delivered after 100 ms, not immediately.
        handler.sendMessageDelayed(localMessage, 100L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_group_detail);
        // Clearing on each creation means a request left over from an earlier instance does not
        // trigger a refresh on the first resume.
        refreshOnResume = false;
        this.noText = ((TextView) findViewById(R.id.tvNO));

        this.nameText = ((TextView) findViewById(R.id.tvName));
        // The layout holds two name views and two intro views; this screen hides the first of each
        // and shows the second.
        this.nameText.setVisibility(View.GONE);
        this.merNameText = ((TextView) findViewById(R.id.tvName2));
        this.merNameText.setVisibility(View.VISIBLE);

        this.disText = ((EllipsizeText) findViewById(R.id.tvDis));
        this.disText.setVisibility(View.GONE);

        this.introText = ((TextView) findViewById(R.id.tvDis2));
        this.introText.setVisibility(View.VISIBLE);

        this.timeText = ((TextView) findViewById(R.id.tvTime));
        this.downNumText = ((TextView) findViewById(R.id.tvDownNum));
        this.downTypeText = ((TextView) findViewById(R.id.tvDownType));
        this.downIcon = ((ImageView) findViewById(R.id.ivDownIco));
        this.hadText = ((TextView) findViewById(R.id.tvHad));
        this.hadLayout = ((LinearLayout) findViewById(R.id.llyHad));

        this.picImage = ((ImageView) findViewById(R.id.ivPic));
        this.icon = ((ImageView) findViewById(R.id.ivIco));
        this.merNearbyLayout = ((LinearLayout) findViewById(R.id.llyMerNearby));
        this.merNearbyBtn = ((RelativeLayout) findViewById(R.id.btnMerNearby));
        this.merNearbyTelBtn = ((LinearLayout) findViewById(R.id.btnMerNearbyTel));
        this.merNearbyName = ((TextView) findViewById(R.id.MerNearbyName));
        this.merNearbyAdd = ((TextView) findViewById(R.id.MerNearbyAdd));
        this.merNearbyGps = ((TextView) findViewById(R.id.MerNearbyGps));
        this.merOtherBtn = ((LinearLayout) findViewById(R.id.btnMerOther));
        this.feedBackText = ((TextView) findViewById(R.id.tvFeedBack));

        this.bottomLayout = ((LinearLayout) findViewById(R.id.llyBottom));
        this.useBtn = ((LinearLayout) findViewById(R.id.btnUse));
        this.buyBtn = ((LinearLayout) findViewById(R.id.btnBuy));

        // The buy button is always hidden here. Only the use button can appear in the bottom bar.
        this.buyBtn.setVisibility(View.GONE);

        this.usedLayout = ((LinearLayout) findViewById(R.id.llyUsed));
        this.useTimeText = ((TextView) findViewById(R.id.tvUseTime));

        this.moreLayer = (LinearLayout) findViewById(R.id.moreLayer);
        //商家按钮
        this.merContentLayout = ((RelativeLayout) findViewById(R.id.rlyMerContent));
        this.contentLayout7 = ((LinearLayout) findViewById(R.id.llyContent));
        this.alarmLayout = ((LinearLayout) findViewById(R.id.llyAlarm));
        this.alarmText = (TextView) findViewById(R.id.etvAlarm);
        this.contentText = (TextView) findViewById(R.id.etvContent);
        //更多按钮
        this.moreContentLayout = ((RelativeLayout) findViewById(R.id.rlyMoreContent));

        if (dataManager == null) {
            dataManager = new ApiClient();
        }

        picImage.setOnClickListener(new OpenImageGalleryClickListener(this));

        feedBackText.setOnClickListener(new ComplaintDialogClickListener(this));
        merNearbyBtn.setOnClickListener(new MerchantDetailClickListener2(this));
        merNearbyTelBtn.setOnClickListener(new DialPhoneClickListener(this));
        useBtn.setOnClickListener(new ReloadClickListener(this));
        merContentLayout.setOnClickListener(new MerchantOrGrouponClickListener(this));
        moreContentLayout.setOnClickListener(new OpenWebPageClickListener(this));    //更多点击事件


        //message listen
        handler = new DetailMessageHandler(this);

        processExtras(getIntent().getExtras());

    }

    private void processExtras(Bundle extras) {
        if (extras != null) {
            downId = extras.getInt("TICKET_DETAIL_PARAM_DOWNID");
            new LoadDetailTask(this, (byte) 0).execute(new Void[0]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh runs only when both MY_PID is nonzero and the flag is set. Otherwise the flag
        // keeps its value for a later resume.
        if (AppManager.MY_PID != 0) {
            if (refreshOnResume) {
                refreshOnResume = false;
                Message localMessage = new Message();
                localMessage.what = 258;
                handler.sendMessage(localMessage);
            }
        }
    }

}
