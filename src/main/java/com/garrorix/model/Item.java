/*
 * Serializable entry with public fields and a recursive nestedlist of child Items. Its static
 * parseResult builds an OrderPageResult from a JSON response, mapping each element of "list" to an
 * Item with one level of nested list.
 */
package com.garrorix.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.garrorix.json2.JsonMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item
  implements Serializable
{
  private static final long serialVersionUID = -3031933253094281694L;
  public int catID;
  public String catName;
  public int code;
  public int id;
  public int imgH;
  public String imgUrl;
  public String imgUrl1;
  public int imgW;
  public int isRec;
  public String msg;
  public int myIndex;
  public String name;
  public List<Item> nestedlist;
  public int noteType;
  public int orderN;
  public int pid;
  public String pname;
  public String price;
  public int tip;
  public String tips;
  public int type;
  public String unit;

  /**
   * Returns null only for null input. code and msg are required: if either is missing, the
   * JSONException leaves a result holding only the fields set before it. total and orderID are
   * read only when present. Each element is re-parsed from its string form before mapping.
   * result.list is assigned after the loop, so a failure partway through the array leaves it
   * unset, while an empty array gives an empty list.
   */
  public static OrderPageResult parseResult(JSONObject json)
  {
    OrderPageResult result = null;
    if (json != null)
    {
      result = new OrderPageResult();
      try
      {
        result.code = json.getInt("code");
        result.msg = json.getString("msg");
        if (json.has("total"))
          result.total = json.getInt("total");
        if (json.has("orderID"))
          result.orderID = json.getInt("orderID");
        if (json.has("list"))
        {
          JSONArray jsonArray = json.getJSONArray("list");
          ArrayList items = new ArrayList();
          int i = jsonArray.length();
          if (i != 0)
          {
            for (int j = 0; j < i; j++)
            {
              JSONObject itemJson = new JSONObject(jsonArray.get(j).toString());
              Item item = (Item)JsonMapper.toObject(itemJson, Item.class);
              if (itemJson.has("list"))
                item.nestedlist = JsonMapper.toList(itemJson.getJSONArray("list"), Item.class);
              items.add(item);
            }
          }
          result.list = items;
        }
      }
      catch (JSONException e)
      {
        // the partly filled result is returned
      }
    }
    return result;
  }
}
