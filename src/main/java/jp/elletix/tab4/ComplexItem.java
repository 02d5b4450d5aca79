/*
 * Plain value holder whose strings are set once in the constructor, so the unit must already be
 * part of complexText.
 */
package jp.elletix.tab4;

/**
 * One row of the complex list: the feature's name and its count text with the unit.
 */
public class ComplexItem {

    private String itemText;
    private String complexText;

    public ComplexItem(String itemText, String complexText) {
        this.itemText = itemText;
        this.complexText = complexText;
    }

    public String getItemText() {
        return itemText;
    }

    public String getComplexText() {
        return complexText;
    }
}
