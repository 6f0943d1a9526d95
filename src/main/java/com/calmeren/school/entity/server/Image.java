/*
 * Plain holder for the URL of one image.
 */
package com.calmeren.school.entity.server;

/** 图像 */

public class Image {
	public String imgUrl;
}
