/*
 * Public-field data holder; albumId is a boxed Long that may be null, which AppState.removeAlbum
 * guards against.
 */
package com.cynetor.picsolve.model;

/**
 * One album (park) of the user, with the images of its park assets for the device density.
 */
public class Album {
	public Long albumId;
	public String albumName;
	public int mediaCount;
	public String backgroundUrl;
	public String largeBadgeUrl;
	public String feedHeaderUrl;
	public String smallBadgeUrl;
}
