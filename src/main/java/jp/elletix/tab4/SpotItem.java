/*
 * Holds a spot list row's name and count text exactly as the constructor got them; nothing in the
 * class changes them afterwards.
 */
package jp.elletix.tab4;

/**
 * One row of the spot list: the feature's name and its count text with the unit.
 */
public class SpotItem {

    private String name;
    private String countText;

    public SpotItem(String name, String countText) {
        this.name = name;
        this.countText = countText;
    }

    public String getName() {
        return name;
    }

    public String getCountText() {
        return countText;
    }
}
