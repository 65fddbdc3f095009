package com.cynetor.picsolve.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.fragment.AlbumsFragment;

/**
 * Home of a user who has redeemed: a plain menu above the content area, which starts with the
 * albums screen. Back asks for a second press before it leaves.
 */
public class MenuActivity extends FacebookSignInActivity implements View.OnClickListener {

	public ProgressDialog progressDialog;
	private long backPressedAt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		setActionBarTitle(R.string.activity_menu_default_title);
		progressDialog = new ProgressDialog(this);
		findViewById(R.id.menu_albums).setOnClickListener(this);
		findViewById(R.id.menu_profile).setOnClickListener(this);
		findViewById(R.id.menu_add_new_photo).setOnClickListener(this);
		findViewById(R.id.menu_help).setOnClickListener(this);
		findViewById(R.id.menu_what_is_picsolve).setOnClickListener(this);
		findViewById(R.id.menu_redeem).setOnClickListener(new OpenRedeemListener(this));
		if (savedInstanceState == null) {
			replaceFragment(new AlbumsFragment(), R.id.content, "AlbumsFragment");
		}
	}

	public final void showRedeemScreen() {
		startActivity(new Intent(this, RedeemActivity.class));
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.menu_albums) {
			replaceFragment(new AlbumsFragment(), R.id.content, "AlbumsFragment");
		} else if (id == R.id.menu_profile) {
			progressDialog.show();
			apiService.fetchUser(new ProfileLoadListener(this), new ProfileErrorListener(this));
		} else if (id == R.id.menu_add_new_photo) {
			startActivity(new Intent(this, CameraActivity.class).putExtra("albumId", sessionData.pendingAlbumId.longValue()));
		} else if (id == R.id.menu_help) {
			startActivity(new Intent(this, HelpActivity.class).putExtra("layout", "options"));
		} else if (id == R.id.menu_what_is_picsolve) {
			startActivity(new Intent(this, IntroActivity.class));
		}
	}

	@Override
	public void onBackPressed() {
		if (System.currentTimeMillis() - backPressedAt < 2000) {
			super.onBackPressed();
		} else {
			backPressedAt = System.currentTimeMillis();
			showShortToast(R.string.activity_menu_back_pressed_message);
		}
	}
}
