/*
 * Provides a keyword entry screen. It lists the keywords stored for the user's current city and
 * handles typing, the editor action, list clicks, scrolling and the city button through separate
 * listener classes. submitSearch stores a non-empty keyword with DatabaseHelper under the current
 * cityID. It then starts the screen registered under index 33, passing the keyword as the "key"
 * extra.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.api.RequestFactory;
import com.garrorix.model.Category;
import com.garrorix.store.DatabaseHelper;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.SearchPromptAdapter;
import com.garrorix.quanzhou.core.AppManager;

import java.util.List;

public class SearchPromptActivity extends ExActivity
{
    private LinearLayout titleBar;
    private LinearLayout cityArea;
    private boolean showTitleBar;
    EditText searchInput;
    private TextView cityNameView;
    private ListView resultList;
    private boolean ready;
    String keyword = "";
    RequestFactory service;
    DatabaseHelper searchStore;
    List suggestions;
    List pendingItems;
    SearchPromptAdapter adapter;
    InputMethodManager inputMethodManager;
    private LinearLayout cityButton;
    private View footerView;
    private LinearLayout loadMoreBar;
    private LinearLayout loadMoreNull;
    private TextView.OnEditorActionListener editorActionListener = new SearchPromptEditorActionListener(this);

    /**
     * An empty keyword only shows a toast. Otherwise the keyword is saved as a Category with id 0
     * under the user's current cityID before being passed on as "key".
     */
    public final void submitSearch() {
        Category category = new Category();
        if ("".equals(this.keyword)) {
            AppManager.showToast("请输入搜索关键字", (Object[]) null);
        } else {
            category.id = 0;
            category.name = this.keyword;
            this.searchStore.saveKeyword(category, AppManager.INSTANCE.getUser().cityID);
            Bundle bundle = new Bundle();
            bundle.putString("key", this.keyword);
            AppManager.INSTANCE.startActivityByIndex(33, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_prompt);

        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a bundle. showTitleBar defaults to true when that key is absent.
        this.showTitleBar = extras.getBoolean("showTitleBar", true);

        cityButton = ((LinearLayout) findViewById(R.id.citySelectBtn));
        cityNameView = ((TextView) findViewById(R.id.tvSearchCity));
        searchInput = ((EditText) findViewById(R.id.etSearchContent));
        searchInput.requestFocus();

        resultList = ((ListView) findViewById(R.id.lvSearchList));
        titleBar = ((LinearLayout) findViewById(R.id.llySearchTitleBar));
        // cityArea and cityButton both refer to the same citySelectBtn view.
        cityArea = ((LinearLayout) findViewById(R.id.citySelectBtn));

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        this.footerView = layoutInflater.inflate(R.layout.load_more_footer, null);
        // The footer is added before setAdapter, because older ListView versions only show footers
        // added before the adapter is set.
        resultList.addFooterView(this.footerView);

        loadMoreBar = (LinearLayout) findViewById(R.id.llyLoadMoreBar);
        loadMoreNull = (LinearLayout) findViewById(R.id.llyLoadMoreNull);
        // The footer starts with its load bar hidden and its empty state shown.
        loadMoreBar.setVisibility(View.GONE);
        loadMoreNull.setVisibility(View.VISIBLE);

        // Without the title bar, the city selector is hidden and the bar gets the nav_bg
        // background and a fixed gravity instead.
        if (this.showTitleBar) {
            cityArea.setVisibility(View.VISIBLE);
        } else {
            cityArea.setVisibility(View.GONE);
            titleBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_bg));
            titleBar.setGravity(17);
        }

        this.service = new ApiClient();
        this.searchStore = new DatabaseHelper(this);
        this.ready = true;

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Suggestions are the stored keywords for the user's city at creation time, and the
        // adapter is given this same list.
        this.suggestions = searchStore.getKeywords(AppManager.INSTANCE.getUser().cityID);
        adapter = new SearchPromptAdapter(this, this.suggestions);
        resultList.setAdapter(adapter);

        this.footerView.setOnClickListener(new SearchPromptEmptyClickListener(this));
        searchInput.addTextChangedListener(new SearchPromptTextWatcher(this));
        searchInput.setOnEditorActionListener(editorActionListener);
        resultList.setOnItemClickListener(new SearchPromptItemClickListener(this));
        resultList.setOnScrollListener(new SearchPromptScrollListener(this));
        cityButton.setOnClickListener(new SearchPromptButtonListener(this));
    }

    @Override
    protected void onResume() {
        // Reread on every resume so the label follows the user's current city; focus is requested
        // again after super.onResume().
        cityNameView.setText(AppManager.INSTANCE.getUser().cityName);
        super.onResume();
        searchInput.requestFocus();
    }
}
