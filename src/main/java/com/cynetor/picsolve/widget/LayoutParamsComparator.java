/*
 * Sorts pager children with non-decor views first, in ascending position, and decor views after
 * them. Both views must carry PagerLayoutParams, or the cast throws.
 */
package com.cynetor.picsolve.widget;

import android.view.View;

import java.util.Comparator;

final class LayoutParamsComparator implements Comparator {
	@Override
	public final int compare(Object lhs, Object rhs) {
		View lhsView = (View) lhs;
		View rhsView = (View) rhs;
		PagerLayoutParams llp = (PagerLayoutParams) lhsView.getLayoutParams();
		PagerLayoutParams rlp = (PagerLayoutParams) rhsView.getLayoutParams();
		return (llp.isDecor != rlp.isDecor) ? (llp.isDecor ? 1 : -1) : (llp.position - rlp.position);
	}
}
