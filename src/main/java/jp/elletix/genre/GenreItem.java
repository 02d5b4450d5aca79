/*
 * Holds one genre row's key, icon resource id and label; only the icon and label have getters,
 * which GenreAdapter reads.
 */
package jp.elletix.genre;

public class GenreItem {

    private int iconResId;
    private String label;
    private String key;

    public GenreItem(String key, int iconResId, String label) {
    	this.key = key;
        this.iconResId = iconResId;
        this.label = label;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getLabel() {
        return label;
    }

}
