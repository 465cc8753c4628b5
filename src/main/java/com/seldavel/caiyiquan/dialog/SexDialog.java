/*
 * Shows a three-row dialog from dialog_sex as soon as it is constructed; callers attach handlers
 * to the two option rows, and the cancel row dismisses unless its handler is replaced.
 */
package com.seldavel.caiyiquan.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.seldavel.caiyiquan.R;

public class SexDialog {

	RelativeLayout paizhaoLayout, xiangcheLayout, cancelLayout;
	AlertDialog ad;
	Context context;

	public SexDialog(Context context) {
		this.context = context;
		ad = new AlertDialog.Builder(context, R.style.alert_dialog).create();
		ad.show();

		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_sex);

		// Each id must exist in dialog_sex, otherwise findViewById returns null and the matching
		// setter throws NullPointerException.
		paizhaoLayout = (RelativeLayout) window.findViewById(R.id.uploalimg_paizhao_layout);
		xiangcheLayout = (RelativeLayout) window.findViewById(R.id.uploalimg_xiangche_layout);
		cancelLayout = (RelativeLayout) window.findViewById(R.id.uploalimg_cancel_layout);
		cancelLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setPaiZhaoButton(View.OnClickListener listener) {
		paizhaoLayout.setOnClickListener(listener);
	}

	public void setXiangCheButton(View.OnClickListener listener) {
		xiangcheLayout.setOnClickListener(listener);
	}

	/**
	 * Replaces the dismiss handler, so the new listener must close the dialog itself if needed.
	 */
	public void setCancelButton(View.OnClickListener listener) {
		cancelLayout.setOnClickListener(listener);
	}

	public void dismiss() {
		ad.dismiss();
	}
}
