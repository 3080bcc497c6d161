package com.garvavan.woodpersons.common.indexlib;

/**
 * An entry of an indexed list (the A–Z bar and the sticky group titles). Subclasses name the text
 * to index in {@link #getTarget()}; IndexBar's data helper turns it into pinyin and fills the
 * index tag (its first letter, or "#"). An entry that brings its own tag, such as a header group,
 * returns false from {@link #isNeedToPinyin()} and sets the tag itself.
 * The index fields are transient: they are worked out again on the device and never stored or
 * sent.
 */
public abstract class BaseIndexPinyinBean {
    /**
     * 索引条上的标签（A-Z、# 或自定义的标签）
     */
    private transient String baseIndexTag;
    /**
     * getTarget() 的拼音（大写），用于排序
     */
    private transient String baseIndexPinyin;

    /**
     * 需要转成拼音、参与索引的文字
     */
    public abstract String getTarget();

    /**
     * 是否需要由 getTarget() 转拼音得到标签
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    /**
     * 是否显示悬停的分组标题
     */
    public boolean isShowSuspension() {
        return true;
    }

    /**
     * 分组标题的文字，默认即索引标签
     */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }
}
