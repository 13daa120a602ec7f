/*
 * Wraps a single xUtils HTTP request in a chained builder. setUrl creates the parameters, the put
 * methods add query, body or file fields to them, setListener sets the receiver, and get or post
 * sends the request asynchronously and shows a progress HUD. Each xUtils callback is passed on to
 * the listener, and onFinished closes the HUD and the dialog before telling it. setUrl has to come
 * first, because each put call made earlier is dropped, and calling it again throws away any
 * fields already added.
 */
package com.zaldavia.huajiao.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bigkoo.svprogresshud.listener.OnDismissListener;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtil {
	private RequestParams params;
	private HttpUtilListener listener;
	private Callback.Cancelable cancelable;
	private SVProgressHUD mSVProgressHUD;
	private ProgressDialog progressDialog;
	private Context context;
	private boolean isShowDialog=true;
	public HttpUtil(Context context) {
		this.context = context;
	}

	public HttpUtil setUrl(String url) {
		params = new RequestParams(url);
		// The connect timeout is 6000 milliseconds, so a server that does not accept the
		// connection within six seconds ends in onError and then onFinished.
		params.setConnectTimeout(6000);
		return this;
	}

	public HttpUtil setListener(HttpUtilListener listener) {
		this.listener = listener;
		return this;
	}

	public void get() {
		if (params == null) {
			System.out.println("params is null");
			return;
		}

		if (listener == null) {
			System.out.println("listener is null");
			return;
		}
		// The returned Cancelable is kept so that dismissing the HUD or cancelling the dialog can
		// stop this request.
		cancelable = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				listener.onCancelled(cex);
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				listener.onError(throwable, isOnCallback);
			}

			@Override
			public void onFinished() {
				// onFinished follows success, error or cancel, so the HUD and the progress dialog
				// close on every outcome before the listener is told.
				dismissProgressDialog();
				listener.onFinished();
			}

			@Override
			public void onSuccess(String result) {
				listener.onSuccess(result.toString());
			}
		});
		// The HUD appears only after the request is queued, so cancelable is already set when its
		// dismiss listener might run.
		if (isShowDialog) {
			showIosprogress();
		}
	}

	public void post() {
		if (params == null) {
			System.out.println("params is null");
			return;
		}

		if (listener == null) {
			System.out.println("listener is null");
			return;
		}

		cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				System.out.println("onSuccess" + result);
				listener.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				System.out.println(ex.toString());
				listener.onError(ex, isOnCallback);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				listener.onCancelled(cex);
			}

			@Override
			public void onFinished() {
				dismissProgressDialog();
				listener.onFinished();
			}
		});
		if (isShowDialog) {
			showIosprogress();
		}
	}

	/**
	 * Body parameters go in the request body of a POST, while putParam adds query-string fields to
	 * the URL.
	 */
	public HttpUtil putBodyParam(String key, String value) {
		if (params != null) {
			params.addBodyParameter(key, value);
		}
		return this;
	}

	public HttpUtil putParam(String key, String value) {
		if (params != null) {
			params.addQueryStringParameter(key, value);
		}
		return this;
	}

	public HttpUtil putFile(String key, File file) {
		if (params != null) {
			params.addBodyParameter(key, file);
		}
		return this;
	}

	/**
	 * get and post never call this; cancelling the dialog stops the request kept by the last get
	 * or post.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setMessage("加载中");
		progressDialog.show();
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cancelable.cancel();
			}
		});

	}

	public void dismissProgressDialog() {
		if (mSVProgressHUD != null) {
			mSVProgressHUD.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

	}
	public void setShowDialog(boolean isShowDialog){
		this.isShowDialog=isShowDialog;
	}
	public void showIosprogress(){
		if (mSVProgressHUD == null) {
			mSVProgressHUD = new SVProgressHUD(context);
		}
		// Every request shows the same status text, no matter what the request is for.
		mSVProgressHUD.showWithStatus("登录中");
		mSVProgressHUD.show();
		// This runs on every dismiss, including the one made from onFinished, so cancel is also
		// called after the request has already completed.
		mSVProgressHUD.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(SVProgressHUD hud) {
				cancelable.cancel();
			}
		});
	}




	/**
	 * xUtils calls onFinished after onSuccess, onError or onCancelled, so a listener can release
	 * its resources in one place.
	 */
	public interface HttpUtilListener {
		public void onFinished();

		public void onSuccess(String result);

		public void onError(Throwable throwable, boolean isOnCallback);

		public void onCancelled(Callback.CancelledException cex);
	}

}
