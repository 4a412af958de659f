/*
 * Serializable user message holding an id, the dialogID it belongs to, two display lines (title,
 * then content), a send time, the sender's id and type, a colour tag, and an attached object
 * described by objID, objType and objData. Every setter assigns its argument directly and every
 * getter returns the stored field, so nulls and any int codes pass through untouched.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class UserMessage implements Serializable 
{
	private int id; //消息ID
    private int dialogID; //对话ID
    private String title; //显示类型后的第一行
    private String content; //显示类型后的第二行
    /**
     * time is kept as a string. Sorting messages by it compares text, which matches chronological
     * order only if the string format does.
     */
    private String time; //發送時間 
    private int fromID; //发送方ID
    private int fromType; //发送方类型
    private String color; //色彩标识，若需要

    public final String getColor() {
        return color;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final void setColor(final String color) {
        this.color = color;
    }

    public final int getId() {
        return id;
    }

    public final void setDialogID(final int dialogID) {
        this.dialogID = dialogID;
    }

    public final void setObjData(final String objData) {
        this.objData = objData;
    }

    public final int getDialogID() {
        return dialogID;
    }

    public final void setFromID(final int fromID) {
        this.fromID = fromID;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final int getFromID() {
        return fromID;
    }

    public final void setContent(final String content) {
        this.content = content;
    }

    public final void setFromType(final int fromType) {
        this.fromType = fromType;
    }

    public final int getFromType() {
        return fromType;
    }

    public final void setTime(final String time) {
        this.time = time;
    }

    public final void setObjID(final int objID) {
        this.objID = objID;
    }

    public final int getObjID() {
        return objID;
    }

    public final void setObjType(final int objType) {
        this.objType = objType;
    }

    public final int getObjType() {
        return objType;
    }

    public final String getObjData() {
        return objData;
    }

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return content;
    }

    public final String getTime() {
        return time;
    }

    /**
     * These fields are declared after the accessors but serialize like the others. Java
     * serialization matches them by name, so renaming them breaks compatibility.
     */
    private int objID;
    private int objType; //新广播
    private String objData; //新数据

    /**
     * Serialization checks this value, so keep it unchanged while the fields stay compatible with
     * stored UserMessage objects.
     */
    private static final long serialVersionUID = 8955291370794729002L;
}
