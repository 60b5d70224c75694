package com.it.wallpaper.dto;

/**
 * One wallpaper as the web service lists it. Gson reads and writes it by its field name.
 */
public class UrlDTO {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
