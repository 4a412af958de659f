/*
 * Push-message response holding a title and content, a sender given by fromID and fromType, a
 * colour tag, and an attached object described by objID, objType and objData. Every setter assigns
 * its argument directly, so nulls and any int codes pass through.
 */
package com.garrorix.model;

public final class PushMessage extends BaseResponse {

    private int objID;
    private String title;
    private String content;
    private int fromID; //发送方ID
    private int fromType; //发送方类型
    private String color; //色彩标识，若需要

    public final int getObjID() {
        return objID;
    }

    public final void setColor(final String color) {
        this.color = color;
    }

    public final void setFromID(final int fromID) {
        this.fromID = fromID;
    }

    public final int getObjType() {
        return objType;
    }

    public final void setObjData(final String objData) {
        this.objData = objData;
    }

    public final void setFromType(final int fromType) {
        this.fromType = fromType;
    }

    public final String getObjData() {
        return objData;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final void setObjID(final int objID) {
        this.objID = objID;
    }

    public final String getTitle() {
        return title;
    }

    public final void setContent(final String content) {
        this.content = content;
    }

    public final void setObjType(final int objType) {
        this.objType = objType;
    }

    public final String getContent() {
        return content;
    }

    /**
     * These two fields are declared after the accessors but serialize like the rest. Java
     * serialization matches fields by name, so renaming either one breaks compatibility.
     */
    private int objType; //新广播
    private String objData; //新数据

    /**
     * Serialization checks this value, so keep it unchanged while the fields stay compatible.
     */
    private static final long serialVersionUID = -1843429358465269289L;
}
