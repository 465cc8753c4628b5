/*
 * Pops up a publish menu as soon as it is constructed; each option either opens a publishing
 * activity or, for recording video, calls back into the caller through OnRecordVideoListener, and
 * then closes the dialog. The video row only toggles a sub-panel that holds the record and
 * short-video-link options. Tapping the background or the cancel image closes the dialog without
 * taking any action. Callers should set the record listener before the user taps record, because
 * the click reads the field at that moment.
 */
package com.seldavel.caiyiquan.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldavel.caiyiquan.R;
import com.seldavel.caiyiquan.activity.PublicTextPicActivity;
import com.seldavel.caiyiquan.activity.PublicZhaoPinActivity;
import com.seldavel.caiyiquan.activity.PublishActivityActivity;
import com.seldavel.caiyiquan.activity.RecordVoiceActivity;

public class PublishDialog {
	private Context context;
	ImageView imgCancel;
	LinearLayout layoutText, layoutPic, laoutVedio, layoutNose, layoutSound;
	RelativeLayout parentLayout;
	AlertDialog ad;
	LinearLayout publishVedioLayout;
	LinearLayout layoutZhaoPin, layoutYinPin;
	TextView tvShorVideoLink, tvRecordVedio;

	/**
	 * Null until setOnRecordVideoListener is called; until then a record tap only dismisses.
	 */
	OnRecordVideoListener onRecordVideoListener;

	public PublishDialog(Context context) {
		this.context = context;
		ad = new AlertDialog.Builder(context, R.style.alert_dialog).create();
		// Shown first so the window content set next is not replaced when the dialog is created.
		ad.show();

		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_publish);

		laoutVedio = (LinearLayout) window.findViewById(R.id.laoutVedio);
		parentLayout = (RelativeLayout) window.findViewById(R.id.parentLayout);
		// Tapping the root layout dismisses, unless a child view with its own click listener
		// consumes the tap.
		parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layoutText = (LinearLayout) window.findViewById(R.id.layoutText);
		layoutPic = (LinearLayout) window.findViewById(R.id.layoutPic);
		layoutNose = (LinearLayout) window.findViewById(R.id.layoutNose);
		layoutSound = (LinearLayout) window.findViewById(R.id.layoutSound);
		publishVedioLayout = (LinearLayout) window.findViewById(R.id.publishVedioLayout);
		layoutZhaoPin = (LinearLayout) window.findViewById(R.id.layoutZhaoPin);
		layoutYinPin = (LinearLayout) window.findViewById(R.id.layoutYinPin);
		tvRecordVedio = (TextView) window.findViewById(R.id.tvRecordVedio);
		tvShorVideoLink = (TextView) window.findViewById(R.id.tvShorVideoLink);
		imgCancel = (ImageView) window.findViewById(R.id.layoutCancel);
		imgCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		laoutVedio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the sub-panel between GONE and VISIBLE; an INVISIBLE panel counts as not
				// GONE and is set to GONE.
				if (publishVedioLayout.getVisibility() == View.GONE) {
					publishVedioLayout.setVisibility(View.VISIBLE);
				} else {
					publishVedioLayout.setVisibility(View.GONE);
				}
			}
		});

		layoutText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PublicTextPicActivity.class);
				// The text row sends type "0", the picture row "1" and the video-link option "3",
				// all to the same activity, so these three entries differ only in this string
				// extra.
				intent.putExtra("type", "0");
				context.startActivity(intent);
				dismiss();
			}
		});

		layoutPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PublicTextPicActivity.class);
				intent.putExtra("type", "1");
				context.startActivity(intent);
				dismiss();
			}
		});

		tvRecordVedio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recording is handed to the caller; the dialog dismisses whether or not a
				// listener is set.
				if (onRecordVideoListener != null) {
					onRecordVideoListener.recode(v);
				}
				dismiss();
			}
		});
		tvShorVideoLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PublicTextPicActivity.class);
				intent.putExtra("type", "3");
				context.startActivity(intent);
				dismiss();
			}
		});

		// Unlike the other entries, this row and the sound row send no type extra.
		layoutNose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, PublishActivityActivity.class);
				context.startActivity(intent);
				dismiss();
			}
		});

		layoutSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RecordVoiceActivity.class);
				context.startActivity(intent);
				dismiss();
			}
		});

		layoutZhaoPin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PublicZhaoPinActivity.class);
				// This row and the one below open the same activity and differ only by that
				// activity's type constants.
				intent.putExtra("type", PublicZhaoPinActivity.TYPE_ZHAOPIN);
				context.startActivity(intent);
				dismiss();
			}
		});

		layoutYinPin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PublicZhaoPinActivity.class);
				intent.putExtra("type", PublicZhaoPinActivity.TYPE_YINGPIN);
				context.startActivity(intent);
				dismiss();
			}
		});
	}

	public void dismiss() {
		ad.dismiss();
	}

	public void setOnRecordVideoListener(OnRecordVideoListener onRecordVideoListener) {
		this.onRecordVideoListener = onRecordVideoListener;
	}

	/**
	 * Callback for the record-video option, receiving the tapped view.
	 */
	public interface OnRecordVideoListener {
		public void recode(View view);
	}
}
