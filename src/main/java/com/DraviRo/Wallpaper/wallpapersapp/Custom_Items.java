package com.DraviRo.Wallpaper.wallpapersapp;

/**
 * One wallpaper of the grid: the URL of its image.
 */
public class Custom_Items {
    private String url;

    public Custom_Items(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
