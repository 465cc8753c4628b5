/*
 * Shows a styled alert dialog as soon as it is constructed and exposes its scan, delete, photo and
 * cancel rows so callers can attach click handlers; only the cancel row has a handler of its own,
 * which dismisses.
 */
package com.seldavel.caiyiquan.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.seldavel.caiyiquan.R;

public class EditAvatarDialog {

	RelativeLayout photoLayout, scanLayout, deleteLayout, cancelLayout;
	AlertDialog ad;
	Context context;

	public EditAvatarDialog(Context context) {
		this.context = context;
		ad = new AlertDialog.Builder(context, R.style.alert_dialog).create();
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// default AlertDialog content instead of being overwritten when the dialog is created.
		ad.show();

		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_edit_avatar);

		scanLayout =  (RelativeLayout) window.findViewById(R.id.scan_layout);
		deleteLayout = (RelativeLayout) window.findViewById(R.id.delete_layout);
		photoLayout = (RelativeLayout) window.findViewById(R.id.photo_layout);
		cancelLayout = (RelativeLayout) window.findViewById(R.id.cancel_layout);
		cancelLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setScanButton(View.OnClickListener listener) {
		scanLayout.setOnClickListener(listener);
	}

	public void setDeleteButton(View.OnClickListener listener) {
		deleteLayout.setOnClickListener(listener);
	}

	public void setPhotoButton(View.OnClickListener listener) {
		photoLayout.setOnClickListener(listener);
	}

	/**
	 * Replaces the default dismiss handler; a caller that still wants the dialog closed must call
	 * dismiss itself.
	 */
	public void setCancelButton(View.OnClickListener listener) {
		cancelLayout.setOnClickListener(listener);
	}

	public void dismiss() {
		ad.dismiss();
	}
}
