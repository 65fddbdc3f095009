/*
 * Interface with no methods, used only as the type of BitmapSaveTask's callback field.
 */
package com.cynetor.picsolve.cache;

public interface SaveCallback
{
}
