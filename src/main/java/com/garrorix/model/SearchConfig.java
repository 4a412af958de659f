package com.garrorix.model;

import java.util.List;

import com.garrorix.json2.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索配置
 */
public final class SearchConfig extends BaseResponse {

    private static final long serialVersionUID = -2179667608509190032L;

    /** 
     * @return 搜索配置，如果获取失败则返回null
     */
    @SuppressWarnings("unchecked")
    public static SearchConfig parse(JSONObject object) {
        if (null == object)
            return null;

        // A non-null reply yields a config object only when parsing succeeds.
        SearchConfig config = new SearchConfig();

        // code, msg and cardID are required. If one is missing, parsing fails and null is returned.
        try {
            config.code = object.getInt("code");
            config.msg = object.getString("msg");
            config.cardID = object.getInt("cardID");
            // showBiz and the four lists are optional; absent ones stay 0 or null. parse never
            // fills the Category arrays.
            if(object.has("showBiz")){
                config.showBiz = object.getInt("showBiz");
            }
            if(object.has("list")){
                config.keyList=JsonMapper.toList(object.getJSONArray("list"), Category.class);
            }
            if(object.has("list2")){
                config.catList=JsonMapper.toList(object.getJSONArray("list2"), Category.class);
            }
            if(object.has("list3")){
                config.areaList=JsonMapper.toList(object.getJSONArray("list3"), Category.class);
            }
            if(object.has("list4")){
                config.findItemList=JsonMapper.toList(object.getJSONArray("list4"), ObjectRef.class);
            }
        } catch (JSONException ignore) {
            return null;
        }

        return config;
    }
    
    /** 卡ID */
    public int    cardID;
    
    /** 业务员开关 */
    public int showBiz;
    
    /** 热门搜索 */
    public Category[] searchKeyList;
    
    /** 热门关键词*/
    public List keyList;
    
    /** 分类 */
    public List catList;
    
    /** 区域 */
    public List areaList;
    
    /** 发现列表 */
    public List findItemList;
    
    /** 行业分类 */
    public Category[] industryList;
    
    /** 区域板块分类 */
    public Category[] zoneList;
}
