/*
 * Shows a search menu built from a SearchConfig, whose key, industry and zone lists are drawn as
 * rows in one container. onCreate reads the index and title extras, fills the icon map, shows a
 * loading cell and starts SearchActivityLoadTask. populateList(int) then redraws the container for
 * one list type, tagging each row with its array index and wiring it to the listener for that
 * type. onResume restarts the load when needsRefresh is set or the user's city differs from the
 * static lastCityId, and it clears the cached area list when the city has changed.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.Area;
import com.garrorix.model.Category;
import com.garrorix.model.SearchConfig;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.util.HashMap;

public class SearchActivity extends ExActivity
{
    public static boolean loaded = false;
    /**
     * Static, so every instance shares it. -1 means no city has been recorded yet; onCreate and
     * onResume store the user's cityID here for later comparison.
     */
    public static int lastCityId = -1;

    RequestFactory service;
    ProgressDialog progressDialog;

    /**
     * Maps each entry of catIds to the drawable at the same position in catIcons. It is filled in
     * onCreate and read only when drawing industry rows.
     */
    private HashMap iconByCatId;
    /**
     * Stays 1 when the launching intent has no "indexStr" extra.
     */
    int selectedIndex = 1;
    boolean needsRefresh = false;
    private String titleText = "";
    private TextView titleView;

    /**
     * Paired by position with catIcons, so both arrays must keep the same length and order.
     * onCreate loops up to catIds.length and indexes catIcons with the same counter.
     */
    static int[] catIds =
            {
                    1000,
                    1100,
                    1200,
                    1300,
                    1400,
                    1500,
                    1600,
                    1700,
                    1800,
                    1900
            };

    static int[] catIcons =
            {
                    R.drawable.ico_cat1000,
                    R.drawable.ico_cat1100,
                    R.drawable.ico_cat1200,
                    R.drawable.ico_cat1300,
                    R.drawable.ico_cat1400,
                    R.drawable.ico_cat1500,
                    R.drawable.ico_cat1600,
                    R.drawable.ico_cat1700,
                    R.drawable.ico_cat1800,
                    R.drawable.ico_cat1900
            };

    /**
     * Null until a load fills it, and set to null again when onResume starts a reload.
     * populateList dereferences it for types 1 to 3, and the exception that follows from a null
     * value is caught there.
     */
    SearchConfig searchData;

    private View.OnClickListener keyClickListener = new SearchKeyClickListener(this);
    private View.OnClickListener zoneClickListener = new SearchZoneClickListener(this);
    private View.OnClickListener industryClickListener = new SearchIndustryClickListener(this);
    private LinearLayout listContainer;

    /**
     * Clears the container and rebuilds it: 1 draws searchKeyList, 2 draws industryList with
     * icons, 3 draws zoneList and -1 draws a single loading cell. Any other value leaves the
     * container empty. Any exception, including a null searchData or list, is printed and ends the
     * rebuild, and rows already added stay in place.
     */
    final void populateList(int listType) {
        try {
            this.listContainer.removeAllViews();
            Category[] categories;

            View row;
            LinearLayout linearLayout;
            LinearLayout.LayoutParams layoutParams;

            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // 10 dp converted to pixels, used only as the bottom margin of the last row.
            int margin = (int) AppManager.dpToPx(10);

            switch (listType) {
                case 1: {
                    categories = this.searchData.searchKeyList;
                    int catCount1 = categories.length;
                    int i = 0;

                    for (; i < catCount1; ++i) {
                        row = layoutInflater.inflate(R.layout.search_row, null);
                        // The tag is the position in the array, not the category id, so a click
                        // listener must look the row up in the same list.
                        row.setTag(i);

                        TextView tv = ((TextView) row.findViewById(R.id.tvName));
                        tv.setText(categories[i].name);

                        tv = ((TextView) row.findViewById(R.id.tvDis));
                        tv.setText(categories[i].note);

                        // A null or empty note hides the second text line, so the row shows only
                        // the name.
                        if ((categories[i].note == null) || (categories[i].note.length() == 0)) {
                            tv.setVisibility(View.GONE);
                        }

                        linearLayout = (LinearLayout) row.findViewById(R.id.btnRow);
                        linearLayout.setOnClickListener(this.keyClickListener);

                        layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Only the last row gets the bottom margin; with 4 keys, only index 3
                        // does. An empty list adds no rows at all.
                        if (i == catCount1 - 1) {
                            layoutParams.setMargins(0, 0, 0, margin);
                        }

                        row.setLayoutParams(layoutParams);
                        this.listContainer.addView(row);
                    }
                    break;
                }
                case 2: {
                    categories = this.searchData.industryList;
                    int catCount2 = categories.length;
                    int i = 0;

                    // Each industry row also shows the icon mapped from its category id. An id
                    // that is not among catIds makes get return null, unboxing that null throws,
                    // and the catch below then ends the list at that row.
                    for (; i < catCount2; ++i) {
                        row = layoutInflater.inflate(R.layout.search_row, null);
                        row.setTag(Integer.valueOf(i));

                        TextView tv = ((TextView) row.findViewById(R.id.tvName));
                        tv.setText(categories[i].name);

                        tv = ((TextView) row.findViewById(R.id.tvDis));
                        tv.setText(categories[i].note);

                        if (categories[i].note == null || categories[i].note.length() == 0) {
                            tv.setVisibility(View.GONE);
                        }

                        ((ImageView) row.findViewById(R.id.ivIco)).setVisibility(View.VISIBLE);
                        ((ImageView) row.findViewById(R.id.ivIco)).setImageResource(((Integer) this.iconByCatId.get(categories[i].id)).intValue());

                        linearLayout = (LinearLayout) row.findViewById(R.id.btnRow);
                        linearLayout.setOnClickListener(industryClickListener);

                        layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i == catCount2 - 1) {
                            layoutParams.setMargins(0, 0, 0, margin);
                        }

                        row.setLayoutParams(layoutParams);
                        this.listContainer.addView(row);
                    }
                    break;
                }
                case 3: {
                    categories = this.searchData.zoneList;
                    int catCount = categories.length;
                    int i = 0;
                    for (; i < catCount; ++i) {
                        row = layoutInflater.inflate(R.layout.search_row, null);
                        row.setTag(Integer.valueOf(i));

                        TextView tv = ((TextView) row.findViewById(R.id.tvName));
                        tv.setText(categories[i].name);

                        tv = ((TextView) row.findViewById(R.id.tvDis));
                        tv.setText(categories[i].note);

                        if ((categories[i].note == null) || (categories[i].note.length() == 0)) {
                            tv.setVisibility(View.GONE);
                        }

                        linearLayout = (LinearLayout) row.findViewById(R.id.btnRow);
                        linearLayout.setOnClickListener(this.zoneClickListener);

                        layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (i == catCount - 1) {
                            layoutParams.setMargins(0, 0, 0, margin);
                        }

                        row.setLayoutParams(layoutParams);
                        this.listContainer.addView(row);
                    }
                    break;
                }
                // onCreate uses this case so the container is not blank while the first load runs.
                case -1: {
                    row = layoutInflater.inflate(R.layout.cell_loading, null);
                    this.listContainer.addView(row);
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
        setContentView(R.layout.search);

        // Each extra is applied only when present, so missing keys keep selectedIndex 1 and an
        // empty title.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("indexStr")) {
                this.selectedIndex = extras.getInt("indexStr");
            }
            if (extras.containsKey("titleStr")) {
                this.titleText = extras.getString("titleStr");
            }
        }

        // Recording the city here means the first onResume after creation sees no city change, so
        // it reloads only if needsRefresh is set.
        lastCityId = AppManager.INSTANCE.getUser().cityID;
        listContainer = ((LinearLayout) findViewById(R.id.changeLayer));
        titleView = ((TextView) findViewById(R.id.tvTitle));
        titleView.setText(this.titleText);

        LinearLayout btn = (LinearLayout) findViewById(R.id.searchBtn);
        btn.setOnClickListener(new SearchActivityClickListener(this));

        handler = new SearchActivityHandler(this);
        iconByCatId = new HashMap();
        for (int i = 0; i < SearchActivity.catIds.length; i++) {
            iconByCatId.put(SearchActivity.catIds[i], SearchActivity.catIcons[i]);
        }

        // The loading cell is drawn before the task starts so the container shows progress during
        // the first load.
        this.populateList(-1);

        new SearchActivityLoadTask(this, (byte) 0).execute(new Void[]{null});
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads only when MY_PID is nonzero and either needsRefresh is set or the city changed.
        // For example, lastCityId 5 with the user now in city 7 clears the cached area list, nulls
        // searchData, records 7 and starts a new load. needsRefresh itself is not cleared here.
        if (AppManager.MY_PID != 0
                && (needsRefresh || lastCityId != AppManager.INSTANCE.getUser().cityID)) {
            if (lastCityId != AppManager.INSTANCE.getUser().cityID) {
                AppManager.INSTANCE.setAreaList((Area[]) null);
            }

            // Dropping searchData and the rows before the task runs leaves the container empty;
            // this path does not add the loading cell that onCreate shows.
            searchData = null;
            lastCityId = AppManager.INSTANCE.getUser().cityID;
            this.listContainer.removeAllViews();

            new SearchActivityLoadTask(this, (byte) 0).execute(new Void[0]);
        }
    }

}
