/*
 * Public empty interface with no methods, used only as a type.
 */
package com.cynetor.picsolve.widget;

public interface ViewMarker {
}
