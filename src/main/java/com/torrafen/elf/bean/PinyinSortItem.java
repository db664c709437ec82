/*
 * Represents an app entry (name, package name, icon, selection flag) that sorts by the first
 * letter of its name. The constructor computes that letter once through getFirstLetter. compareTo
 * casts its argument and defers to compareByPinyin, which puts selected items first and orders
 * each group by that letter. Equality and hashing use the package name only.
 */
package com.torrafen.elf.bean;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class PinyinSortItem implements Comparable {
    private String name;
    private Drawable icon;
    private String packageName;
    private String pinyin;
    private boolean selected;

    @Override
    public int compareTo(Object o) {
        return compareByPinyin((PinyinSortItem) o);
    }

    public PinyinSortItem(@Nullable String name, String pkg, Drawable icon) {
        this.name = name;
        this.packageName = pkg;
        this.icon = icon;
        this.pinyin = getFirstLetter(name);
    }

    // Upper-case first letter of the name, using its pinyin for non-ASCII characters; "Z" when unknown.
    public static String getFirstLetter(String pinyin) {
        String firstLetter = "";
        try {
            if (TextUtils.isEmpty(pinyin)) {
                return "Z";
            }
            // A name of only spaces passes the empty check but trims to an empty array, so
            // nameChar[0] throws and the outer catch returns "Z".
            char[] nameChar = pinyin.trim().toCharArray();
            net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat defaultFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.UPPERCASE);
            defaultFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
            // Characters up to 128 are used as they are, so "apple" gives "A" and "7zip" gives
            // "7".
            if (nameChar[0] > 128) {
                try {
                    firstLetter = firstLetter + net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(nameChar[0], defaultFormat)[0].charAt(0);
                } catch (Exception | StackOverflowError e) {
                    // Falls back to the second character; if it has no pinyin or is missing, the
                    // exception reaches the outer catch, which returns "Z".
                    firstLetter = firstLetter + net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(nameChar[1], defaultFormat)[0].charAt(0);
                }
            } else {
                firstLetter = firstLetter + nameChar[0];
            }
            return firstLetter.toUpperCase();
        } catch (Exception e) {
            return "Z";
        }
    }


    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof PinyinSortItem) {
            PinyinSortItem item = (PinyinSortItem) obj;
            return TextUtils.equals(this.packageName, item.packageName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // packageName must be non-null here; because equals compares package names only, equal
        // items share this hash.
        return packageName.hashCode();
    }

    public int compareByPinyin(PinyinSortItem o) {
        // Selected items sort before unselected ones, so a selected "Z" against an unselected "A"
        // returns -1; within a group, equal letters compare as 0.
        if (selected && o.selected) {
            return pinyin.compareTo(o.pinyin);
        } else if (selected) {
            return -1;
        } else if (o.selected) {
            return 1;
        } else {
            return pinyin.compareTo(o.pinyin);
        }
    }
}
