package com.cynetor.picsolve.activity;

/**
 * One grid row: up to three photos, a slot with an empty medium URL stays empty.
 */
final class FeedItem {
	long firstPhotoId, secondPhotoId, thirdPhotoId;
	String firstMediumUrl, secondMediumUrl, thirdMediumUrl;
	String firstThumbnailUrl, secondThumbnailUrl, thirdThumbnailUrl;
	String firstShareUrl, secondShareUrl, thirdShareUrl;
	String firstRideShareName, secondRideShareName, thirdRideShareName;
	int firstRotation, secondRotation, thirdRotation;
}
