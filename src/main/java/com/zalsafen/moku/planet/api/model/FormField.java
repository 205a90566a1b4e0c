/*
 * A name and value pair from a filled-in form; createSubmitRequest adds each pair as a multipart
 * part named by name, with value as its text.
 */
package com.zalsafen.moku.planet.api.model;

/**
 * 表单中用户填写的一项
 */
public class FormField {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
