/*
 * Bundles many small deferred jobs into one Runnable. The integer taskType picks a branch in
 * run(), and the two slots target and argument carry that job's inputs, cast to whatever type the
 * branch expects. A slot of the wrong type fails with ClassCastException when the job runs. An
 * instance is built through one of the constructors and handed to a thread, view, dispatcher or
 * executor. run() does its job once, except where a branch reposts or redispatches the same
 * instance. The queue-draining branch is the only one that reassigns target, and two branches hand
 * their work to private helpers.
 */
package app.task;

import adclient.AdClientConfig;
import adclient.AdRequestData;
import adclient.AdRequestParcels;
import adclient.AdViewController;
import adclient.ClientSingletons;

import adlog.AdLog;

import adsinternal.AdServices;
import adsinternal.LatencyReporter;

import adsupport.AdOverlay;
import adsupport.OverlayHost;
import adsupport.ServiceConnectionCallbacks;

import adview.AdLoaderHandle;
import adview.AdRequestSpec;
import adview.AdViewBase;

import app.debug.AdDebugLog;
import app.debug.AdSharedPreferenceManager;
import app.editor.ui.EraseView;
import app.sticker.StartupTrace;
import app.sticker.StickerActionHandler;
import app.tasks.ActivityRecreation;
import app.tasks.RecreationCallbacks;
import app.tasks2.DispatchTask;
import app.tasks2.TypefaceListener;

import appset.AppSetIdException;
import appset.AppSetIdStore;

import appsetinfo.AppSetIdInfo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.core.util.Consumer;
import androidx.customview.widget.ViewDragHelper;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.ads.Gk;
import com.google.android.gms.internal.ads.Md;
import com.google.android.gms.internal.ads.Oq;
import com.google.android.gms.internal.ads.Ow;
import com.google.android.gms.internal.ads.Ss;
import com.google.android.gms.internal.ads.V7;
import com.google.android.gms.internal.ads.Xq;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.nl;
import com.google.android.gms.internal.ads.o5;
import com.google.android.gms.internal.ads.ScreenHelpers;
import com.google.android.gms.internal.ads.qc;
import com.google.android.gms.internal.ads.t8;
import com.google.android.material.behavior.SwipeDismissBehavior;

import compat.ViewRegistry;

import consent.ConsentManager;

import consentweb.ConsentFormLoader;
import consentweb.ConsentFormSource;
import consentweb.ConsentWebView;
import consentweb.JavascriptSupport;

import constraints.ConstraintController;

import continuation.PendingTask;

import dispatch.TaskDispatcher;

import drawtracking.FirstDrawListener;

import dynamic.ObjectHandle;
import dynamic.WrappedObjects;

import workers.DialogFillTask;

import fontcompat.FontCallbackHolder;

import futures.PendingFuture;

import gmsapi.ApiConnection;
import gmsapi.ApiKey;
import gmsapi.ApiManager;
import gmsapi.SignInCoordinator;

import gmsclient.ApiClient;

import gmscommon.AccountAccessor;
import gmscommon.AccountAccessorProxy;
import gmscommon.AccountAccessorStub;
import gmscommon.Checks;
import gmscommon.ResolveAccountResult;

import gmsresult.ConnectionOutcome;

import history.HistoryEntry;

import imageexec.LoaderThread;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import limited.LimitedTaskQueue;

import org.json.JSONException;
import org.json.JSONObject;

import scheduling.DelayedScheduler;

import serial.SerialTask;

import signals.CachePreferences;
import signals.CacheWriteTask;
import signals.ClickSignalJsInterface;
import signals.SignalCollector;
import signals.SignalDiskCache;
import signals.SignalResult;

import signin.SignInResponse;

import tabs.TabCallbackRelay;

import taskresults.CompletionSource;
import taskresults.ResultHolder;

import threads.MainThread;

import trackers.ConstraintTracker;

import work.RetryResult;
import work.WorkLog;

import workmodel.WorkItem;
import com.garromex.famouseplacesbackgroundedit.R;

