package com.cynetor.picsolve.activity;

import android.view.View;
import android.widget.Toast;

final class AssetsTestClickListener2 implements View.OnClickListener {
	
	AssetsTestClickListener2(AssetsTestActivity assetstestactivity1) {
        activity = assetstestactivity1;
    }

    public final void onClick(View view) {
        // Shows a short toast; 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(activity, "clicked 2", 0).show();
    }

    final AssetsTestActivity activity;
}
