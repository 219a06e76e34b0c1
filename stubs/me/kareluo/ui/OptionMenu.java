// Stand-in for the PopMenu library (not served): one entry of an option menu.
package me.kareluo.ui;

public class OptionMenu {
    private final String title;

    public OptionMenu(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
