package com.cynetor.picsolve.fragment;

import android.widget.RelativeLayout;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.utils.DialogUtils;

final class AlbumsErrorListener implements com.a.a.w {

	final AlbumsFragment owner;
	
	AlbumsErrorListener(AlbumsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void a(com.a.a.ac error) {
		// There is no fallback to cached albums here. Every failure ends with the empty view shown
		// and the dialog dismissed.
		if (error instanceof com.a.a.n) {
			owner.showMessage(R.string.api_no_connection);
        } else if (error instanceof com.a.a.ab) {
        	owner.showErrorMessage();
        } else {
            if (error.a != null) {
                switch (error.a.a) {
                    case 403:
                    	// 403 logs the user out.
                    	owner.app.logout(true);
                        break;
                    default:
                    	owner.showMessage(R.string.api_generic_error);
                    	break;
                }
            } else {
            	owner.showMessage(R.string.api_generic_error);
            }
        }
		
		owner.emptyView.setVisibility(RelativeLayout.VISIBLE);
		
        DialogUtils.dismiss(owner.progressDialog);
	}
}