public final class TaskRunnable implements Runnable{
	// selects the task that run() performs
	public final int taskType;
	/**
	 * The job's main receiver. It is not final because the queue-draining branch replaces it with
	 * each next task it takes from the queue.
	 */
	public Object target;
	/**
	 * The job's second input. Depending on the branch, this is the data passed to target or the
	 * object acted on.
	 */
	public final Object argument;
	
	/**
	 * Always builds a latency job (type 10), where timing is the tracker and startTime the
	 * starting timestamp; the reporter parameter is not stored.
	 */
	public TaskRunnable(LatencyReporter reporter, nl timing, Long startTime) {
		taskType = 10;
		target = timing;
		argument = startTime;
	}

	/**
	 * General constructor, with target first and argument last.
	 */
	public TaskRunnable(Object target, int taskType, Object argument) {
		this.taskType = taskType;
		this.target = target;
		this.argument = argument;
	}

	/**
	 * Same as the general constructor but with argument first; the boolean only selects this
	 * overload and its value is not kept.
	 */
	public TaskRunnable(Object argument, Object target, int taskType, boolean flag) {
		this.taskType = taskType;
		this.argument = argument;
		this.target = target;
	}

	/**
	 * Builds the swipe-settling job (type 0), where the behavior supplies the drag helper and the
	 * view is reposted to.
	 */
	public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean flag) {
		taskType = 0;
		argument = behavior;
		target = view;
	}
	
	@Override
	public void run() {
		// Any taskType without its own case, including values outside 0 to 28, falls into the
		// default erase-view branch, whose Exception catch prints the resulting cast failure.
		switch (taskType) {
		case 0:
		  ViewDragHelper dragger = ((SwipeDismissBehavior) argument).viewDragHelper;
		  // While the drag helper is still settling, the same instance is reposted for the next
		  // animation frame, so this branch repeats once per frame until settling ends or no
		  // helper exists.
		  if (dragger != null && dragger.continueSettling(true)) {
			  WeakHashMap viewState = ViewRegistry.viewMap;
			  ((View) target).postOnAnimation(this);
			  return;
		  }
		 
		break;
		case 1:	
		  ((RecreationCallbacks) target).currentActivity = argument;
		break;
		case 2:
		  ((Application) target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) argument);
		break;
		case 3:	
			try {
	            // Invokes the reflected stop method, using the variant that takes a reason string
	            // when it was found and the older variant without one otherwise; argument is
	            // passed as the lifecycle activity and target as the receiver.
	            Method stopWithReason = ActivityRecreation.stopActivityWithReason;
	            Object lifecycleActivity = argument;
	            Object activity = target;
	            if (stopWithReason != null) {
	            	stopWithReason.invoke(activity, lifecycleActivity, Boolean.FALSE, "AppCompat recreation");
	            } else {
	            	ActivityRecreation.stopActivity.invoke(activity, lifecycleActivity, Boolean.FALSE);
	            }
	        } catch (RuntimeException e) {
	            // Only an exception of exactly class RuntimeException whose message starts with
	            // "Unable to stop" is rethrown. Subclasses, other RuntimeExceptions and every
	            // other Throwable are logged and swallowed.
	            if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
	              throw e;
	            }
	        }	catch (Throwable th) {
	            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
	        } 			  
		break;	  
		case 4:	
		  LimitedTaskQueue queue = (LimitedTaskQueue) argument;
          // Counts only the tasks after the first. Trace: the first task runs, the next is fetched
          // and processed becomes 1, and so on until the sixteenth task runs and the seventeenth
          // is fetched into target with processed at 16. The loop then exits with that seventeenth
          // task still unrun, to be run first on the next dispatch.
          int processed = 0;
          do {
            try {
              ((Runnable) target).run();
            } catch (Throwable th) {
              // A throwing task is passed to the coroutine exception handler with an empty
              // context, so one failure does not stop the rest of the batch.
              CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
            }
            queue = (LimitedTaskQueue) argument;
            Runnable next = queue.nextTask();
            // An empty queue ends the drain without redispatching, so this runner stops until
            // something dispatches it again.
            if (next == null) {
              return;
            }
            target = next;
            processed++;
          } while (processed < 16);
          // after 16 tasks, hand the thread back by dispatching this runner again
          TaskDispatcher dispatcher = queue.dispatcher;
          // getClass() here throws NullPointerException if the queue has no dispatcher, before any
          // dispatch is attempted.
          dispatcher.getClass();
          dispatcher.dispatch(queue, this);
		break;
		case 5:	
		  AdLoaderHandle loader = (AdLoaderHandle) target;
          try {
            // Wraps the request data into parcels using the loader's context and passes them to
            // the remote service; a RemoteException is only logged, so the caller gets no failure
            // signal.
            loader.service.loadAd(AdRequestParcels.create(loader.context, (AdRequestData) argument));
          } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
          }
		break;  	
		case 6:	
		  AdViewBase adView = (AdViewBase) target;
		    AdRequestSpec requestSpec = (AdRequestSpec) argument;
		    try {
		      adView.controller.loadAd(requestSpec.requestData);
		    } catch (IllegalStateException e) {
		    	qc.a(adView.getContext()).b("BaseAdView.loadAd", e);
		    }
		break;
		case 7:				
          WorkLog logger = WorkLog.get();
          String tag = DelayedScheduler.tag;
          WorkItem workItem = (WorkItem) target;
          String workId = workItem.id;
          // Logs the work item's id under the scheduler's tag before handing the item, as a
          // one-element array, to the scheduler.
          logger.debug(tag, ScreenHelpers.concat("Scheduling work ", workId));
          ((DelayedScheduler) argument).scheduler.schedule(new WorkItem[] {workItem});
		break;
		case 8:				
          TypefaceListener listener = (TypefaceListener) ((FontCallbackHolder) target).callback;
          // A holder whose callback is null, or not yet set, silently drops the loaded typeface.
          if (listener != null) {
            listener.onTypefaceLoaded((Typeface) argument);
          }
		break;
		case 9:			
		  ((Consumer) target).accept(argument);
		break;
		case 10:			
		  AdServices.instance.clock.getClass();
          // Milliseconds since the start timestamp, which is meaningful only if the start also
          // came from elapsedRealtime. A start of 1000 and a current value of 1250 give 250,
          // reported under cld_r.
          long time = SystemClock.elapsedRealtime() - ((Long) argument).longValue();
          nl timingTracker = (nl) target;
          LatencyReporter.reportLatency(timingTracker, "cld_r", time);
		break;
		case 11:			
		  // The handle is unwrapped to a View and appended to the controller's ad view.
		  View unwrappedView = (View) WrappedObjects.unwrap((ObjectHandle) argument);
		  ((AdViewBase) ((AdViewController) target).adView).addView(unwrappedView);
		break;
		case 12:			
		// Every controller receives the same current state object from the tracker, stores it, and
		// then has its callback updated with that state.
		for (ConstraintController controller : (ArrayList<ConstraintController>) target) {
            Object networkState = ((ConstraintTracker) argument).currentState;
            controller.currentValue = networkState;
            controller.updateCallback(controller.callback, networkState);
          }
		break;
		// Sets the bitmap drawable as the window background of the activity owned by the host's
		// overlay.
		case 13:			
		((AdOverlay) ((OverlayHost) target).overlay).activity.getWindow().setBackgroundDrawable((BitmapDrawable) argument);
		break;
		case 14:			
        AdSharedPreferenceManager prefManager = (AdSharedPreferenceManager) target;
        Context context = (Context) argument;
        // The preferences are opened and an editor is created before the lock is taken, so only
        // the field assignments are made under the lock.
        SharedPreferences sharedPreferences = context.getSharedPreferences("admob", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
          Object lock = prefManager.lock;
          // All fields are filled under the manager's lock so that readers holding the same lock
          // never see a half-loaded state.
          synchronized (lock) {
            prefManager.preferences = sharedPreferences;
            prefManager.editor = editor;
            NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
            // Each read passes the field's current value as the default, so a key missing from
            // storage leaves the in-memory value unchanged.
            prefManager.useHttps = prefManager.preferences.getBoolean("use_https", prefManager.useHttps);
            prefManager.contentUrlOptedOut = prefManager.preferences.getBoolean("content_url_opted_out", prefManager.contentUrlOptedOut);
            prefManager.contentUrlHashes = prefManager.preferences.getString("content_url_hashes", prefManager.contentUrlHashes);
            prefManager.gadIdless = prefManager.preferences.getBoolean("gad_idless", prefManager.gadIdless);
            prefManager.contentVerticalOptedOut = prefManager.preferences.getBoolean("content_vertical_opted_out", prefManager.contentVerticalOptedOut);
            prefManager.contentVerticalHashes = prefManager.preferences.getString("content_vertical_hashes", prefManager.contentVerticalHashes);
            prefManager.versionCode = prefManager.preferences.getInt("version_code", prefManager.versionCode);
            // When the boolean from t8.g is true and the client flags have overrideEnabled set,
            // the stored app settings are ignored and replaced with an empty string and a zero
            // timestamp. In every other case they come from app_settings_json and
            // app_settings_last_update_ms.
            if (!((Boolean) t8.g.p()).booleanValue() || !AdClientConfig.instance.flags.overrideEnabled) {
              prefManager.appSettings = new Md(prefManager.preferences.getString("app_settings_json", prefManager.appSettings.e), prefManager.preferences.getLong("app_settings_last_update_ms", prefManager.appSettings.f));
            } else {
              prefManager.appSettings = new Md("", 0L);
            }
            prefManager.appLastBackgroundTimeMs = prefManager.preferences.getLong("app_last_background_time_ms", prefManager.appLastBackgroundTimeMs);
            prefManager.requestInSessionCount = prefManager.preferences.getInt("request_in_session_count", prefManager.requestInSessionCount);
            prefManager.firstAdRequestTimeMs = prefManager.preferences.getLong("first_ad_req_time_ms", prefManager.firstAdRequestTimeMs);
            prefManager.neverPoolSlots = prefManager.preferences.getStringSet("never_pool_slots", prefManager.neverPoolSlots);
            prefManager.displayCutout = prefManager.preferences.getString("display_cutout", prefManager.displayCutout);
            prefManager.appMeasurementNpa = prefManager.preferences.getInt("app_measurement_npa", prefManager.appMeasurementNpa);
            prefManager.sdAppMeasureNpa = prefManager.preferences.getInt("sd_app_measure_npa", prefManager.sdAppMeasureNpa);
            prefManager.sdAppMeasureNpaTimestamp = prefManager.preferences.getLong("sd_app_measure_npa_ts", prefManager.sdAppMeasureNpaTimestamp);
            prefManager.inspectorInfo = prefManager.preferences.getString("inspector_info", prefManager.inspectorInfo);
            prefManager.linkedDevice = prefManager.preferences.getBoolean("linked_device", prefManager.linkedDevice);
            prefManager.linkedAdUnit = prefManager.preferences.getString("linked_ad_unit", prefManager.linkedAdUnit);
            prefManager.inspectorUiStorage = prefManager.preferences.getString("inspector_ui_storage", prefManager.inspectorUiStorage);
            prefManager.tcString = prefManager.preferences.getString("IABTCF_TCString", prefManager.tcString);
            prefManager.hasConsentForCookies = prefManager.preferences.getInt("gad_has_consent_for_cookies", prefManager.hasConsentForCookies);
            try {
              // A missing key parses as an empty object, and unparseable JSON is only logged, so
              // the previous nativeAdvancedSettings value stays.
              prefManager.nativeAdvancedSettings = new JSONObject(prefManager.preferences.getString("native_advanced_settings", "{}"));
            } catch (JSONException e2) {
              AdLog.warn("Could not convert native advanced settings to json object", e2);
            }
            // This is called only after every field has been assigned, and still inside the lock.
            prefManager.onPreferencesLoaded();
          }
        } catch (Throwable th2) {
          // Any failure during loading is reported to both the error reporter and the debug log
          // and is not rethrown, so the manager may remain partly loaded.
          AdServices.instance.errorReporter.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", th2);
          AdDebugLog.reportError("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", th2);
        }
		break;
		case 15:			
		  SerialTask serialTask = (SerialTask) target;
		  // The finally block schedules the next serial task even when this one throws; the
		  // exception still propagates to the caller.
		  try {
		    ((Runnable) argument).run();
		  } finally {
		    serialTask.scheduleNext();
		  }
		break;		
		case 16:			
        // The decision is made under the worker's lock. With constraints unmet, the future
        // completes with a retry result; otherwise it follows the target future's outcome.
        synchronized (((ConstraintTrackingWorker) argument).mLock) {
          if (((ConstraintTrackingWorker) argument).mAreConstraintsUnmet) {
            ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) argument;
            RetryResult retry = new RetryResult();
            constraintTrackingWorker.mFuture.set(retry);
          } else {
            ((ConstraintTrackingWorker) argument).mFuture.setFuture((PendingFuture) target);
          }
        }
		break;
		case 17:			
		// Only the first array element is used. A null there adds nothing, and otherwise the
		// wrapped entry is placed at the front of the pending queue under the queue's own lock.
		Gk gk = ((Gk[]) argument)[0];
          if (gk != null) {
            Xq signalQueue = ((SignalCollector) target).pendingQueue;
            Ow entry = Ss.C(gk);
            synchronized (signalQueue) {
              signalQueue.a.addFirst(entry);
            }
          }
		break;
		case 18:	
        CacheWriteTask writeTask = (CacheWriteTask) target;
        SignalResult signalResult = (SignalResult) argument;
        SignalDiskCache diskCache = writeTask.cacheManager;
        String cacheKey = writeTask.key;
        diskCache.getClass();
        // Nothing is written for an empty key or while the disk cache blocks writes.
        if (!TextUtils.isEmpty(cacheKey) && !diskCache.isWriteBlocked()) {
          JSONObject cacheJson = new JSONObject();
          String cacheEntry;
          try {
            JSONObject signalJson = new JSONObject();
            signalJson.put("params", signalResult.params);
            signalJson.put("signal_dictionary", ClientSingletons.instance.util.mapToJson(signalResult.signalDictionary));
            cacheJson.put("sr", signalJson);
            String response = signalResult.response;
            // An empty response yields an empty entry, which the check below skips.
            if (TextUtils.isEmpty(response)) {
              // nothing is cached without a response
              cacheEntry = "";
            } else {
              // URL_SAFE with NO_WRAP: the encoded response has no line breaks and no '+' or '/'.
              cacheJson.put("rs", Base64.encodeToString(SignalDiskCache.encodeResponse(response).getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
              AdServices.instance.clock.getClass();
              cacheJson.put("ts_ms", System.currentTimeMillis());
              cacheEntry = cacheJson.toString();
            }
          } catch (JSONException e3) {
            // On a JSONException the error is reported, and the object built so far is serialized
            // anyway. That text is never empty, so an entry possibly lacking rs and ts_ms is still
            // written.
            AdServices.instance.errorReporter.report("DiskCachingManager.createStringToWrite", e3);
            cacheEntry = cacheJson.toString();
          }
          if (!TextUtils.isEmpty(cacheEntry)) {
            CachePreferences cachePreferences = diskCache.preferences;
            // Loads the cache preferences before their editor is used. The commit is then
            // synchronous and made under the cache lock.
            cachePreferences.ensureLoaded();
            Object cacheLock = cachePreferences.lock;
            synchronized (cacheLock) {
              cachePreferences.editor.putString(cacheKey, cacheEntry).commit();
            }
          }
        }
		break;		
		case 19:	
        ClickSignalJsInterface jsInterface = (ClickSignalJsInterface) target;
        Uri clickUri = Uri.parse((String) argument);
        try {
          V7 clickSignalFlag = a8.Yb;
          AdClientConfig clientConfig = AdClientConfig.instance;
          // When the flag read from the client config is true and an override is present, the
          // override appends the click signal. Otherwise, including when the flag is false, the
          // default click-signal source is used.
          if (((Boolean) clientConfig.flags.read(clickSignalFlag)).booleanValue()) {
            Oq signalOverride = jsInterface.signalOverride;
            if (signalOverride != null) {
              clickUri = signalOverride.a(clickUri, jsInterface.context, jsInterface.webView, null);
            } else {
              clickUri = jsInterface.clickSignals.a(clickUri, jsInterface.context, jsInterface.webView, null);
            }
          } else {
            clickUri = jsInterface.clickSignals.a(clickUri, jsInterface.context, jsInterface.webView, null);
          }
        } catch (o5 e4) {
          // On failure clickUri keeps the plain parsed value, and the click is still passed to the
          // handler below.
          AdLog.info("Failed to append the click signal to URL: ", e4);
          AdServices.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e4);
        }
        jsInterface.clickHandler.a(clickUri.toString(), null, null, null);
		break;	
		case 20:			
          LoaderThread loaderThread = (LoaderThread) argument;
          // With preventNetworkOperations set, any network access on this thread kills the
          // process. The policy stays on the thread after the task finishes.
          if (loaderThread.preventNetworkOperations) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
          }
          try {
            ((Runnable) target).run();
          } catch (Throwable th3) {
            loaderThread.uncaughtHandler.getClass();
            // A throwing task is logged only when ERROR logging is enabled for the tag, and it is
            // never rethrown, so the loader thread survives.
            if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
              Log.e("GlideExecutor", "Request threw uncaught throwable", th3);
            }
          }
		break;		
		case 21:		
			c_2.u((PendingTask) target).d(c_2.k((Exception) argument));
		break;		   
		case 22:		
          ServiceConnectionCallbacks connectionCallbacks = (ServiceConnectionCallbacks) argument;
          // If no connection is registered for the API key, the result is dropped without
          // notifying anyone.
          ApiConnection connection = (ApiConnection) ((ApiManager) connectionCallbacks.apiManager).connections.get((ApiKey) connectionCallbacks.apiKey);
          if (connection != null) {
            ConnectionOutcome outcome = (ConnectionOutcome) target;
            // Status 0 means the connection succeeded; any other outcome is forwarded as is to the
            // connection's failure handler.
            if (outcome.statusCode == 0) {
              connectionCallbacks.connected = true;
              ApiClient client = (ApiClient) connectionCallbacks.client;
              // An already connected client fetches the remote service only if a sign-in result
              // has stored an account accessor. Otherwise the sign-in branch does the fetch once
              // it stores one.
              if (client.isConnected()) {
                if (connectionCallbacks.connected) {
                  AccountAccessor accountAccessor = (AccountAccessor) connectionCallbacks.accountAccessor;
                  if (accountAccessor != null) {
                    client.getRemoteService(accountAccessor, (Set) connectionCallbacks.scopes);
                  }
                }
              } else {
                // A client that is not connected requests the service with no accessor and its own
                // scopes. A SecurityException disconnects it and reports failure with status 10.
                try {
                  client.getRemoteService(null, client.getConnectionScopes());
                } catch (SecurityException e5) {
                  Log.e("GoogleApiManager", "Failed to get service from broker. ", e5);
                  client.disconnect("Failed to get service from broker.");
                  connection.onConnectionFailed(new ConnectionOutcome(10), null);
                }
              }
            } else {
              connection.onConnectionFailed(outcome, null);
            }
          }
		break;	
		case 23:		
          SignInResponse signInResponse = (SignInResponse) target;
          ConnectionOutcome signInResult = signInResponse.connectionResult;
          // Sign-in counts as successful only when the outer result's status is 0. The nested
          // account result is then checked separately.
          int signInSucceeded = signInResult.statusCode == 0 ? 1 : 0;
          SignInCoordinator coordinator = (SignInCoordinator) argument;
          if (signInSucceeded != 0) {
            ResolveAccountResult resolveResult = signInResponse.resolveAccountResult;
            Checks.checkNotNull(resolveResult);
            ConnectionOutcome accountResult = resolveResult.connectionResult;
            // An outer success whose account resolution failed is logged as a should-never-happen
            // case. The failure is passed to the callbacks and the sign-in client is disconnected
            // before returning.
            if (accountResult.statusCode != 0) {
              String accountResultText = String.valueOf(accountResult);
              Exception trace = new Exception();
              Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(accountResultText), trace);
              coordinator.callbacks.onFailed(accountResult);
              coordinator.signInClient.disconnect();
              return;
            }
            ServiceConnectionCallbacks signInCallbacks = coordinator.callbacks;
            IBinder iBinder = resolveResult.accessorBinder;
            AccountAccessor accessor = null;
            if (iBinder != null) {
              int stubMarker = AccountAccessorStub.marker;
              IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
              // The local interface is used when the binder lives in this process; otherwise a
              // proxy wraps the binder for calls across processes.
              accessor = queryLocalInterface instanceof AccountAccessor ? (AccountAccessor) queryLocalInterface : new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
            }
            signInCallbacks.getClass();
            Set scopes = coordinator.scopes;
            // A missing accessor or missing scopes are treated as a failure with status 4.
            if (accessor == null || scopes == null) {
              Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
              signInCallbacks.onFailed(new ConnectionOutcome(4));
            } else {
              signInCallbacks.accountAccessor = accessor;
              signInCallbacks.scopes = scopes;
              // The accessor and scopes are stored either way. The service is fetched now only if
              // the API connection already succeeded; otherwise the connection branch fetches it
              // later.
              if (signInCallbacks.connected) {
                ((ApiClient) signInCallbacks.client).getRemoteService(accessor, scopes);
              }
            }
          } else {
            coordinator.callbacks.onFailed(signInResult);
          }
          // Every path that returns normally ends with the sign-in client disconnected, including
          // the early failure return above.
          coordinator.signInClient.disconnect();
		break;
		case 24:		
			StartupTrace startupTrace = StartupTrace.getInstance();
	        startupTrace.getClass();
	        // Throws unless called on the main thread. Then the first draw is marked, the draw
	        // listener is detached and pending callbacks are discarded, so the listener fires at
	        // most once per view.
	        MainThread.assertMainThread();
	        startupTrace.firstDrawDone.set(true);
	        ((FirstDrawListener) argument).state.drawn = true;
	        ((FirstDrawListener) argument).view.getViewTreeObserver().removeOnDrawListener((FirstDrawListener) target);
	        ((FirstDrawListener) argument).state.pendingCallbacks.clear();
		break;	
		case 25:					
		  ((TabCallbackRelay) argument).callback.onExtras((Bundle) target);
		break;
		case 26:					
		  loadAppSetId();
		break;	
		case 27:					
		  ConsentFormLoader formLoader = (ConsentFormLoader) target;
          ConsentFormSource formSource = (ConsentFormSource) argument;
          AtomicReference formReference = formLoader.formReference;
          // Throws NullPointerException before loading starts if the loader has no form reference.
          Objects.requireNonNull(formReference);
          formSource.load(new ConsentManager(13, formReference), new StickerActionHandler(14));
		break;
		case 28:					
		  evaluateScript();
		break;					
		default:	
		  try{
	        // Installs the filled bitmap as the erase layer and draws on it through the view's
	        // canvas.
	        DialogFillTask fillTask = (DialogFillTask)argument;     
		     EraseView eraseView = fillTask.view;      
		     eraseView.screen.eraseBitmap = (Bitmap)target;     
		     eraseView.bitmapCanvas.setBitmap(eraseView.screen.eraseBitmap);     
		     fillTask.progressDialog.dismiss();         
		     // dialogFillStarted is cleared only after the new bitmap is set and the dialog dismissed.
		     eraseView.dialogFillStarted = false;     
		     eraseView.screen.eraseTool.invalidate();     
		     HistoryEntry history = new HistoryEntry();     
		     // The entry id is the undo list size before appending; a list of 3 entries gives the
		     // new entry id "3".
		     history.id = ""+eraseView.screen.undoHistory.size();     
		     eraseView.screen.undoHistory.add(history);         
		    // Undo is always enabled here because an entry was just added, while redo depends on
		    // whether its list is empty.
		    eraseView.screen.binding.undoButton.setEnabled(!eraseView.screen.undoHistory.isEmpty());     
		    eraseView.screen.binding.redoButton.setEnabled(!eraseView.screen.redoHistory.isEmpty());             
		    // buttons are tinted when their history has entries, greyed out otherwise
		    eraseView.screen.binding.undoButton.setColorFilter(       
		        eraseView.getResources().getColor(!eraseView.screen.undoHistory.isEmpty() ? R.color.apptheme_color : R.color.light_gray),       
		        PorterDuff.Mode.SRC_IN);
		    
		    eraseView.screen.binding.redoButton.setColorFilter(eraseView.getResources().getColor(!eraseView.screen.redoHistory.isEmpty() ? R.color.apptheme_color : R.color.light_gray),
		    PorterDuff.Mode.SRC_IN);     
		    // Follow-up work for the new history entry runs on a fresh background thread so the UI
		    // thread is not blocked.
		    new Thread(new DispatchTask(eraseView,5,history.id)).start();	    
          }catch(Exception e){
		    e.printStackTrace();
		  }
        break;
		}
	}

	/**
	 * Completes the holder's completion source with an app set ID, reusing the stored one while it
	 * is unexpired and creating a new one otherwise. Storage failures complete it exceptionally
	 * instead of throwing.
	 */
	private void loadAppSetId() {
		AppSetIdStore store = (AppSetIdStore) target;
		Context context = (Context) store.context;
		String appSetId = AppSetIdStore.getPreferences(context).getString("app_set_id", null);
		long lastUsed = AppSetIdStore.getPreferences((Context) store.context).getLong("app_set_id_last_used_time", -1L);
		// a stored id expires 390 days after its last use
		long expiry = lastUsed != -1L ? 33696000000L + lastUsed : -1L;
		CompletionSource completion = ((ResultHolder) argument).completion;
		// A lastUsed of -1 gives an expiry of -1. The current time is then never at or below it,
		// so a missing timestamp always forces a new ID.
		if (appSetId != null && System.currentTimeMillis() <= expiry) {
			try {
				// A reused ID has its last-used time refreshed, which pushes its expiry forward;
				// if refreshing fails, the caller gets the exception instead of the ID.
				AppSetIdStore.markUsed(context);
			} catch (AppSetIdException e) {
				completion.setException(e);
				return;
			}
		} else {
			// A new random UUID replaces an ID that is missing or expired.
			appSetId = UUID.randomUUID().toString();
			try {
				// commit() writes synchronously and returns false on failure, which is logged and
				// turned into an AppSetIdException.
				if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().putString("app_set_id", appSetId).commit()) {
					String packageName = String.valueOf(context.getPackageName());
					Log.e("AppSet",
							packageName.length() != 0 ? "Failed to store app set ID generated for App ".concat(packageName)
							: new String("Failed to store app set ID generated for App "));
					throw new AppSetIdException("Failed to store the app set ID.");
				}
				// The new ID is marked as used before its creation time is stored, and each of
				// these steps can fail the whole load.
				AppSetIdStore.markUsed(context);
				SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
				long currentTimeMillis = System.currentTimeMillis();
				if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
					String packageName = String.valueOf(context.getPackageName());
					Log.e("AppSet",
							packageName.length() != 0 ? "Failed to store app set ID creation time for App ".concat(packageName)
							: new String("Failed to store app set ID creation time for App "));
					throw new AppSetIdException("Failed to store the app set ID creation time.");
				}
			} catch (AppSetIdException e) {
				completion.setException(e);
				return;
			}
		}
		// Reached only after reuse or creation succeeded; every failure path has already returned.
		completion.setResult(new AppSetIdInfo(appSetId, 1));
	}

	/**
	 * Runs the script in the consent web view, choosing between evaluateJavascript and a
	 * javascript: URL.
	 */
	private void evaluateScript() {
		WebView webView = (ConsentWebView) target;
		String script = (String) argument;
		boolean evaluateSupported;
		// probe once whether evaluateJavascript works, then remember the answer
		synchronized (JavascriptSupport.class) {
			if (JavascriptSupport.evaluateSupported == null) {
				try {
					// The probe runs an empty function. An IllegalStateException marks
					// evaluateJavascript as unsupported, and the answer is kept in a static field
					// for every later call in the process.
					webView.evaluateJavascript("(function(){})()", null);
					JavascriptSupport.evaluateSupported = Boolean.TRUE;
				} catch (IllegalStateException e) {
					JavascriptSupport.evaluateSupported = Boolean.FALSE;
				}
			}
			evaluateSupported = JavascriptSupport.evaluateSupported;
		}
		if (evaluateSupported) {
			webView.evaluateJavascript(script, null);
		} else {
			// Without evaluateJavascript, the script is run by loading it as a javascript: URL,
			// and no result is returned.
			webView.loadUrl("javascript:".concat(script));
		}
	}

}
