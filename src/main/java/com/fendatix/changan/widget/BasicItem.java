/*
 * Mutable data holder for one list row. It holds a main and a secondary drawable id, a color, a
 * title, a subtitle, a subvalue, a tag string and a clickable flag. The overloaded constructors
 * each fill a different subset of these fields. Every field also has a getter and a setter, so a
 * row can be changed after it is built.
 */
package com.fendatix.changan.widget;

/**
 * @PackageName:com.fendatix.changan.widget
 * @Description: 作为ListView的Adapter的元素组件，该组件仅考虑该工程的业务，而不是泛用型Item
 */

public class BasicItem {

    /**
     * Keeps -1 whenever a constructor without a leading int argument is used.
     */
    private int mDrawable = -1;
    /**
     * No constructor sets this, so only setColor moves it off -1.
     */
    private int mColor = -1;
    /**
     * Only the seven-argument constructor and setSubDrawable move this off -1.
     */
    private int mSubDrawable = -1;
    private String mTitle;
    private String mSubtitle;
    private String mSubvalue;
    /**
     * Every constructor sets the tag except the three-argument one that takes a boolean, which
     * leaves it null.
     */
    private String mTag;
    /**
     * Stays true unless a constructor that takes a boolean, or setClickable, changes it.
     */
    private boolean mClickable = true;

    public BasicItem(int _drawable, String _title, String _tag) {
        mDrawable = _drawable;
        mTitle = _title;
        mTag = _tag;
    }

    public BasicItem(int _drawable, String _title, String _subtitle, String _tag) {
        mDrawable = _drawable;
        mTitle = _title;
        mSubtitle = _subtitle;
        mTag = _tag;
    }

    public BasicItem(int _drawable, String _title, String _subtitle, String _mSubvalue,
                     int _subDrawable, boolean _clickable, String _tag) {
        mDrawable = _drawable;
        mTitle = _title;
        mSubtitle = _subtitle;
        mSubvalue = _mSubvalue;
        mSubDrawable = _subDrawable;
        mClickable = _clickable;
        mTag = _tag;
    }

    /**
     * Matches the seven-argument form but leaves mSubDrawable at -1.
     */
    public BasicItem(int _drawable, String _title, String _subtitle, String _mSubvalue,
                     boolean _clickable, String _tag) {
        mDrawable = _drawable;
        mTitle = _title;
        mSubtitle = _subtitle;
        mSubvalue = _mSubvalue;
        mClickable = _clickable;
        mTag = _tag;
    }

    /**
     * Sets only the title and tag; every other field keeps its default.
     */
    public BasicItem(String _title, String _tag) {
        mTitle = _title;
        mTag = _tag;
    }


    public BasicItem(String _title, String _mSubvalue, String _tag) {
        mTitle = _title;
        mSubvalue = _mSubvalue;
        mTag = _tag;
    }

    /**
     * This constructor takes the subvalue before the subtitle, the reverse of the drawable
     * constructors. Passing them in the drawable-constructor order therefore swaps the two texts
     * without any error.
     */
    public BasicItem(String _title, String _mSubvalue, String _mSubtitle, String _tag) {
        mTitle = _title;
        mSubvalue = _mSubvalue;
        mSubtitle = _mSubtitle;
        mTag = _tag;
    }

    /**
     * The only constructor that leaves mTag null.
     */
    public BasicItem(String _title, String _mSubvalue, boolean _clickable) {
        mTitle = _title;
        mSubvalue = _mSubvalue;
        mClickable = _clickable;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public void setDrawable(int drawable) {
        this.mDrawable = drawable;
    }

    public int getSubDrawable() {
        return mSubDrawable;
    }

    public void setSubDrawable(int drawable) {
        this.mSubDrawable = drawable;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public void setSubtitle(String summary) {
        this.mSubtitle = summary;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int mColor) {
        this.mColor = mColor;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public String getSubvalue() {
        return mSubvalue;
    }

    public void setSubvalue(String mSubvalue) {
        this.mSubvalue = mSubvalue;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }
}
