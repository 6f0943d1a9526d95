/*
 * Advert with a title and either a link URL or an image resource id, chosen by constructor; it
 * serves as its own AdvertBean.
 */
package com.calmeren.school.entity.bean;

public class Advert implements AdvertBean {
    public String title;
    public int image;
    public String url;


    public Advert(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public Advert(String title, int image) {
        this.title = title;
        this.image = image;
    }

    @Override
    public Advert getAdvert() {
        return this;
    }
}
