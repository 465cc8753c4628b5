/*
 * Shows a version-update dialog and, once the user confirms, downloads the APK from apkUrl on a
 * background thread into the app's file cache, then opens the system installer. The download loop
 * stores progress in a field and signals a Handler, which moves the dialog's progress bar. On
 * DOWN_OVER the Handler dismisses the dialog and calls installApk. Cancelling sets interceptFlag,
 * which the loop checks after each chunk. Callers construct the object with the APK URL and then
 * call checkUpdateInfo.
 */
package com.seldavel.caiyiquan.helper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.seldavel.caiyiquan.dialog.CheckVersionDialog;
import com.jallevel.baselib.utils.AppUtil;
import com.jallevel.baselib.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManger {

	private String apkUrl = "";
	private boolean interceptFlag = false;
	/**
	 * Static, so it is shared by all instances and holds the path of the last download started.
	 */
	private static String saveFileName = "";
	private ProgressBar mProgress;
	private Dialog noticeDialog;
	private Dialog downloadDialog;
	private Context mContext;
	private String updateMsg = "version update,download please！";
	private String appid = "";
	private CheckVersionDialog checkVersionDialog;
	private Thread downLoadThread;

	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;

	/**
	 * Written by the download thread and read by mHandler when it updates the progress bar.
	 */
	private int progress;

	public UpdateManger(Context ctx, String url) {
		this.mContext = ctx;
		apkUrl = url;
	}

	public void checkUpdateInfo(String versionCode ,String description,Boolean forceUpgrade) {
		showNoticeDialog(versionCode ,description,forceUpgrade);
	}

	private void showNoticeDialog(String versionName, String description, Boolean forceUpgrade) {
		checkVersionDialog = new CheckVersionDialog(mContext);
		// forceUpgrade must be non-null, since it is unboxed here. A forced update skips
		// showCancelButton.
		if(!forceUpgrade){
			checkVersionDialog.showCancelButton();
		}
		mProgress = checkVersionDialog.getProgressBar();
		checkVersionDialog.setTitle("发现新版本V"+versionName);
		checkVersionDialog.setMessage(description);
		checkVersionDialog.setOkListener("", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkVersionDialog.setOkButtonMsg("正在下载");
				// Disabling OK keeps a second tap from starting a second download thread.
				checkVersionDialog.setEnable(false);
				downloadApk();
				checkVersionDialog.setCancelListener("取消", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						checkVersionDialog.dismiss();
						// Setting interceptFlag ends the download loop after its current chunk.
						// The partly written file stays, and no DOWN_OVER is sent, so no install
						// starts.
						interceptFlag = true;
					}
				});
			}
		});
	}

	// 开始下载
	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				URL url = new URL(apkUrl);

				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setDoInput(true);
				conn.setRequestMethod("GET");
				conn.setUseCaches(false);
				conn.setInstanceFollowRedirects(true);
				conn.connect();
				// Example: with a length of 2048, the first 1024-byte read makes count 1024 and
				// progress (1024/2048)*100 = 50.
				int length = conn.getContentLength();
				InputStream ins = conn.getInputStream();

				File file = new File(AppUtil.getFileCachePath(mContext), "caiyiquan.apk");
				saveFileName = file.getAbsolutePath();

				LogUtil.e("apk文件缓存路径--" + saveFileName);
				// Any earlier APK of the same name is deleted before writing begins.
				if (file.exists()) {
					file.delete();
				}
				FileOutputStream fos = new FileOutputStream(file);

				int count = 0;
				byte[] buf = new byte[1024];

				do {
					int numread = ins.read(buf);
					count += numread;
					progress = (int) (((float) count / length) * 100);

				//	在这里更新进度条
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					// A read of -1 at end of stream (or 0) ends the download and triggers the
					// install. The DOWN_UPDATE sent just before covers the final progress, even
					// though count has dropped by one on that pass.
					if (numread <= 0) {
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					fos.write(buf, 0, numread);

				} while (!interceptFlag);

				fos.close();
				ins.close();

			} catch (Exception e) {
				e.printStackTrace();
				// Any failure while connecting, reading or writing closes the dialog, and no
				// install follows.
				if(checkVersionDialog!=null){
					checkVersionDialog.dismiss();
				}
			}
		}
	};

	/**
	 * A Handler built with no Looper argument binds to the thread that constructs UpdateManger, so
	 * the object must be built on the main thread for the progress bar and installer calls to run
	 * there.
	 */
	private Handler mHandler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 正在下载
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				break;

			// 下载结束
			case DOWN_OVER:

				if (checkVersionDialog != null)
					checkVersionDialog.dismiss(); // 结束掉进度条对话框

				installApk();

				break;

			case 10:
				Toast.makeText(mContext, "没版本消息", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	protected void installApk() {
		// Installs only if a file exists at the saved path; otherwise it returns quietly.
		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri contentUri = Uri.fromFile(apkfile);
		// FLAG_ACTIVITY_NEW_TASK lets mContext start the installer even when that context is not
		// an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(contentUri,"application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}

}
