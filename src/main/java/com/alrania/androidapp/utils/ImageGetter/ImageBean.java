package com.alrania.androidapp.utils.ImageGetter;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON inside an "<img>...<img>" marker of question text, for example {"img":"/up/1.png"}.
 */
public class ImageBean {

    @SerializedName(value = "img", alternate = {"Img"})
    private String img;

    public String getImg() {
        return img;
    }
}
