package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.api.ApiClient;
import com.garrorix.model.Area;
import com.garrorix.model.Category;
import com.garrorix.model.Category2;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.Level1CatAdapter;
import com.garrorix.quanzhou.adapter.Level2CatAdapter;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Two-level picker: industries (mode 1) or zones (mode 2) on the left, the children of the chosen
 * one on the right. Row 0 on the right stands for the whole left item; a right row opens screen 35.
 */
public class Search2LevelActivity extends ExActivity {

	/**
	 * Left item id to icon: the industry pairs of SearchActivity. Zones get 0, which shows no icon.
	 */
	public static Map<Integer, Integer> levelIconMap = new HashMap<Integer, Integer>();

	static {
		for (int i = 0; i < SearchActivity.catIds.length; i++) {
			levelIconMap.put(SearchActivity.catIds[i], SearchActivity.catIcons[i]);
		}
	}

	Level1CatAdapter level1Adapter;
	Level2CatAdapter level2Adapter;
	List<Category> level1Items = new ArrayList<Category>();
	List<Category> level2Items = new ArrayList<Category>();
	int mode;
	ApiClient apiClient;
	private Map<Integer, List<Category>> children = new HashMap<Integer, List<Category>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_2level);
		Bundle extras = getIntent().getExtras();
		mode = extras.getInt("mode");
		((TextView) findViewById(R.id.tvTitle)).setText(extras.getString("titleStr"));
		apiClient = new ApiClient();

		level1Adapter = new Level1CatAdapter(this, level1Items);
		ListView level1List = (ListView) findViewById(R.id.lvLevel1);
		level1List.setAdapter(level1Adapter);
		level1List.setOnItemClickListener(new Search2LevelItemClickListener(this));

		level2Adapter = new Level2CatAdapter(this, level2Items);
		ListView level2List = (ListView) findViewById(R.id.lvLevel2);
		level2List.setAdapter(level2Adapter);
		level2List.setOnItemClickListener(new Search2LevelSecondClickListener(this));

		new Search2LevelLoadTask(this, (byte) 0).execute();
	}

	/**
	 * Takes the children of every left item from the cached trees (S.0.1 categories, S.0.3 areas),
	 * in the trees' order, which screen 35 preselects by.
	 */
	void loadCategories() {
		children.clear();
		if (1 == mode && AppManager.INSTANCE.getCategoryList() != null) {
			for (Category2 parent : AppManager.INSTANCE.getCategoryList()) {
				List<Category> list = new ArrayList<Category>();
				for (Category2 child : parent.getCategoryList()) {
					list.add(newItem(child.getId(), child.getName()));
				}
				children.put(parent.getId(), list);
			}
		} else if (2 == mode && AppManager.INSTANCE.getAreaList() != null) {
			for (Area parent : AppManager.INSTANCE.getAreaList()) {
				List<Category> list = new ArrayList<Category>();
				for (Area child : parent.getAreaList()) {
					list.add(newItem(child.id, child.name));
				}
				children.put(parent.id, list);
			}
		}
		for (Category item : level1Items) {
			if (levelIconMap.get(item.id) == null) {
				levelIconMap.put(item.id, 0);
			}
		}
	}

	/**
	 * Shows the left item with this id as row 0, then its children.
	 */
	void loadLevel2(int id) {
		level2Items.clear();
		for (Category item : level1Items) {
			if (item.id == id) {
				level2Items.add(item);
			}
		}
		if (children.get(id) != null) {
			level2Items.addAll(children.get(id));
		}
		level2Adapter.notifyDataSetChanged();
	}

	private static Category newItem(int id, String name) {
		Category item = new Category();
		item.id = id;
		item.name = name;
		return item;
	}
}
