/*
 * Plain value holder set once in the constructor; countText must already carry its unit, since
 * nothing here formats it.
 */
package jp.elletix.tab4;

/**
 * One row of the route list: the route's name and its required time with the unit.
 */
public class RouteItem {

    private String name;
    private String countText;

    public RouteItem(String name, String countText) {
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
