package com.lansatec.lifehacksoffline.lifehacks.Model;

/**
 * One child of the "Images" node: the URL of its image.
 */
public class ImagesModel {

    private String image;

    public ImagesModel(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
