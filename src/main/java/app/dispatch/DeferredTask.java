/*
 * Runs one of many unrelated deferred actions, chosen by an integer kind stored with three untyped
 * slots (target, argument, host) that run() casts to whatever its branch expects. The actions
 * include font and result callbacks, fragment transition cleanup, WorkManager start, message
 * acknowledgement, lifecycle replay, measurement work (default event parameters, consent, user
 * properties, event dispatch, app instance id), job completion, view attachment and a coin
 * animation. Kind 2 chains into kind 1 by posting a new instance to a Handler. Whoever builds an
 * instance must pair each kind with slot values of the matching types, or the casts in run() throw
 * ClassCastException.
 */
package app.dispatch;

import app.tasks.AnalyticsCore;
import app.tasks.AppEvent;
import app.tasks.AppInstanceClient;
import app.tasks.AppLogger;
import app.tasks.EventParams;
import app.tasks.ConsentType;
import app.tasks.ConsentUpdate;
import app.tasks.EventConfigs;
import app.tasks.EventProcessor;
import app.tasks.EventStore;
import app.tasks.JobUploadCallback;
import app.tasks.LogParam;
import app.tasks.MeasurementContext;
import app.tasks.MeasurementKeys;
import app.tasks.MeasurementService;
import app.tasks.MessageLogger;
import app.tasks.ParamValidator;
import app.tasks.ParamWriter;
import app.tasks.ReferrerContext;
import app.tasks.RequestInfo;
import app.tasks.TaskQueue;
import app.tasks.UserPropertyRequest;


import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;

import cam16.FontCallback;

import app.rummy.ui.GameResponseHandler;
import app.rummy.ui.ImageSizeTask;

import app.tip.FontRequest;

import app.game.timer.AppUtils;

import app.referrer.ReferrerRequest;

import app.holders.ViewHolderCallback;

import app.layout.LayoutAnimator;

import app.messaging.MessageIntent;
import app.messaging.MessageTransport;
import app.messaging.TaskExecutors;
import app.messaging.TransportRequest;

import app.jobs.JobServiceHelper;

import kotlin.jvm.internal.Intrinsics;

import app.events.EventNameUtils;

