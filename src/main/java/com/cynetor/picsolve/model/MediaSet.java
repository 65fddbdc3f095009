/*
 * Public-field holder; AppState.hasSelection treats a set as chosen only when its string
 * mediaSetId is non-null.
 */
package com.cynetor.picsolve.model;

import java.util.Date;
import java.util.List;

/**
 * The photos of one redemption code (mediaSetId) in one park.
 */
public class MediaSet {
	public String mediaSetId;
	public int mediaCount;
	public long parkId;
	public String parkName;
	public Date associationDate;
	public String feedHeaderUrl;
	public String smallBadgeUrl;
	public List<Photo> photos;
}
