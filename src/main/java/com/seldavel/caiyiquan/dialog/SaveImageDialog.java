/*
 * Shows a two-row dialog on construction: a save row whose click behavior the caller supplies, and
 * a cancel row that dismisses unless its handler is replaced.
 */
package com.seldavel.caiyiquan.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.seldavel.caiyiquan.R;

public class SaveImageDialog {

	RelativeLayout saveLayout, cancelLayout;
	AlertDialog ad;
	Context context;

	public SaveImageDialog(Context context) {
		this.context = context;
		ad = new AlertDialog.Builder(context, R.style.alert_dialog).create();
		// Shown before setContentView so the custom layout is not replaced when the dialog creates
		// its content.
		ad.show();

		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_save_img);

		saveLayout = (RelativeLayout) window.findViewById(R.id.save_img_layout);
		cancelLayout = (RelativeLayout) window.findViewById(R.id.uploalimg_cancel_layout);
		cancelLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setSaveImgButton(View.OnClickListener listener) {
		saveLayout.setOnClickListener(listener);
	}

	/**
	 * Overrides the dismiss listener set in the constructor.
	 */
	public void setCancelButton(View.OnClickListener listener) {
		cancelLayout.setOnClickListener(listener);
	}

	public void dismiss() {
		ad.dismiss();
	}
}
