/*
 * Shows a second-level pick list of either categories or areas, chosen by the "type" extra.
 * onCreate reads the key, name, type and pid_index extras, sets the title, and starts
 * SearchExpandCategoriesTask for type 1 or SearchExpandAreasTask for any other type.
 * populateList(activity, type) redraws the container from categoryProvider or areaProvider. Each
 * list starts with a title row tagged -1, followed by one row per item tagged with its index, and
 * all rows share rowClickListener.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.Area;
import com.garrorix.model.Category2;
import com.garrorix.model.CategoryGroup;
import com.garrorix.model.Province;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

public class SearchExpandActivity extends ExActivity {
    public static boolean loaded = false;
    RequestFactory apiClient;
    ProgressDialog progressDialog;
    Province areaProvider;
    CategoryGroup categoryProvider;
    LinearLayout listContainer;
    String titleText4 = "";
    private TextView titleView;
    int itemId = 0;
    /**
     * 1 selects categories; any other value loads areas, although populateList draws the area list
     * only for type 2.
     */
    int listType = 1;

    int pidIndex = 1;

    /**
     * Keys for the launching intent's extras. mid_index is not read in this class, but
     * SearchResult2Activity reads it together with pid_index.
     */
    public static String keyExtraName = "key";
    public static String nameExtraName = "name";
    public static String typeExtraName = "type";
    public static String pidIndexExtraName = "pid_index";
    public static String midIndexExtraName = "mid_index";

    View.OnClickListener rowClickListener = new SearchExpandClickListener(this);

    /**
     * Static, so the activity is passed in explicitly. Type -2 leaves the container empty, 1 and 2
     * draw lists, and any other value draws the loading cell. Exceptions, such as those from a
     * null provider, are printed, and rows added before the failure stay.
     */
    static void populateList(SearchExpandActivity activity, int type) {
        try {
            activity.listContainer.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            int margin = (int) AppManager.dpToPx(10);

            switch (type) {
                case -2:
                    break;
                case 1: {
                    Category2[] categories = activity.categoryProvider.getCategoryList();
                    int count = categories.length;
                    // row -1 is the leading row that shows the current title
                    for (int i = -1; i < count; i++) {
                        View row = layoutInflater.inflate(R.layout.search_expand_row, null);
                        // In this list the listener and the tag are set on the inflated row
                        // itself. The area list below puts both on btnRow, so in each case the
                        // clicked view carries the index.
                        row.setOnClickListener(activity.rowClickListener);
                        row.setTag(Integer.valueOf(i));

                        TextView tv = (TextView) row.findViewById(R.id.tvName);
                        if (i == -1) {
                            tv.setText(activity.titleText4);
                        } else {
                            tv.setText(categories[i].getName());
                        }

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // With count 0 the loop runs once, for i = -1, and -1 == count - 1, so the
                        // title row gets the bottom margin. Otherwise the last item gets it, for
                        // example index 4 of 5.
                        if (i == count - 1) {
                            layoutParams.setMargins(0, 0, 0, margin);
                        }

                        row.setLayoutParams(layoutParams);
                        activity.listContainer.addView(row);
                    }
                    break;
                }
                case 2: {
                    Area[] areas = activity.areaProvider.getAreaList();
                    int count = areas.length;
                    // row -1 is the leading row that shows the current title
                    for (int i = -1; i < count; i++) {
                        View row = layoutInflater.inflate(R.layout.search_expand_row, null);
                        // The listener and the tag go on the btnRow child here, so a click on it
                        // reports the index through that view.
                        LinearLayout rowButton = (LinearLayout) row.findViewById(R.id.btnRow);
                        rowButton.setTag(Integer.valueOf(i));
                        rowButton.setOnClickListener(activity.rowClickListener);

                        TextView tv = (TextView) row.findViewById(R.id.tvName);
                        if (i == -1) {
                            tv.setText(activity.titleText4);
                        } else {
                            tv.setText(areas[i].name);
                        }

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i == count - 1) {
                            layoutParams.setMargins(0, 0, 0, margin);
                        }

                        row.setLayoutParams(layoutParams);
                        activity.listContainer.addView(row);
                    }
                    break;
                }
                // Draws the loading cell for -1 and for any other type not handled above.
                default: {
                    View row = layoutInflater.inflate(R.layout.cell_loading, null);
                    activity.listContainer.addView(row);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_expand);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each extra is applied only when present, so missing ones keep itemId 0, an empty
            // title, listType 1 and pidIndex 1.
            if (extras.containsKey(keyExtraName)) {
                this.itemId = extras.getInt(keyExtraName);
            }
            if (extras.containsKey(nameExtraName)) {
                this.titleText4 = extras.getString(nameExtraName);
            }
            if (extras.containsKey(typeExtraName)) {
                this.listType = extras.getInt(typeExtraName);
            }
            if (extras.containsKey(pidIndexExtraName)) {
                this.pidIndex = extras.getInt(pidIndexExtraName);
            }
        }

        listContainer = ((LinearLayout) findViewById(R.id.changeLayer));
        titleView = ((TextView) findViewById(R.id.tvTitle));
        titleView.setText(this.titleText4);
        handler = new SearchExpandHandler(this);

        // Only listType 1 starts the category task; every other value starts the area task.
        if (this.listType == 1) {
            new SearchExpandCategoriesTask(this, (byte) 0).execute(new Void[]{null});
        } else {
            new SearchExpandAreasTask(this, (byte) 0).execute(new Void[]{null});
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
