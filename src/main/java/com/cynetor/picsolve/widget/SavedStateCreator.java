/*
 * Parcel creator callbacks that rebuild VerticalViewPager saved state from a parcel with the given
 * class loader, and allocate arrays of that type.
 */
package com.cynetor.picsolve.widget;

import android.os.Parcel;

final class SavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks {
	@Override
	public final Object createFromParcel(Parcel in, ClassLoader loader) {
		return new VerticalViewPager.SavedState(in, loader);
	}

	@Override
	public final Object[] newArray(int size) {
		return new VerticalViewPager.SavedState[size];
	}
}
