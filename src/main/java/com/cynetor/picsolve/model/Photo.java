/*
 * Public-field holder for one photo's id, URLs at several sizes, watermark URLs, dates and share
 * data.
 */
package com.cynetor.picsolve.model;

import java.util.Date;

/**
 * One photo of an album or media set; rotation is the locally stored rotation in degrees.
 */
public class Photo {
	public long imageId;
	public String orientation;
	public String thumbnailUrl;
	public String mediumUrl;
	public String fullsizeUrl;
	public Date dateTaken;
	public Date dateClaimed;
	public String publicShareUrl;
	public String rideName;
	public String shareName;
	/**
	 * A plain int that defaults to 0, meaning no rotation until a value is stored.
	 */
	public int rotation;
	public String watermarkThumbUrl;
	public String watermarkPreviewUrl;
}
