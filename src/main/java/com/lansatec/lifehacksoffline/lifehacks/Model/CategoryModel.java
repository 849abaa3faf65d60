package com.lansatec.lifehacksoffline.lifehacks.Model;

/**
 * One child of the "Categories" node: its image URL, name and number of hacks.
 */
public class CategoryModel {

    private String image;
    private String name;
    private String count;

    public CategoryModel(String image, String name, String count) {
        this.image = image;
        this.name = name;
        this.count = count;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
