/*
 * Shows the contents of one topic pack, chosen by the extra "packID" and titled by the optional
 * "iTitle". A pack id of 0 or -1 shows the no-data view; any other id starts TopicLoadTask.
 * showPackContent rebuilds the rows in changeLayout. Rows with a logo get the tag "rl_ico" plus
 * their index and a visible progress bar, and then loadTopics starts TopicPicDownloadThread.
 * onStop finds those tagged rows again, clears their logo views and recycles the matching bitmaps
 * from bitmapCache.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.PackContent;
import com.garrorix.model.PackInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.listener.ScrollListener;
import com.garrorix.quanzhou.widget.MyScrollView;

import java.util.HashMap;

public class TopicActivity
  extends ExActivity
  implements ScrollListener {
    public static boolean refreshOnResume = false;
    RequestFactory dataManager;
    PackInfo packInfo;
    LinearLayout changeLayout;
    int packId = 0;
    String title = null;
    TextView titleText6;
    LinearLayout noDataLayout;
    private MyScrollView scrollView;

    /**
     * Holds bitmaps under the key "index_" plus the row index, as onStop reads them.
     */
    HashMap bitmapCache;

    final void loadTopics()
    {
        TopicPicDownloadThread localPicDownloadThread = new TopicPicDownloadThread(this);
        localPicDownloadThread.start();
    }

    /** Rebuilds the rows: -1 shows the loading cell, 1 shows the pack contents. */
    void showPackContent(int state) {
        // Any exception is printed and swallowed, which can leave the rows partly built.
        try {
            changeLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            switch (state) {
                case -1: {
                    View loadingView = inflater.inflate(R.layout.cell_loading, null);
                    changeLayout.addView(loadingView);
                    break;
                }
                case 1: {
                    // Margins are converted from dp: 12 around each row and 20 below the last one.
                    int margin = (int) AppManager.dpToPx(12);
                    int lastBottomMargin = (int) AppManager.dpToPx(20);
                    PackContent[] contents = packInfo.getPackContentList();
                    int count = contents.length;
                    // With an empty list only the no-data view shows, and changeLayout stays empty
                    // because it was cleared above.
                    if (count == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    boolean hasPic = false;
                    for (int i = 0; i < count; i++) {
                        View row = inflater.inflate(R.layout.topic_activity_row, null);
                        // The row index is stored as its tag, matching the index openPackContent
                        // takes.
                        row.setTag(Integer.valueOf(i));
                        row.setOnClickListener(new TopicTagClickListener(this));
                        ((TextView) row.findViewById(R.id.tvName)).setText(contents[i].getName());
                        ((TextView) row.findViewById(R.id.tvIntro)).setText(contents[i].getIntro());
                        if (contents[i].getLogo() != null && contents[i].getLogo().length() != 0) {
                            hasPic = true;
                            ((RelativeLayout) row.findViewById(R.id.cell_rlPic)).setTag("rl_ico" + i);
                            ((ProgressBar) row.findViewById(R.id.loadingBar)).setVisibility(View.VISIBLE);
                        }
                        // -1 and -2 are the platform values for match-parent width and
                        // wrap-content height.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        // With 3 rows, rows 0 and 1 get a bottom margin of 0 and row 2 gets the 20
                        // dp bottom margin.
                        if (i == count - 1) {
                            params.setMargins(margin, margin, margin, lastBottomMargin);
                        } else {
                            params.setMargins(margin, margin, margin, 0);
                        }
                        row.setLayoutParams(params);
                        changeLayout.addView(row);
                    }
                    // The download thread starts once per rebuild, and only if at least one row
                    // has a logo.
                    if (hasPic) {
                        loadTopics();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index must lie within the content list; the list is read again for each of the five
     * fields.
     */
    void openPackContent(int index) {
        AppManager.INSTANCE.handleNavigation(packInfo.getPackContentList()[index].getId(),
                packInfo.getPackContentList()[index].getType(),
                packInfo.getPackContentList()[index].getTag(),
                packInfo.getPackContentList()[index].getName(),
                packInfo.getPackContentList()[index].getData());
    }

    @Override
    public final void onScrollChanged(MyScrollView view, int scrollY)
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_activity);
        Bundle localBundle = getIntent().getExtras();

        if (localBundle != null) {
            packId = localBundle.getInt("packID");
            if (localBundle.containsKey("iTitle")) {
                title = localBundle.getString("iTitle");
            }
        }

        titleText6 = (TextView) findViewById(R.id.tvTitle);
        if (title != null)
            titleText6.setText(title);
        noDataLayout = (LinearLayout) findViewById(R.id.tvNoData);
        changeLayout = (LinearLayout) findViewById(R.id.changeLayer);
        scrollView = (MyScrollView) findViewById(R.id.myScroll);
        scrollView.setScrollListener(this);

        handler = new TopicPicHandler(this);

        // A packId of 0 also covers an intent with no extras, since the field starts at 0.
        if ((packId == 0) || (packId == -1))
            noDataLayout.setVisibility(View.VISIBLE);
        else {
            new TopicLoadTask(this, (byte) 0)
                    .execute(new Void[]{null});
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new download thread starts on every resume that finds content, including the resume
        // right after the rows are built.
        if ((AppManager.MY_PID != 0) &&
                (packInfo != null) && (packInfo.getPackContentList().length!= 0)) {
            loadTopics();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each view drops its bitmap before the bitmap is recycled, so no view keeps drawing a
        // recycled bitmap. A failure for one index is logged and the loop moves on to the next.
        if (packInfo != null && packInfo.getPackContentList() != null) {
            int count = packInfo.getPackContentList().length;
            for (int i = 0; i < count; i++) {
                try {
                    RelativeLayout rl = (RelativeLayout) changeLayout.findViewWithTag("rl_ico" + i);
                    if (rl != null) {
                        ImageView iv = (ImageView) rl.findViewById(R.id.ivLogo);
                        if (iv != null) {
                            iv.setImageBitmap(null);
                            Bitmap bmp = (Bitmap) bitmapCache.get("index_" + i);
                            if (bmp != null) {
                                bmp.recycle();
                            }
                        }

                    }

                } catch (Exception ex) {
                    Log.e("Topic-recycleBitmap", "" + ex.toString());
                }
            }
        }
    }
}
