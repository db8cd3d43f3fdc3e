/*
 * Plain data record for one template: its category, id, VIP flag, size, image reference, required
 * model count and added text, with a getter and setter for each field.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

/**
 * 模板信息
 */
public class TemplateBean implements Serializable {

    /**
     * Serializable is enough for the whole record because every field is a primitive or a String,
     * so a template can be passed as a serializable extra.
     */
    public String classes;//分类
    public String nameId;//模板id
    public String vip;//是否需要vip
    /**
     * Width and height are plain ints with no unit or range enforced here.
     */
    public int height;//模板高度
    public int width;//模板宽度
    public int src;//模板图片
    public int peopleNum;//模板需要的模特数量
    public String content;//模板中添加的文字

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
