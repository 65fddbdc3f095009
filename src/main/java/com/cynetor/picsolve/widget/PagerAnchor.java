/*
 * Empty interface declaring no methods; it serves only as a type.
 */
package com.cynetor.picsolve.widget;

interface PagerAnchor {
}
