/*
 * Plain data holder for titled items that can nest: sorts holds child beans and mTextBean links
 * one other bean. Its fields are public, and each constructor overload fills only its own subset
 * of them, leaving the rest at null, 0 or false. Equality and hashing rest on type, sorts, title,
 * content and url only.
 */
package com.mg.aidhzj.network.bean;

import java.util.List;
import java.util.Objects;

public class TextBean {
    public String text;
    public String title;
    public int id;
    public int type;
    public int imgId;
    public String promptId;
    /**
     * Only the (title, id, selected) and five-argument constructors set this; all other paths
     * leave it false.
     */
    public boolean selected = false;//当前是否选中
    public List<CreaterInfo> creaters;
    public String content;
    public String url;
    public List<TextBean> sorts;//子类
    public TextBean mTextBean;

    public TextBean() {

    }

    /**
     * id, text, imgId, promptId, selected, creaters and mTextBean are ignored, so two beans with
     * different ids but the same title, type, content, url and sorts are equal. List equality on
     * sorts recurses into each child's equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextBean textBean = (TextBean) o;
        return type == textBean.type && Objects.equals(sorts, textBean.sorts) && Objects.equals(title, textBean.title) && Objects.equals(content, textBean.content) && Objects.equals(url, textBean.url);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal beans hash alike. Changing any of them
        // while the bean sits in a hash set or map keeps it from being found.
        return Objects.hash(sorts, type, title, content, url);
    }

    public TextBean(String title, String text, int id, int type, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
        this.type = type;
    }

    public TextBean(String title, String text, String promptId, int id, int type, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
        this.type = type;
        this.promptId = promptId;
    }


    /**
     * Sets the same four fields as the (int, String, String, int) overload; only the parameter
     * order tells them apart.
     */
    public TextBean(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }

    public TextBean(String title, String text, int id) {
        this.text = text;
        this.title = title;
        this.id = id;
    }

    public TextBean(int id, String title, String text, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }

    public TextBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    /**
     * The linked bean is stored as given and plays no part in equals or hashCode.
     */
    public TextBean(int id, String title, int imgId, TextBean textBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        mTextBean = textBean;
    }

    public TextBean(String title) {
        this.title = title;
    }

    public TextBean(String title, int id, boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId, boolean selected, TextBean textBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.selected = selected;
        mTextBean = textBean;
    }


}
