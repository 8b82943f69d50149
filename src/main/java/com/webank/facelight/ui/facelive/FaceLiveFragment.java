/*
 * Runs one face check across three threads. The UI thread handles status changes, the countdown
 * and the upload; the camera thread delivers frames and picture callbacks; a private HandlerThread
 * handles frames posted through frameHandler. Volatile fields carry the light check state between
 * them. The flow goes onCreateView, then onCameraOpened, then onStatusChanged through FINDFACE,
 * LIVEPREPARE and FACELIVE, then startUpload. Every outcome reaches the SDK listener through
 * finishVerify, which the finished flag lets run only once.
 */
package com.webank.facelight.ui.facelive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.youtuface.YoutuFaceReflect;
import com.webank.facelight.R;
import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceNoFaceListener;
import com.webank.facelight.listerners.WbCloudFacePicListner;
import com.webank.facelight.tools.VerifyStatistics;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.ui.component.ArcLoadingView;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;
import com.webank.record.WeMediaManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The face check in reflect mode: front camera preview; once a face is found (FINDFACE ->
 * LIVEPREPARE) the user holds still while the arc fills, then the light check runs (FACELIVE).
 * Its outcome (YoutuUploadListener) brings the best picture and data pack, which are sent for
 * comparison (UPLOAD); a network failure is sent once more. The outcome goes to the SDK's
 * listener and the screen closes. The whole check has VERIFY_TIME to finish.
 */