import app.results.ResultCallback;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.datastore.preferences.protobuf.ParamNameIterator;
import androidx.fragment.app.TransitionSignal;
import androidx.fragment.app.EffectOperation;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragmentState;
import com.google.android.gms.common.api.internal.SupportLifecycleFragmentState;
import com.google.android.gms.internal.measurement.zzad;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzby;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzfu;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.calvirix.app.Activity.MultiCallbackHandler;
import com.calvirix.app.Details.Menu.CoinFlightAnimator;
import com.calvirix.app.GameApplication;
import com.calvirix.app._Rummy.RummyPointSocket;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link Runnable} that performs one of several deferred operations on the objects it was
 * created with; the operation is chosen by the {@link #kind} tag in {@link #run()}.
 */
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 20 each have their own case, and any other value
     * falls to the default branch, which runs the coin animation.
     */
    public final int kind;
    /**
     * First untyped slot. Its type depends on kind: for example a FontRequest for kind 0, a
     * Callable for kind 2, an AtomicReference for kind 16 and the source view for the default
     * branch.
     */
    public final Object target;
    /**
     * Second untyped slot, usually the payload: a Typeface for kind 0, the result for kind 1, a
     * RequestInfo for kinds 11 and 14, a Bundle for kind 17.
     */
    public final Object argument;
    /**
     * Third untyped slot, usually the object that performs the action: a Handler for kind 2, an
     * EventProcessor for kinds 11 to 14, a MeasurementService for kinds 15 to 17, and the activity
     * for the default branch.
     */
    public final Object host;

    /**
     * Takes host first and kind second. The other four-argument constructor has the int last, so
     * overload resolution picks a constructor by where the int sits; all other arguments are
     * Object.
     */
    public DeferredTask(Object host, int kind, Object target, Object argument) {
        this.kind = kind;
        this.host = host;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Stores the same four fields as the constructor above, with the int kind as the last
     * argument.
     */
    public DeferredTask(Object target, Object argument, Object host, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.host = host;
    }

    public DeferredTask(Processor processor,
                        StartStopToken startStopToken,
                        WorkerParameters.RuntimeExtras runtimeExtras) {
        // This constructor always produces kind 5, so run() forwards the token and runtime extras
        // to the processor. The processor must not be null.
        this.kind = 5;
        // The check runs before any field is stored, so a null processor fails here rather than
        // later inside startWork().
        Intrinsics.checkNotNullParameter(processor, "processor");
        this.target = processor;
        this.argument = startStopToken;
        this.host = runtimeExtras;
    }

    @Override
    public final void run() {
        // Every case ends with return or throw, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                deliverTypeface();
                return;
            case 1:
                // Kind 1 is the second half of kind 2: the task posted by
                // executeAsyncTaskWithCallback carries the callback as target and the result as
                // argument.
                this.deliverResult();
                return;
            case 2:
                // Runs the Callable on the current thread, then posts a kind 1 task with the
                // result to the Handler stored in host.
                this.executeAsyncTaskWithCallback();
                return;
            case 3:
                this.cleanupFragmentTransition();
                return;
            case 4:
                this.completeFragmentTransition();
                return;
            case 5:
                this.startWork();
                return;
            case 6: {
                // Acknowledges a received message. When the intent carries a message id, a request
                // holding that id is sent through the transport. Otherwise an already completed
                // task is used, so the same completion listener runs in both cases.
                MessageIntent message = (MessageIntent) this.argument;
                Intent intent = message.intent;
                String id = intent.getStringExtra("google.message_id");
                Task task;
                // The id is read from google.message_id, and message_id is read only when that
                // extra is absent. TextUtils.isEmpty treats both null and an empty string as no
                // id.
                if (TextUtils.isEmpty(id == null ? intent.getStringExtra("message_id") : id)) {
                    task = Tasks.forResult(null);
                } else {
                    Bundle data = new Bundle();
                    Intent sendIntent = message.intent;
                    String messageId = sendIntent.getStringExtra("google.message_id");
                    // Uses the same fallback order as the check above, so the stored id is exactly
                    // the one that was just found non-empty.
                    data.putString("google.message_id",
                            messageId == null ? sendIntent.getStringExtra("message_id") : messageId);
                    Intent productIntent = message.intent;
                    Integer productId = null;
                    // hasExtra guards the read because getIntExtra returns the default 0 for a
                    // missing extra, which could not be told apart from a real product id of 0.
                    if (productIntent.hasExtra("google.product_id")) {
                        productId = productIntent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        data.putInt("google.product_id", productId);
                    }
                    Context context = (Context) this.target;
                    data.putBoolean("supports_message_handled", true);
                    MessageTransport transport = MessageTransport.getInstance(context);
                    int requestId;
                    // The counter is read and incremented under the transport's monitor, so two
                    // threads running this branch cannot take the same request id.
                    synchronized (transport) {
                        requestId = transport.nextRequestId++;
                    }
                    task = transport.send(new TransportRequest(requestId, 2, data, 0));
                }
                CountDownLatch latch = (CountDownLatch) this.host;
                // addOnCompleteListener fires on success or failure, and also for the already
                // completed task, so the handler holding the latch runs in every path.
                task.addOnCompleteListener(TaskExecutors.executor, new MultiCallbackHandler(latch, 0));
                return;
            }
            case 7: {
                LifecycleFragmentState config = (LifecycleFragmentState) this.host;
                // Lifecycle events are replayed in order up to the stage recorded in state: above 0
                // onCreate, 2 onStart, 3 onResume, 4 onStop, 5 onDestroy. For example, state 3 gives
                // onCreate, onStart and onResume only.
                if (config.state > 0) {
                    LifecycleCallback callback = (LifecycleCallback) this.target;
                    // onCreate receives only the sub-bundle saved under the key held in argument,
                    // or null when no saved state exists.
                    Bundle savedState = config.savedState;
                    callback.onCreate(savedState != null ? savedState.getBundle((String) this.argument) : null);
                }
                if (((LifecycleFragmentState) this.host).state >= 2) ((LifecycleCallback) this.target).onStart();
                if (((LifecycleFragmentState) this.host).state >= 3) ((LifecycleCallback) this.target).onResume();
                if (((LifecycleFragmentState) this.host).state >= 4) ((LifecycleCallback) this.target).onStop();
                if (((LifecycleFragmentState) this.host).state >= 5) ((LifecycleCallback) this.target).onDestroy();
                return;
            }
            case 8: {
                SupportLifecycleFragmentState config = (SupportLifecycleFragmentState) this.host;
                // Same replay as kind 7, driven by state and the saved bundle in savedState.
                if (config.state > 0) {
                    LifecycleCallback callback = (LifecycleCallback) this.target;
                    Bundle savedState = config.savedState;
                    // As in kind 7, a missing saved bundle makes onCreate receive null. Each later
                    // stage check is independent, so a state of 5 calls all four of onStart,
                    // onResume, onStop and onDestroy, in that order.
                    callback.onCreate(savedState != null ? savedState.getBundle((String) this.argument) : null);
                }
                if (((SupportLifecycleFragmentState) this.host).state >= 2) ((LifecycleCallback) this.target).onStart();
                if (((SupportLifecycleFragmentState) this.host).state >= 3) ((LifecycleCallback) this.target).onResume();
                if (((SupportLifecycleFragmentState) this.host).state >= 4) ((LifecycleCallback) this.target).onStop();
                if (((SupportLifecycleFragmentState) this.host).state >= 5) ((LifecycleCallback) this.target).onDestroy();
                return;
            }
            case 9: {
                // Asks the install referrer client about the package in the request. The task
                // queue is flushed both before and after the call, and each outcome is logged at
                // its own level: a null response, an exception, or a client that is missing.
                ReferrerRequest request = (ReferrerRequest) this.host;
                ReferrerContext context = (ReferrerContext) request.context;
                String packageName = (String) request.packageName;
                zzby client = (zzby) this.target;
                MeasurementContext measurement = context.measurement;
                TaskQueue queue = measurement.taskQueue;
                MeasurementContext.requireNonNull(queue);
                queue.flush();
                AppLogger logger = measurement.logger;
                if (client != null) {
                    Bundle args = new Bundle();
                    args.putString("package_name", packageName);
                    try {
                        // Only a null response is reported; the body of a non-null response is not
                        // read in this branch.
                        if (client.zza(args) == null) {
                            MeasurementContext.requireNonNull(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        MeasurementContext.requireNonNull(logger);
                        String msg = e.getMessage();
                        logger.error.log("Exception occurred while retrieving the Install Referrer", msg);
                    }
                } else {
                    MeasurementContext.requireNonNull(logger);
                    logger.warn.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                // The second flush runs whichever of the three paths above was taken.
                TaskQueue queue2 = context.measurement.taskQueue;
                MeasurementContext.requireNonNull(queue2);
                queue2.flush();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 10: {
                // Validates the default event parameters for appId, serializes them into a byte
                // blob and inserts that blob into the default_event_params table under the raw
                // appId.
                EventProcessor processor = (EventProcessor) this.target;
                String appId = (String) this.argument;
                Bundle defaults = (Bundle) this.host;
                EventStore store = processor.core.eventStore;

                AnalyticsCore.requireInitialized(store);
                store.beginWrite();
                store.endWrite();

                MeasurementContext ctx = (MeasurementContext) store.context;
                com.bumptech.glide.util.Preconditions.checkNotEmpty(appId);
                com.bumptech.glide.util.Preconditions.checkNotEmpty("dep");
                TextUtils.isEmpty("");

                EventParams validated;
                // A null or empty bundle still produces a row, holding an empty parameter set,
                // rather than skipping the write.
                if (defaults != null && !defaults.isEmpty()) {
                    // The input is copied, so keys removed during validation leave the caller's
                    // bundle unchanged.
                    Bundle sanitized = new Bundle(defaults);
                    Iterator<String> iterator = sanitized.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key == null) {
                            AppLogger logger1 = ctx.logger;
                            MeasurementContext.requireNonNull(logger1);
                            logger1.error.log("Param name can't be null");
                            // Removal goes through the iterator, so the key set is not modified
                            // behind the running loop.
                            iterator.remove();
                        } else {
                            ParamValidator validator = ctx.validator;
                            MeasurementContext.requireValidator(validator);
                            // validateParam returns the value to keep, or null to drop the key. A
                            // kept value is written back under the same key through putValidParam.
                            Object value = validator.validateParam(sanitized.get(key), key);
                            if (value == null) {
                                AppLogger logger2 = ctx.logger;
                                MeasurementContext.requireNonNull(logger2);
                                String sanitizedKey = ctx.sanitizer.sanitize(key);
                                logger2.warn.log("Param value can't be null", sanitizedKey);
                                iterator.remove();
                            } else {
                                ParamValidator validator2 = ctx.validator;
                                MeasurementContext.requireValidator(validator2);
                                validator2.putValidParam(sanitized, key, value);
                            }
                        }
                    }
                    validated = new EventParams(sanitized);
                } else {
                    Bundle empty = new Bundle();
                    validated = new EventParams(empty);
                }

                ParamWriter writer = store.getParamWriter();
                // Builds one message with one nested entry per remaining parameter name, each
                // filled by putParam, then serializes the whole message to bytes.
                zzfu.zze.zza bundle1 = zzfu.zze.zze().zza(0L);
                ParamNameIterator keys = new ParamNameIterator(validated);
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    zzfu.zzg.zza bundle2 = zzfu.zzg.zze().zza(key);
                    Object value = validated.params.get(key);
                    // checkNotNull throws if a key maps to null. Validation above has already
                    // removed keys whose validated value was null.
                    com.bumptech.glide.util.Preconditions.checkNotNull(value);
                    writer.putParam(bundle2, value);
                    bundle1.zza(bundle2);
                }

                byte[] blob = ((zzfu.zze) bundle1.zzah()).zzbx();
                AppLogger logger3 = store.zzj();
                String sanitizedAppId = store.getSanitizer().sanitizeAppId(appId);
                // Only the size of the blob is logged, together with the sanitized app id, not its
                // contents.
                Integer length = blob.length;
                logger3.info.log("Saving default event parameters, appId, data size", sanitizedAppId, length);
                ContentValues cv = new ContentValues();
                // The raw appId goes into the row, while every log line uses a sanitized form of
                // it.
                cv.put("app_id", appId);
                cv.put("parameters", blob);
                try {
                    // With CONFLICT_REPLACE, a row that
                    // clashes with a constraint replaces the old one. A -1 result means the insert
                    // did not happen.
                    if (store.getWritableDb().insertWithOnConflict("default_event_params", null, cv, SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
                        AppLogger logger4 = store.zzj();
                        LogParam logParam = AppLogger.sanitize(appId);
                        logger4.error.log("Failed to insert default event parameters (got -1). appId", logParam);
                    }
                } catch (SQLiteException e) {
                    AppLogger appLogger = store.zzj();
                    LogParam logParam = AppLogger.sanitize(appId);
                    appLogger.error.log("Error storing default event parameters. appId", logParam, e);
                }
                return;
            }
            // With a null request value the consent entry is cleared; otherwise it is applied. In
            // both paths core.checkReady() runs first.
            case 11:
                ((EventProcessor) this.host).core.checkReady();
                if (((ConsentUpdate) this.target).request.getValue() == null) {
                    ((EventProcessor) this.host).core.clearConsent((ConsentUpdate) this.target, (RequestInfo) this.argument);
                } else {
                    ((EventProcessor) this.host).core.applyConsent((ConsentUpdate) this.target, (RequestInfo) this.argument);
                }
                return;
            // Renames some campaign events, then routes the event either straight to dispatchEvent
            // or first through a per-package EES object that may edit it or add new events.
            case 12: {
                EventProcessor processor = (EventProcessor) this.host;
                AppEvent event = (AppEvent) this.target;
                // Campaign events that came from the install referrer are renamed so they are not counted twice
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null) {
                        BaseBundle bundle = params.params;
                        // An event with no parameters is never renamed.
                        if (bundle.size() != 0) {
                            String source = bundle.getString("_cis");
                            // Only these two _cis values trigger the rename. For example, _cmp
                            // with _cis set to referrer API becomes _cmpx with the same params,
                            // origin and timestamp; any other _cis value, or none, keeps _cmp.
                            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                AppLogger logger = processor.core.zzj();
                                String description = event.toString();
                                logger.debug.log("Event has been filtered ", description);
                                EventParams filteredParams = event.params;
                                String origin = event.origin;
                                long timestamp = event.timestamp;
                                // The new event differs only in its name, and every later step in
                                // this branch uses this copy.
                                event = new AppEvent("_cmpx", filteredParams, origin, timestamp);
                            }
                        }
                    }
                }
                String eventName = event.name;
                EventProcessor dispatcher = (EventProcessor) this.host;
                RequestInfo info = (RequestInfo) this.argument;
                AnalyticsCore co = dispatcher.core;
                EventConfigs configs = co.eventConfigs;
                ParamWriter writer2 = co.paramWriter;
                AnalyticsCore.requireInitialized(configs);
                String packageName = info.packageName;
                // EES handling requires a non-empty package name, a stored config for that package
                // and a non-zero config.zza(). If any of these is missing, the event goes to the
                // plain dispatchEvent call at the end.
                if (!TextUtils.isEmpty(packageName)) {
                    zzfo.zzd config = (zzfo.zzd) configs.configsByAppId.get(packageName);
                    if (config != null && config.zza() != 0) {
                        MessageLogger infoLogger = co.zzj().info;
                        String appPackage = info.packageName;
                        infoLogger.log("EES config found for", appPackage);
                        EventConfigs configs2 = co.eventConfigs;
                        AnalyticsCore.requireInitialized(configs2);
                        zzb eesConfig = null;
                        if (!TextUtils.isEmpty(appPackage)) {
                            eesConfig = (zzb) configs2.eesConfigsByAppId.get(appPackage);
                        }
                        // With a config but no loaded EES object, the event is dispatched
                        // unchanged.
                        if (eesConfig == null) {
                            co.zzj().info.log("EES not loaded for", appPackage);
                            dispatcher.dispatchEvent(event, info);
                            return;
                        }
                        boolean applied = false;
                        try {
                            AnalyticsCore.requireInitialized(writer2);
                            // The event's parameter bundle is converted to a HashMap before being
                            // handed to the EES call.
                            HashMap eventParams = ParamWriter.toHashMap(event.params.getBundle(), true);
                            // Normalize event name
                            String normalized = EventNameUtils.normalizeName(eventName, MeasurementKeys.shortNames, MeasurementKeys.longNames);
                            // When normalizeName returns null, the original event name is used.
                            String name = normalized == null ? eventName : normalized;
                            applied = eesConfig.zza(new zzad(name, event.timestamp, eventParams));
                        } catch (zzc e) {
                            co.zzj().error.log("EES error. appId, eventName", info.appId, eventName);
                        }
                        if (!applied) {
                            co.zzj().info.log("EES was not applied to event", eventName);
                            dispatcher.dispatchEvent(event, info);
                            return;
                        }
                        // When zzd() is true (logged as an edit), the event rebuilt from the EES
                        // object is dispatched instead of the original. Otherwise the original is
                        // sent, so exactly one main dispatch happens before any extra events.
                        if (eesConfig.zzd()) {
                            co.zzj().info.log("EES edited event", eventName);
                            AnalyticsCore.requireInitialized(writer2);
                            dispatcher.dispatchEvent(ParamWriter.toEvent(eesConfig.zza().zzb()), info);
                        } else {
                            dispatcher.dispatchEvent(event, info);
                        }
                        // When zzc() is true, each listed extra event is converted and dispatched
                        // after the main one, in list order.
                        if (eesConfig.zzc()) {
                            for (zzad eventStart : eesConfig.zza().zzc()) {
                                AppLogger logger5 = co.zzj();
                                String action = eventStart.zzb();
                                logger5.info.log("EES logging created event", action);
                                AnalyticsCore.requireInitialized(writer2);
                                dispatcher.dispatchEvent(ParamWriter.toEvent(eventStart), info);
                            }
                        }
                        return;
                    }
                }
                // Reached when the package name is empty, has no config, or has a config whose
                // zza() is 0.
                dispatcher.dispatchEvent(event, info);
                return;
            }
            // Checks that the core is ready, then passes the event and the string held in argument
            // to processEvent.
            case 13:
                ((EventProcessor) this.host).core.checkReady();
                ((EventProcessor) this.host).core.processEvent((AppEvent) this.target, (String) this.argument);
                return;
            // A null value removes the user property by its name; any other value sets it. Both
            // paths run core.checkReady() first.
            case 14:
                ((EventProcessor) this.host).core.checkReady();
                if (((UserPropertyRequest) this.target).getValue() == null) {
                    ((EventProcessor) this.host).core.removeUserProperty(((UserPropertyRequest) this.target).name, (RequestInfo) this.argument);
                } else {
                    ((EventProcessor) this.host).core.setUserProperty((UserPropertyRequest) this.target, (RequestInfo) this.argument);
                }
                return;
            case 15: {
                // Reads the app instance id only when analytics storage consent is granted. With
                // consent denied, the cached and stored ids are cleared to null.
                MeasurementService service = (MeasurementService) this.host;
                String appInstanceId = null;
                try {
                    if (service.getPreferences().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        AppInstanceClient client = service.client;
                        if (client == null) {
                            service.zzj().error.log("Failed to get app instance id");
                            // This return still runs the finally block, so the caller is handed a
                            // null id.
                            return;
                        }
                        com.bumptech.glide.util.Preconditions.checkNotNull((RequestInfo) this.target);
                        appInstanceId = client.getAppInstanceId((RequestInfo) this.target);
                        // A null id is neither cached nor stored, but onAppInstanceIdFetched()
                        // still runs.
                        if (appInstanceId != null) {
                            service.getSession().cacheAppInstanceId(appInstanceId);
                            service.getPreferences().appInstanceId.set(appInstanceId);
                        }
                        service.onAppInstanceIdFetched();
                    } else {
                        service.zzj().notice.log("Analytics storage consent denied; will not get app instance id");
                        service.getSession().cacheAppInstanceId(null);
                        service.getPreferences().appInstanceId.set(null);
                    }
                } catch (RemoteException e) {
                    service.zzj().error.log("Failed to get app instance id", e);
                } finally {
                    // The result is always handed back, null when it could not be read
                    service.getUtils().returnResult(appInstanceId, (zzdi) this.argument);
                }
                return;
            }
            case 16: {
                // Same flow as kind 15, but the result is delivered through an AtomicReference
                // that a waiting thread reads instead of through returnResult.
                AtomicReference reference = (AtomicReference) this.target;
                // The whole branch holds the reference's monitor, which the notify() in the
                // finally block requires; calling notify() without owning the monitor throws
                // IllegalMonitorStateException.
                synchronized (reference) {
                    MeasurementService service = (MeasurementService) this.host;
                    try {
                        if (service.getPreferences().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            AppInstanceClient client = service.client;
                            if (client == null) {
                                service.zzj().error.log("Failed to get app instance id");
                                // On this return the reference keeps whatever it held before, and
                                // the finally block still notifies the waiting thread.
                                return;
                            }
                            com.bumptech.glide.util.Preconditions.checkNotNull((RequestInfo) this.argument);
                            reference.set(client.getAppInstanceId((RequestInfo) this.argument));
                            String appInstanceId = (String) reference.get();
                            if (appInstanceId != null) {
                                service.getSession().cacheAppInstanceId(appInstanceId);
                                service.getPreferences().appInstanceId.set(appInstanceId);
                            }
                            service.onAppInstanceIdFetched();
                        } else {
                            service.zzj().notice.log("Analytics storage consent denied; will not get app instance id");
                            service.getSession().cacheAppInstanceId(null);
                            service.getPreferences().appInstanceId.set(null);
                            // Setting null tells the waiting thread that no id is available under
                            // the current consent.
                            reference.set(null);
                        }
                    } catch (RemoteException e) {
                        service.zzj().error.log("Failed to get app instance id", e);
                    } finally {
                        // Wake the thread waiting on the reference
                        reference.notify();
                    }
                }
                return;
            }
            case 17: {
                // Sends the bundle held in argument, together with the request info, to the
                // client. A missing client or a RemoteException is logged and nothing more is
                // done.
                MeasurementService service = (MeasurementService) this.host;
                AppInstanceClient client = service.client;
                if (client == null) {
                    service.zzj().error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        com.bumptech.glide.util.Preconditions.checkNotNull((RequestInfo) this.target);
                        client.sendDefaultEventParameters((Bundle) this.argument, (RequestInfo) this.target);
                    } catch (RemoteException e) {
                        ((MeasurementService) this.host).zzj().error.log("Failed to send default event parameters to service", e);
                    }
                }
                return;
            }
            case 18: {
                // Logs that the last upload request was processed, then reports the job as
                // finished to the helper's callback, passing the same JobParameters.
                JobServiceHelper helper = (JobServiceHelper) this.target;
                AppLogger logger = (AppLogger) this.argument;
                JobParameters params = (JobParameters) this.host;
                logger.info.log("AppMeasurementJobService processed last upload request.");
                ((JobUploadCallback) helper.callback).onJobFinished(params);
                return;
            }
            case 19:
                if ((View) this.argument != null) {
                    // Only checks that the callback holder is present
                    ((ViewHolderCallback) this.host).getClass();
                }
                return;
            // Hands the target view and the frame held in argument to the LayoutAnimator held in
            // host.
            case 20:
                ((LayoutAnimator) this.host).attachToFrame((View) this.target, (FrameLayout) this.argument);
                return;
            default: {
                // Flies a coin image from the source view to the centre of the destination view
                RummyPointSocket activity = (RummyPointSocket) this.host;
                View source = (View) this.target;
                View destination = (View) this.argument;
                // The flag is set before any view work in this branch starts.
                activity.coinAnimating = true;
                int[] location = new int[2];
                // The start point is the source view's top-left from getLocationOnScreen; the end
                // point is derived from the destination's global visible rect.
                source.getLocationOnScreen(location);
                float startX = location[0];
                float startY = location[1];
                Rect rect = new Rect();
                destination.getGlobalVisibleRect(rect);
                float endLeft = rect.left;
                float endTop = rect.top;
                // The overlay layer is shown before the coin is added to it.
                activity.coinLayer.setVisibility(View.VISIBLE);
                ImageView coin = new ImageView(activity);
                // The coin's layout size is read from a dimension resource and used for both its
                // width and its height.
                int size = (int) activity.getResources().getDimension(2131099756);
                coin.setImageDrawable(AppUtils.getDrawable(activity.appContext, 2131165355));
                coin.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                // The size task is posted to the coin's message queue, so it runs later instead of
                // immediately, before addView.
                coin.post(new ImageSizeTask(activity, coin, 1));
                activity.coinLayer.addView(coin);
                // coinSize is loaded only while it is zero or negative; once it has a positive
                // value, later runs reuse it.
                if (activity.coinSize <= 0) {
                    activity.coinSize = (int) GameApplication.appContext.getResources().getDimension(2131100619);
                }
                int width = rect.width();
                int height = rect.height();
                int halfWidth = width / 2;
                int halfCoin = activity.coinSize / 2;
                // Centres the coin in the destination. For a 200 by 100 rect and a coinSize of 40,
                // the end x is left + 100 - 20 = left + 80 and the end y is top + 50 - 20 = top +
                // 30.
                int offsetY = height / 2 - halfCoin;
                Animation animation = new CoinFlightAnimator()
                        .build(startX, startY, endLeft + (halfWidth - halfCoin), endTop + offsetY, new GameResponseHandler(activity, 11));
                coin.setAnimation(animation);
                // The animation was set on the coin above, and startNow() starts it at once
                // instead of waiting for the view's next draw.
                animation.startNow();
                activity.playSound(2131755022);
                return;
            }
        }
    }

    /** Removes a finished operation from the pending list and applies its final state to its view. */
    private void cleanupFragmentTransition() {
        List pending = (List) this.target;
        EffectOperation operation = (EffectOperation) this.argument;
        // The contains check makes a repeated run for the same operation do nothing, so the final
        // state is applied only once.
        if (pending.contains(operation)) {
            pending.remove(operation);
            View view = operation.fragment.view;
            operation.finalState.applyState(view);
        }
    }

    /**
     * Completes the transition signal first; the optional verbose log runs only afterwards.
     */
    private void completeFragmentTransition() {
        ((TransitionSignal) this.target).complete();
        // The message is built only when verbose logging is enabled for
        // this tag.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Transition for operation " + (EffectOperation) this.argument + "has completed");
        }
    }

    /**
     * Passes the retrieved typeface to the request's listener. With no listener, the typeface is
     * simply dropped.
     */
    private void deliverTypeface() {
        FontRequest request = (FontRequest) this.target;
        Typeface typeface = (Typeface) this.argument;
        FontCallback listener = (FontCallback) request.listener;
        if (listener != null) {
            listener.onFontRetrieved(typeface);
        }
    }

    /**
     * Runs the Callable on whatever thread runs this task and hands the result over to the
     * Handler's thread as a kind 1 task.
     */
    private void executeAsyncTaskWithCallback() {
        Object obj = null;
        try {
            // Any exception thrown by call() leaves obj null, so the callback is still posted,
            // with a null result.
            obj = ((Callable) this.target).call();
        } catch (Exception exception) { /* default: null */ }

        // The new task stores this instance as host, the callback as target and the result as
        // argument, which matches what deliverResult reads.
        ResultCallback result = (ResultCallback) this.argument;
        ((Handler) this.host).post(new DeferredTask(this, 1, result, obj));
    }

    /**
     * Forwards the token and runtime extras stored by the third constructor to the processor.
     */
    private void startWork() {
        ((Processor) this.target).startWork((StartStopToken) this.argument, (WorkerParameters.RuntimeExtras) this.host);
    }

    /**
     * Passes argument, which is null when the Callable in kind 2 threw, straight to the callback.
     */
    private void deliverResult() {
        ((ResultCallback) this.target).onResult(this.argument);
    }
}
