/*
 * Menu response whose static parseMenu reads code, msg and an optional orderID, maps a category
 * list from "list" and a dish list from "list3", and fills the first category's firstMenuList
 * through CategoryGroup2.parseCategories.
 */
package com.garrorix.model;

import java.util.List;

import com.garrorix.json2.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

public final class MenuResponse extends BaseResponse
{
  private static final long serialVersionUID = -1357075018330699860L;
  public List<CategoryGroup2> catList;
  public List<Item> dishList;
  public int orderID;

  /**
   * Returns null for null input. If code or msg is missing, the method throws at once and leaves a
   * response with no lists. The "list" array is read twice, once for mapping and again for element
   * 0, so list2 is looked up in the raw JSON. If reading element 0 or its list2 throws, the catch
   * ends the method and list3 is never read.
   */
  public static MenuResponse parseMenu(JSONObject json)
  {
    MenuResponse response = null;
    if (json != null)
    {
      response = new MenuResponse();
      try
      {
        response.code = json.getInt("code");
        response.msg = json.getString("msg");
        if (json.has("orderID"))
          response.orderID = json.getInt("orderID");
        JSONObject firstCategory;
        if (json.has("list"))
        {
          response.catList = JsonMapper.toList(json.getJSONArray("list"), CategoryGroup2.class);
          if ((response.catList != null) && (response.catList.size() > 0))
          {
            // Only the first category gets firstMenuList, taken from its list2 array when present;
            // a missing list2 leaves firstMenuList unset and list3 is still read.
            firstCategory = json.getJSONArray("list").getJSONObject(0);
            if (firstCategory.has("list2"))
              ((CategoryGroup2)response.catList.get(0)).firstMenuList = CategoryGroup2.parseCategories(firstCategory.getJSONArray("list2"));
          }
        }
        if (json.has("list3"))
          response.dishList = JsonMapper.toList(json.getJSONArray("list3"), Item.class);
      }
      catch (JSONException e)
      {
        // the partly filled response is returned
      }
    }
    return response;
  }
}
