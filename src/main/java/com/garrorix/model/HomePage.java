/*
 * Home-page response: hot recommendations as RecItem entries, page entries as PageEntry, and
 * integer switches for a simplified home page, menu ordering, group buying and the salesperson
 * option.
 */
package com.garrorix.model;

/**
 * 推荐信息
 * 
 */
public final class HomePage extends BaseResponse {

    private static final long serialVersionUID = -6009877783510927266L;

    /** 热门推荐 */
    private RecItem[] hotRecsList;
    
    /** 推荐项 */
    private PageEntry[] pageList;
    
    /** 简化首页 */
    private int simplified;
    
    /**是否有点菜**/
    private int isMenu;
    
    /** 团购 */
    private int isGroup;
    
    /**业务员开关 */
    private int showBiz;

    public final void setHotRecsList(RecItem[] hotRecsList) {
        this.hotRecsList = hotRecsList;
    }

    public final RecItem[] getHotRecsList() {
        return hotRecsList;
    }

    public final void setPageList(PageEntry[] pageList) {
        this.pageList = pageList;
    }

    public final PageEntry[] getPageList() {
        return pageList;
    }

    /**
     * Only isMenu can be read back. simplified, isGroup and showBiz have setters but no getters,
     * so other code cannot read them through this class.
     */
    public final void setSimplified(int simplified) {
        this.simplified = simplified;
    }

    public final void setIsMenu(int isMenu) {
        this.isMenu = isMenu;
    }

    public final int getIsMenu() {
        return isMenu;
    }

    public final void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public final void setShowBiz(int showBiz) {
        this.showBiz = showBiz;
    }

}
