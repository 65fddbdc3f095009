package com.cynetor.picsolve;

/**
 * Wrapper class for all resources and IDs.
 */
public final class R {
}
