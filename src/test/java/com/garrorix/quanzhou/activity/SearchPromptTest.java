/*
 * Robolectric tests of the search prompt opened from Find. They check what its list adapter shows
 * for an empty field and while typing, and how the search key and a tapped row open
 * SearchResultActivity. They also check which keywords DatabaseHelper holds for each city
 * afterwards. shown reads each adapter item as a Category, for saved keywords and suggestions
 * alike.
 */
package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.garrorix.model.Category;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.store.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search prompt (10): the city's saved keywords, suggestions while typing, a search that saves its keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchPromptTest {

	/**
	 * Opens the prompt through Find's search button, as a user would.
	 */
	static SearchPromptActivity openPrompt(Host host) {
		SearchFindTest.openFind(host).findViewById(R.id.searchBtn).performClick();
		return host.runUntilShown(SearchPromptActivity.class);
	}

	/**
	 * Gives the names in adapter order, as the list shows them.
	 */
	static List<String> shown(SearchPromptActivity prompt) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < prompt.adapter.getCount(); i++) {
			names.add(((Category) prompt.adapter.getItem(i)).name);
		}
		return names;
	}

	/** Typing suggests merchants; the search key saves the keyword, which the emptied field then lists. */
	@Test
	public void typedKeywordIsSuggestedSearchedAndSaved() throws Exception {
		Host host = new Host();
		SearchPromptActivity prompt = openPrompt(host);
		// A fresh Host has no saved keywords, so the empty field lists nothing.
		assertEquals(0, prompt.adapter.getCount());
		prompt.searchInput.setText("火锅");
		// Suggestions arrive asynchronously, so the test waits for both of them.
		host.runUntil(() -> prompt.adapter.getCount() == 2);
		assertEquals(Arrays.asList("东海火锅城", "东海火锅城(浦西店)"), shown(prompt));
		prompt.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		SearchResultActivity r = host.runUntilShown(SearchResultActivity.class);
		assertEquals("火锅", r.keyword);
		SearchFindTest.back(host);
		// Clearing the field switches back to the saved keywords, which now include the one just
		// searched.
		prompt.searchInput.setText("");
		assertEquals(Arrays.asList("火锅"), shown(prompt));
		shadowOf((ListView) prompt.findViewById(R.id.lvSearchList)).performItemClick(0);
		assertEquals("火锅", host.runUntilShown(SearchResultActivity.class).keyword);
		SearchFindTest.back(host);
		prompt.searchInput.setText("西");
		// tapped while the history still shows, before the suggestions come
		shadowOf((ListView) prompt.findViewById(R.id.lvSearchList)).performItemClick(0);
		// The tap lands on the history row, so the search uses the saved keyword rather than the
		// typed text.
		assertEquals("火锅", host.runUntilShown(SearchResultActivity.class).keyword);
	}

	/** A tapped suggestion is saved for the city and searched. */
	@Test
	public void tappedSuggestionIsSavedAndSearched() throws Exception {
		Host host = new Host();
		SearchPromptActivity prompt = openPrompt(host);
		prompt.searchInput.setText("西街");
		host.runUntil(() -> prompt.adapter.getCount() == 1);
		shadowOf((ListView) prompt.findViewById(R.id.lvSearchList)).performItemClick(0);
		SearchResultActivity r = host.runUntilShown(SearchResultActivity.class);
		assertEquals("西街小吃", r.keyword);
		// currentPage > 0 means the first results page has arrived.
		host.runUntil(() -> r.currentPage > 0);
		assertEquals(Arrays.asList(1002), SearchListsTest.ids(r.results));
		// The suggestion is saved with both its name and merchant id (1002) under city 350500;
		// city 350582 stays empty, so saved keywords are kept per city.
		List<?> saved = new DatabaseHelper(prompt).getKeywords(350500);
		assertEquals("西街小吃", ((Category) saved.get(0)).name);
		assertEquals(1002, ((Category) saved.get(0)).id);
		assertEquals(0, new DatabaseHelper(prompt).getKeywords(350582).size());
	}

	/** An empty field asks for a keyword: nothing is saved or opened. */
	@Test
	public void emptySearchAsksForAKeyword() throws Exception {
		Host host = new Host();
		SearchPromptActivity prompt = openPrompt(host);
		prompt.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A single step is enough for the toast to be posted.
		host.step();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		// The prompt is still on top, so no result screen was opened.
		assertSame(prompt, host.top());
		assertEquals(0, new DatabaseHelper(prompt).getKeywords(350500).size());
	}
}
