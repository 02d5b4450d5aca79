/*
 * Holder built once per row in SubgenreItemListFragment.populateList. All fields are set in the
 * constructor and are never reassigned, since only getters follow.
 */
package jp.elletix.genre;

import android.graphics.Bitmap;

/**
 * One spot row, holding its picture URL, its name, its location line and the padded genre icon.
 */
public class SubgenreItem {

    private String pictureUrl;
    private String name;
    private String location;
    /**
     * Each row holds its own bitmap, decoded separately.
     */
    private Bitmap icon;

    public SubgenreItem(String pictureUrl, String name, String location, Bitmap icon) {
        this.pictureUrl = pictureUrl;
        this.name = name;
        this.location = location;
        this.icon = icon;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
