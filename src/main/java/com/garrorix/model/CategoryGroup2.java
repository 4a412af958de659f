/*
 * Serializable category group, plus a static parser that turns a JSON array into a list of Item
 * objects, each carrying any nested "list" array as its nestedlist.
 */
package com.garrorix.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.garrorix.json2.JsonMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryGroup2
  implements Serializable
{
  private static final long serialVersionUID = 6836738525758318395L;
  public int catID;
  public String catName;
  public int curRow;
  /**
   * Only MenuResponse.parseMenu sets this, and only for the first category, from its list2 array.
   */
  public List<Item> firstMenuList;
  public int myHight;

  /**
   * Returns null for a null or empty array, otherwise a new list. Elements that JsonMapper maps to
   * null are skipped, so the result can be shorter than the input. A JSONException ends the loop
   * and returns the items gathered so far; for example, a failure at index 2 of 5 yields at most
   * two items.
   */
  public static List parseCategories(JSONArray array)
  {
    int i = (array != null) ? array.length() : 0;
    List result = null;
    if ((array != null) && (i > 0))
    {
      ArrayList items = new ArrayList();
      result = items;
      try
      {
        for (int j = 0; j < i; j++)
        {
          JSONObject itemJson = array.getJSONObject(j);
          Item item = (Item)JsonMapper.toObject(itemJson, Item.class);
          if (item != null)
          {
            if (itemJson.has("list"))
              item.nestedlist = JsonMapper.toList(itemJson.getJSONArray("list"), Item.class);
            items.add(item);
          }
        }
      }
      catch (JSONException e)
      {
        // the items parsed so far are returned
      }
    }
    return result;
  }
}
