/*
 * Task response holding a title, an intro, a completion state, the coin reward count uses, and two
 * raw ArrayLists. Each list setter keeps the exact reference it is given, so passing one ArrayList
 * to both setList and setList2 makes list and list2 the same object.
 */
package com.garrorix.model;

import java.util.ArrayList;

public final class TaskInfo extends BaseResponse 
{
	public TaskInfo(){
    }
	private String name; //标题
	private String intro; //介绍
	private int state; //任务完成状态
	private int uses; //任务奖励的钱币数量
	private ArrayList list;
	private ArrayList list2;
	
	public final String getName() {
		return name;
    }
	public final void setName(final String name) {
		this.name = name;
    }
	
	public final String getIntro(){
		return intro;
	}
	public final void setIntro(final String intro){
		this.intro = intro;
	}
	public final int getState(){
		return state;
	}
	public final void setState(final int state){
		this.state = state;
	}
	public final void setList(final ArrayList list) {
	    this.list = list;
	}
	public final ArrayList getList() {
	     return list;
	}
	public final int getUses(){
		return uses;
	}
	public final void setUses(final int uses){
		this.uses = uses;
	}
	
	public final ArrayList getList2() {
	     return list2;
	}
	/**
	 * The parameter is named list, but this method writes list2; setList is the setter for the
	 * first list.
	 */
	public final void setList2(final ArrayList list) {
	    this.list2 = list;
	}
    private static final long serialVersionUID = 7222696414256836301L;
}