public class FaceLiveFragment extends Fragment implements FaceVerifyStatus.StatusListener,
		WbCloudFaceNoFaceListener, WbCloudFacePicListner {
	private static final String TAG = "FaceLiveFragment";
	/**
	 * Milliseconds the whole check may take, counted from onCameraOpened; when the time runs out,
	 * VerifyCountDown fails the check.
	 */
	private static final long VERIFY_TIME = 20000;
	/**
	 * Milliseconds the arc takes to fill from 0 to 100 while the user holds still.
	 */
	private static final int PREPARE_TIME = 1500;
	/**
	 * Frame of the light check at which the exposure is turned down.
	 */
	private static final int LIGHT_DIFF_DIM_FRAME = 15;
	private static final String COMPARE_PATH = "api/facecompare/reflect";

	final WbCloudFaceVerifySdk verifySdk = WbCloudFaceVerifySdk.getInstance();
	FaceVerifyStatus faceVerifyStatus;
	PreviewManager previewManager;
	ArcLoadingView arcLoadingView;
	TextView tipTextView;
	ImageView faceImageView;
	private ImageView backgroundView;
	/**
	 * Set to null in onDestroyView; PreviewFrameCallback reads it for each frame and posts nothing
	 * once it is null.
	 */
	Handler frameHandler;
	private HandlerThread frameThread;
	private Context appContext;

	/** 0 while the check's countdown runs */
	int countDownState = 1;
	CountDownTimer countDownTimer;
	boolean previewStarted;
	/**
	 * Read by PreviewFrameCallback off the UI thread to decide whether a frame is also recorded.
	 */
	volatile boolean recording;

	/**
	 * Failure details are filled in before onVerifyFailed, e.g. by VerifyCountDown on timeout;
	 * finishVerify copies the code, message and shown message into the error.
	 */
	String faceCode;
	String faceMsg;
	String faceShowMsg;
	String faceRetry;
	String faceSign;
	String liveRate;
	String similarity;

	volatile boolean hasDataPack;
	volatile String dataPackStr;
	private volatile File bestImageFile;
	private volatile boolean lightDiffRunning;
	private int lightDiffFrameCount;
	/**
	 * What the native light check (YTPreviewHandlerThread) reports to; its stand-in here runs no
	 * light check, so nothing calls it.
	 */
	private YoutuUploadListener lightDiffListener;
	/**
	 * startUpload sets uploading once and nothing here clears it, so a later startUpload is
	 * ignored; the single resend goes through upload(true) instead.
	 */
	private boolean uploading;
	private boolean uploadRetried;
	/**
	 * Set by finishVerify; after that there is no new countdown, no upload and no second result.
	 */
	private boolean finished;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		appContext = context.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.wbcf_face_live_fragment, container, false);
		SurfaceView surfaceView = (SurfaceView) root.findViewById(R.id.wbcf_live_preview);
		backgroundView = (ImageView) root.findViewById(R.id.wbcf_live_background);
		ImageView frameView = (ImageView) root.findViewById(R.id.wbcf_live_frame);
		faceImageView = (ImageView) root.findViewById(R.id.wbcf_live_face);
		arcLoadingView = (ArcLoadingView) root.findViewById(R.id.wbcf_live_arc);
		tipTextView = (TextView) root.findViewById(R.id.wbcf_live_tip);

		// The root must hold focus for its key listener to receive the back key.
		root.setFocusableInTouchMode(true);
		root.requestFocus();
		root.setOnKeyListener(new BackKeyListener(this));

		verifySdk.setIsFinishedVerify(false);
		frameThread = new HandlerThread("wbcf-frame");
		frameThread.start();
		frameHandler = new Handler(frameThread.getLooper());
		WeMediaManager.getInstance().init(appContext);

		faceVerifyStatus = new FaceVerifyStatus(this);
		// The fragment itself is passed as both the picture listener (onFinish) and the no-face
		// listener (onNoFace).
		previewManager = new PreviewManager(getActivity(), new FaceLiveCameraCallback(this), faceVerifyStatus,
				new PreviewFrameCallback(this), new FaceLiveFrameListener(this), this, this);
		previewManager.setVerifyMode(verifySdk.getFaceMode());
		previewManager.hintView = tipTextView;
		previewManager.frameView = frameView;
		previewManager.backgroundView = backgroundView;
		previewManager.backgroundDrawable = new ColorDrawable(0x33ffffff);
		previewManager.bindSurfaceHolder(surfaceView.getHolder());
		tipTextView.setText(R.string.wbcf_in_verify);
		return root;
	}

	@Override
	public void onDestroyView() {
		if (countDownState == 0) {
			countDownTimer.cancel();
			countDownState = 1;
		}
		stopRecording();
		// Cleared before the thread quits, so new frames stop being posted; quitSafely still lets
		// frames already queued run.
		frameHandler = null;
		frameThread.quitSafely();
		super.onDestroyView();
	}

	String getResString(int resId) {
		return appContext == null ? "" : appContext.getString(resId);
	}

	/**
	 * UI thread, once the camera is open.
	 */
	void onCameraOpened() {
		// Only the first camera opening starts the check: once a step is set, a reopened camera
		// does not restart the status or the countdown.
		if (finished || faceVerifyStatus.getCurrentStep() != null) {
			return;
		}
		faceVerifyStatus.setStatus(FaceVerifyStatus.FaceLiveStatus.FINDFACE);
		countDownTimer = new VerifyCountDown(this, VERIFY_TIME);
		// Marks the countdown as running; VerifyCountDown.onFinish and the cancel paths set it
		// back to 1.
		countDownState = 0;
		countDownTimer.start();
	}

	@Override
	public void onStatusChanged(FaceVerifyStatus.FaceLiveStatus status) {
		WLogger.d(TAG, "status " + status);
		switch (status) {
			case FINDFACE:
				tipTextView.setText("请将脸移入框内");
				break;
			case LIVEPREPARE:
				tipTextView.setText("请保持不动");
				arcLoadingView.setVisibility(View.VISIBLE);
				arcLoadingView.setProgress(0f);
				faceImageView.setImageResource(R.drawable.wbcf_face_prepare);
				((Animatable) faceImageView.getDrawable()).start();
				// Fills the arc from 0 to 100 over PREPARE_TIME. LoadingResetTask is called only
				// if the animation reaches its end, not if it is replaced or the view is detached.
				arcLoadingView.finishLoading(PREPARE_TIME, new LoadingResetTask(this));
				break;
			case FACELIVE:
				startLightDiff();
				break;
			default:
				break;
		}
	}

	@Override
	public void onNoFace() {
		if (faceVerifyStatus.getCurrentStep() == FaceVerifyStatus.FaceLiveStatus.FINDFACE) {
			tipTextView.setText("未检测到人脸，请将脸移入框内");
		}
	}

	/**
	 * Camera thread, when the preview stopped after the light check: the blurred picture stays
	 * on screen while the result comes.
	 */
	@Override
	public void onFinish(Bitmap lastPicture, final Bitmap blurredPicture) {
		ThreadOperate.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (backgroundView != null) {
					backgroundView.setImageBitmap(blurredPicture);
				}
			}
		});
	}

	private void startLightDiff() {
		VerifyStatistics.getInstance().setLightDiffStartTime(System.currentTimeMillis());
		// Clears what an earlier light check left behind, so an old data pack or picture cannot be
		// uploaded.
		hasDataPack = false;
		dataPackStr = null;
		bestImageFile = null;
		lightDiffFrameCount = 0;
		lightDiffListener = new YoutuUploadListener(this);
		// Light modes go 0 at the start, 1 at frame LIGHT_DIFF_DIM_FRAME, and 2 in stopLightDiff.
		previewManager.setLightMode(0);
		if (verifySdk.isCheckVideo()) {
			WeMediaManager.getInstance().start();
			recording = true;
		}
		lightDiffRunning = true;
	}

	/**
	 * Frame thread, for each preview frame.
	 */
	void handlePreviewFrame(byte[] data, Camera camera) {
		if (!lightDiffRunning) {
			return;
		}
		lightDiffFrameCount++;
		// Uses equality, not >=, so the dim happens once: with 15, the fifteenth frame switches to
		// mode 1 and later frames change nothing.
		if (lightDiffFrameCount == LIGHT_DIFF_DIM_FRAME) {
			previewManager.setLightMode(1);
		}
	}

	void stopLightDiff() {
		lightDiffRunning = false;
		stopRecording();
		previewManager.setLightMode(2);
	}

	void releaseLightDiff() {
		lightDiffListener = null;
		YoutuFaceReflect.getInstance().FRSetDoingDelayCalc(false);
	}

	private void stopRecording() {
		// The flag makes extra calls do nothing, so WeMediaManager.stop runs once per start even
		// though onDestroyView, stopLightDiff and finishVerify all call this.
		if (recording) {
			recording = false;
			WeMediaManager.getInstance().stop();
		}
	}

	/**
	 * Keeps the best picture of the light check as a JPEG for the upload; null keeps nothing.
	 */
	void handleBestImage(Bitmap bitmap) {
		if (bitmap == null || appContext == null) {
			return;
		}
		File file = new File(appContext.getCacheDir(), "wbcf_best_image.jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			// Set only after compressing without an exception; a failed write leaves bestImageFile
			// as it was, which is null after startLightDiff.
			bestImageFile = file;
		} catch (IOException e) {
			WLogger.e(TAG, "save best image failed: " + e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	boolean isReadyToUpload() {
		return hasDataPack && bestImageFile != null && !uploading && !finished;
	}

	/**
	 * UI thread: sends the best picture and the data pack for comparison.
	 */
	void startUpload() {
		if (finished || uploading) {
			return;
		}
		uploading = true;
		faceVerifyStatus.setStatus(FaceVerifyStatus.FaceLiveStatus.UPLOAD);
		tipTextView.setText("正在核验，请稍候");
		upload(false);
	}

	private void upload(boolean retry) {
		// Each attempt restarts the arc at 0 and runs it toward 90% over 3 s.
		arcLoadingView.setVisibility(View.VISIBLE);
		arcLoadingView.setProgress(0f);
		arcLoadingView.startLoading(3000);
		VerifyStatistics.getInstance().setUploadStartTime(System.currentTimeMillis());
		// A fresh token is made for each attempt, so the resend carries a different one from the
		// first request.
		String verifyToken = UUID.randomUUID().toString();
		WeReq.WeCallback callback = retry ? new ReflectModeRetryCallback(this, verifyToken)
				: new ReflectModeCallback(this, verifyToken);
		GetFaceCompareResultReflectMode.requestExec(COMPARE_PATH, verifyToken, verifySdk.getLightDiffType(),
				dataPackStr, bestImageFile, callback);
	}

	void onVerifySuccess(String verifyToken) {
		WLogger.d(TAG, "verify success, token " + verifyToken);
		finishVerify(true, null);
	}

	/**
	 * The failure is in faceCode / faceMsg / faceShowMsg. A compare request that found no server
	 * is sent once more.
	 */
	void onVerifyFailed(String domain) {
		if (finished) {
			return;
		}
		// A network failure during an upload with a picture to send is resent once. The first such
		// failure calls upload(true); a second one, with uploadRetried now true, falls through to
		// finishVerify.
		if ("WBFaceErrorDomainCompareNetwork".equals(domain) && uploading && !uploadRetried && bestImageFile != null) {
			uploadRetried = true;
			WLogger.w(TAG, "compare failed (" + faceMsg + "), sending again");
			upload(true);
			return;
		}
		finishVerify(false, domain);
	}

	private void finishVerify(boolean success, String domain) {
		// Several paths can end the check (timeout, errors, result callbacks), and this guard
		// keeps the result listener from getting more than one outcome.
		if (finished) {
			return;
		}
		finished = true;
		// The timer, frame handling and recording are stopped before reporting, so no timeout or
		// frame work follows the result.
		if (countDownState == 0) {
			countDownTimer.cancel();
			countDownState = 1;
		}
		lightDiffRunning = false;
		stopRecording();
		faceVerifyStatus.setStatus(FaceVerifyStatus.FaceLiveStatus.FINISHED);
		verifySdk.setIsFinishedVerify(true);
		WbFaceVerifyResult result = new WbFaceVerifyResult();
		result.setIsSuccess(success);
		if (success) {
			result.setSign(faceSign);
			result.setLiveRate(liveRate);
			result.setSimilarity(similarity);
		} else {
			WbFaceError error = new WbFaceError();
			error.setDomain(domain);
			error.setCode(faceCode);
			error.setDesc(TextUtils.isEmpty(faceShowMsg) ? "验证失败" : faceShowMsg);
			error.setReason(faceMsg);
			result.setError(error);
			WLogger.w(TAG, "verify failed " + error);
			if (appContext != null) {
				Toast.makeText(appContext, error.getDesc(), Toast.LENGTH_SHORT).show();
			}
		}
		if (verifySdk.getWbFaceVerifyResultListener() != null) {
			verifySdk.getWbFaceVerifyResultListener().onFinish(result);
		}
		if (getActivity() != null) {
			getActivity().finish();
		}
	}
}
