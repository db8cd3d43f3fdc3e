/*
 * LitePal table row holding a single name string, read and written through its getter and setter.
 */
package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 输入法历史记录，一条一行
 */
public class SaveData extends LitePalSupport {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
