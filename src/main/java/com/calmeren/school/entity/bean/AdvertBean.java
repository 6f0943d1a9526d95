/*
 * Lets a type be handled as an Advert through one getter.
 */
package com.calmeren.school.entity.bean;

public interface AdvertBean {
    Advert getAdvert();
}
