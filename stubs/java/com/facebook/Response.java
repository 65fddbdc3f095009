// Stand-in for Facebook SDK 3's Response (a sign-in service, not rebuilt): the stand-in's answers carry no error.
package com.facebook;

/**
 * Empty here, unlike the SDK's Response, which carries the result and any error.
 */
public class Response {
}
