package com.torvizo.media;

/**
 * One home-screen tile from vsitem.json: the program's name and the asset path of its icon.
 */
public class GroupItem {
    private String name;
    private String iconPath;

    public GroupItem(String name, String iconPath) {
        this.name = name;
        this.iconPath = iconPath;
    }

    public String getName() {
        return this.name;
    }

    public String getIconPath() {
        return this.iconPath;
    }
}
