/*
 * Public-field holder; either field may be null until filled.
 */
package com.cynetor.picsolve.model;

import java.util.List;

/**
 * An album with one page of its photos.
 */
public class AlbumDetail {
	public Album album;
	public List<Photo> photos;
}
