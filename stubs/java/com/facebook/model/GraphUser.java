// Stand-in for Facebook SDK 3's GraphUser (a sign-in service, not rebuilt): the members the app reads.
package com.facebook.model;

/**
 * Unlike the SDK's GraphUser, this does not extend GraphObject and lacks getters such as getName.
 */
public interface GraphUser {
	String getId();

	String getFirstName();

	String getLastName();

	Object getProperty(String name);
}
