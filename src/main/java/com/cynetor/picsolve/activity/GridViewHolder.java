/*
 * Caches one grid row's three image views and progress bars, so getView can skip findViewById
 * lookups when a row is reused.
 */
package com.cynetor.picsolve.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;

final class GridViewHolder {
	
	int position;
	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	ProgressBar firstProgress;
	ProgressBar secondProgress;
	ProgressBar thirdProgress;
	
	GridViewHolder() {
	}

}
