/*
 * Routes Flutter channel traffic, future callbacks and host-API requests for a camera plugin
 * through one class whose final int kind picks the behaviour, with the two untyped fields path and
 * receiver holding that kind's collaborators. Incoming bytes reach handleMessage, which decodes
 * them with the receiver Channel's codec and passes them to the handler in path, giving it a reply
 * object built as another instance of this class. onSuccess and onError complete pending results,
 * drive the recorder's encoder setup and release, or bridge focus results back to Flutter. The
 * host-API methods build camera objects and store them in an InstanceRegistry under caller-chosen
 * ids, decodeValue and convertMap turn Firestore protocol values into Java values, and dumpLoaders
 * prints loader state. Which constructor built an instance decides which methods may be called on
 * it, because every method casts path and receiver to the types that constructor stored.
 */
package camera.messages;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import binary.BinaryReplyCallback;

import callbacks.SurfaceCallback;

import camera2.Camera2ControlImpl;
import camera2.IntEnums;

import camera2interop.Camera2Control;
import camera2interop.CaptureRequestOptionsValue;

import camera2options.CaptureOptions;

import cameracore.CameraControlHandle;
import cameracore.CameraDetails;
import cameracore.ImmutableOptions;
import cameracore.LensFacingFilter;
import cameracore.MutableOptions;
import cameracore.Strings;
import cameracore.VideoSpec;

import camerax.CaptureRequestKeyType;
import camerax.ContextHolder;
import camerax.FlutterApiBridge;
import camerax.FlutterCallbackApi;
import camerax.FlutterEventApi;
import camerax.FlutterInstanceApi;
import camerax.InstanceRegistry;
import camerax.MeteringPointInfo;
import camerax.PendingResult;
import camerax.ReplyAdapter;
import camerax.ResolutionInfo;
import camerax.VideoQualityData;

import channels.Channel;

import checks.Guard;

import collection.IntSparseArray;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

import completer.Completer;

import concurrent.FutureListener;
import concurrent.PendingFuture;

import content.CallbackRelay;
import content.Loader;

import core.CameraFilterSelector;
import core.CompletionValue;
import core.DisplayPointFactory;
import core.DynamicRangeSpec;
import core.FocusAction;
import core.FocusActionBuilder;
import core.FocusPoint;
import core.FocusResult;
import core.OperationCanceled;
import core.OperationStatus;
import core.PreviewSurfaceProvider;
import core.SurfaceRequestInfo;

import debug.ClassTags;

import devices.CameraControlProxy;

import encoding.EncoderSession;

import executors.CameraExecutors;
import executors.SequentialExecutor;

import firestore.Blob;
import firestore.DocumentReferenceValue;
import firestore.GeoPointValue;
import firestore.OptionsProxy;
import firestore.ServerTimestampBehavior;
import firestore.VectorValue;

import futures.FutureUtils;
import futures.ResultCallback;

import hold.ReplyHolder;

import imaging.AnalyzerHost;

import io.flutter.view.TextureRegistry;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lifecycleprovider.ViewModelLookup;

import listeners.FocusResultBridge;

import loaders.LoaderInfo;
import loaders.LoaderObserver;
import loaders.LoaderViewModel;

import logging.Logger;

import media.EncoderHandle;
import media.EncoderInput;
import media.VideoEncoder;

import model.DatabaseId;
import model.DocumentKey;
import model.PathParser;
import model.ResourcePath;
import model.ValueOrder;

import org.json.JSONObject;

import plugin.SharedState;

import protoutil.ValueTypeNames;

import proxies.FallbackStrategyProxy;

import replies.CallResultReply;

import resolution.VideoProfile;

import selectors.SelectorProxy;

import support.ArrayValue;
import support.Diagnostics;
import support.ProtoValue;

import surfaces.SurfaceReleaseListener;

import tasks.ExecutorRunnable;
import tasks.RetryTask;

import time.FirestoreTimestamp;

import values.ServerTimestamps;

import video.CapabilitiesLookup;
import video.EncoderSetupRetry;
import video.FallbackStrategy;
import video.OutputOptions;
import video.PendingRecording;
import video.Quality;
import video.QualitySelection;
import video.RecorderCore;
import video.RecorderState;
import video.RecordingStats;
import video.StatusEvent;
import video.SurfaceUpdateListener;

import work.FailedStatus;
import work.SucceededStatus;
import work.TrackedOperation;

import workfutures.SettableResult;

/**
 * Most methods begin by casting path or receiver to a concrete type. A method called on an
 * instance built for a different kind therefore throws ClassCastException, or takes its default
 * branch, instead of doing the intended work. When adding behaviour, check which constructor sets
 * up the layout the method expects.
 */
public final class PigeonCameraHandler
        implements IncomingMessageHandler, ReplyHandler, TrackedOperation, ResultCallback, FutureListener,
        PreviewSurfaceProvider {
    public static SharedState sharedState;
    // Selects which of the merged behaviours this instance performs.
    public final int kind;
    /**
     * Contents depend on kind. Kind 1 keeps a DecodedMessageHandler here. Kind 0 keeps the binary
     * reply callback, kind 6 a Completer, kind 8 and kind 10 an EncoderSession, and kind 7 the
     * LifecycleOwner. The registry-backed kinds keep the InstanceRegistry.
     */
    public final Object path;
    /**
     * Paired with path. Examples: the Channel for kinds 1 and the method-channel default, the
     * parent handler for kind 0, the value for the Completer in kind 6, and the RecorderCore or
     * EncoderSetupRetry for kinds 8 and 10. The registry-backed kinds keep a proxy or holder here.
     */
    public final Object receiver;

    /**
     * Kind 4 layout: path holds a MutableLiveData and receiver a SettableResult, the pair that
     * setObserver expects. The status starts as IN_PROGRESS, which leaves the result unset.
     */
    public PigeonCameraHandler() {
        this.kind = 4;
        MutableLiveData liveData = new MutableLiveData();
        this.path = liveData;
        SettableResult result = new SettableResult();
        this.receiver = result;
        this.setObserver(TrackedOperation.IN_PROGRESS);
    }

    /**
     * Takes receiver before path, the reverse of the four-argument constructor below.
     * handleMessage uses this constructor with kind 0 to build a reply handler that holds the
     * parent in receiver and the binary callback in path.
     */
    public PigeonCameraHandler(int kind, Object receiver, Object path) {
        this.kind = kind;
        this.receiver = receiver;
        this.path = path;
    }

    /**
     * Kinds 23, 24 and 26 each wrap the messenger in their own Flutter API class. Every other kind
     * value falls to the default and gets a FlutterInstanceApi. In all cases the registry goes
     * into path.
     */
    public PigeonCameraHandler(Messenger binaryMessenger, InstanceRegistry cameraXHelper, int kind) {
        this.kind = kind;
        switch (kind) {
            case 23:
                this.path = cameraXHelper;
                this.receiver = new FlutterApiBridge(binaryMessenger);
                return;
            case 24:
                this.path = cameraXHelper;
                this.receiver = new FlutterEventApi(binaryMessenger);
                return;
            case 26:
                this.path = cameraXHelper;
                this.receiver = new FlutterCallbackApi(binaryMessenger);
                return;
            default:
                this.path = cameraXHelper;
                this.receiver = new FlutterInstanceApi(binaryMessenger);
                return;
        }
    }

    /**
     * Builds the FocusResultBridge that the default branch of onSuccess later reads. That branch
     * takes its messenger and instances fields to register a focus result and announce it to
     * Flutter, so both fields must be filled here before any result arrives.
     */
    public PigeonCameraHandler(Messenger binaryMessenger, InstanceRegistry cameraXHelper, Context context) {
        this.kind = 16;
        FocusResultBridge focusResultBridge = new FocusResultBridge(17, false);
        this.path = cameraXHelper;
        this.receiver = focusResultBridge;
        focusResultBridge.context = context;
        focusResultBridge.instances = cameraXHelper;
        focusResultBridge.messenger = binaryMessenger;
    }

    public PigeonCameraHandler(AnalyzerHost analyzerHost, SurfaceCallback surfaceCallback) {
        this.kind = 5;
        this.path = analyzerHost;
        this.receiver = surfaceCallback;
        // The relay keeps a reference to this handler, so callbacks raised by the surface callback
        // are routed back through this instance.
        surfaceCallback.listener = new CallbackRelay(this, 16);
    }

    /**
     * Kinds 17, 20 and 28 store a SelectorProxy, and kind 19 a FallbackStrategyProxy. Kinds 18, 21
     * and 29 store OptionsProxy instances built with different arguments, kind 25 an empty
     * ContextHolder, and any other kind an OptionsProxy built with 12.
     */
    public PigeonCameraHandler(InstanceRegistry cameraXHelper, int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.receiver = new SelectorProxy(0);
                this.path = cameraXHelper;
                return;
            case 18: {
                OptionsProxy proxy = new OptionsProxy(13);
                this.path = cameraXHelper;
                this.receiver = proxy;
                return;
            }
            case 19: {
                FallbackStrategyProxy proxy = new FallbackStrategyProxy(13);
                this.path = cameraXHelper;
                this.receiver = proxy;
                return;
            }
            case 20: {
                SelectorProxy proxy = new SelectorProxy(0);
                this.path = cameraXHelper;
                this.receiver = proxy;
                return;
            }
            case 21: {
                OptionsProxy proxy = new OptionsProxy(14);
                this.path = cameraXHelper;
                this.receiver = proxy;
                return;
            }
            case 25: {
                // The holder starts without a context. createMeteringPoint reads holder.context to
                // find the display, so that field has to be set before it is called.
                ContextHolder holder = new ContextHolder();
                this.path = cameraXHelper;
                this.receiver = holder;
                return;
            }
            case 28: {
                SelectorProxy proxy = new SelectorProxy(0);
                this.path = cameraXHelper;
                this.receiver = proxy;
                return;
            }
            case 29: {
                OptionsProxy proxy = new OptionsProxy(15);
                this.path = cameraXHelper;
                this.receiver = proxy;
                return;
            }
            default: {
                OptionsProxy proxy = new OptionsProxy(12);
                this.path = cameraXHelper;
                this.receiver = proxy;
                return;
            }
        }
    }

    /**
     * Kind 14 layout, which applyCameraSelector's first branch expects. The application context is
     * handed to the proxy, and the registry is kept for resolving camera controls.
     */
    public PigeonCameraHandler(InstanceRegistry cameraXHelper, Context appContext) {
        this.kind = 14;
        CameraControlProxy controlProxy = new CameraControlProxy();
        this.path = cameraXHelper;
        this.receiver = controlProxy;
        controlProxy.context = appContext;
    }

    public PigeonCameraHandler(LifecycleOwner lifecycleOwner,
                               ViewModelStore viewModelStore) {
        this.kind = 7;
        this.path = lifecycleOwner;
        // The store is queried through LoaderViewModel.FACTORY. The model object therefore comes
        // from the owner's ViewModelStore rather than being created fresh here.
        ViewModelLookup provider = new ViewModelLookup(
                viewModelStore, LoaderViewModel.FACTORY);
        String canonicalName = LoaderViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name, so they cannot form the key below.
        // LoaderViewModel is a named class, so this check only guards against that class being
        // changed.
        if (canonicalName == null) {
            throw new IllegalArgumentException(
                    "Local and anonymous classes can not be ViewModels");
        }
        // The key is the fixed prefix followed by the class's canonical name. Every construction
        // against the same store uses the same key and so asks for the same stored entry.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:"
                + canonicalName;
        this.receiver = (LoaderViewModel)provider.get(
                LoaderViewModel.class, key);
    }

    /**
     * Takes path first, then receiver and kind, which is the opposite argument order from the
     * three-argument constructor. onSuccess uses this constructor to build a kind 8 handler that
     * holds the recorder and the encoder session.
     */
    public PigeonCameraHandler(Object path, Object receiver, int kind, boolean unusedFlag) {
        this.kind = kind;
        this.path = path;
        this.receiver = receiver;
    }

    /**
     * The owner must also be a ViewModelStoreOwner; otherwise the cast throws ClassCastException.
     */
    public static PigeonCameraHandler forViewModelOwner(
            LifecycleOwner storeOwner) {
        return new PigeonCameraHandler(storeOwner,
                ((ViewModelStoreOwner)storeOwner).getViewModelStore());
    }

    public static Quality toVideoQuality(int quality) {
        // IntEnums.ordinal maps the incoming value to a position. Positions 0 to 5 give SD, HD,
        // FHD, UHD, LOWEST and HIGHEST in that order. Any other position builds an error message
        // and throws.
        int k = IntEnums.ordinal(quality);
        if (k == 0) {
            return Quality.SD;
        } else if (k == 1) {
            return Quality.HD;
        } else if (k == 2) {
            return Quality.FHD;
        } else if (k == 3) {
            return Quality.UHD;
        } else if (k == 4) {
            return Quality.LOWEST;
        } else if (k == 5) {
            return Quality.HIGHEST;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("VideoQuality ");
            // The message names the quality from the raw argument, not from the position: raw
            // values 1 through 6 are printed as SD through HIGHEST, and any other value as "null".
            // For example, raw 9 produces "VideoQuality null is unhandled by
            // QualitySelectorHostApiImpl."
            if (quality == 1) {
                builder.append("SD");
            } else {
                if (quality == 2) {
                    builder.append("HD");
                } else {
                    if (quality == 3) {
                        builder.append("FHD");
                    } else {
                        if (quality == 4) {
                            builder.append("UHD");
                        } else {
                            if (quality == 5) {
                                builder.append("LOWEST");
                            } else {
                                if (quality == 6) {
                                    builder.append("HIGHEST");
                                } else {
                                    builder.append("null");
                                }
                            }
                        }
                    }
                }
            }
            builder.append(" is unhandled by QualitySelectorHostApiImpl.");
            String message = builder.toString();
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Reads one key from a receiver that is either a Map or a JSONObject. A null receiver gives
     * null, and a missing key gives null in both cases because JSONObject.opt returns null. Any
     * other receiver type throws ClassCastException.
     */
    public Object lookup(String key) {
        Object source = this.receiver;
        if (source == null) {
            return null;
        }
        if (source instanceof Map) {
            return ((Map) source).get(key);
        }
        if (!(source instanceof JSONObject)) {
            throw new ClassCastException();
        }
        return ((JSONObject) source).opt(key);
    }

    @Override
    public void handleMessage(ByteBuffer message, BinaryReplyCallback reply) throws IOException {
        // Kind 1 treats the channel as a message channel: it decodes one value and lets the path
        // handler answer it. Every other kind treats the channel as a method channel: it decodes a
        // call and passes it to a CallHandler together with a CallResultReply.
        switch (this.kind) {
            case 1: {
                Channel basicMessageChannel = (Channel)this.receiver;
                try {
                    Object decoded = ((ValueCodec)basicMessageChannel.codec).decode(message);
                    DecodedMessageHandler listener = (DecodedMessageHandler)this.path;
                    // The reply handler holds this instance as receiver so that encodeMessage can
                    // reach this channel's codec. The raw callback is kept as path so that the
                    // encoded bytes can be sent back.
                    PigeonCameraHandler replyHandler =
                            new PigeonCameraHandler(0, this, reply);
                    listener.onMessage(decoded, replyHandler);
                } catch (RuntimeException runtimeException) {
                    Log.e("BasicMessageChannel#" + (String)basicMessageChannel.name,
                            "Failed to handle message", runtimeException);
                    reply.reply(null);
                }
                return;
            }
            default: {
                Channel methodChannel = (Channel)this.receiver;
                // decodeCall runs before the try, so an exception from decoding leaves
                // handleMessage directly and produces no error envelope. Only failures inside
                // onCall are encoded as errors.
                PigeonCameraHandler call = ((CallCodec)methodChannel.codec)
                        .decodeCall(message);
                try {
                    CallHandler api = (CallHandler)this.path;
                    CallResultReply result = new CallResultReply(
                            1, this, reply);
                    api.onCall(call, result);
                } catch (RuntimeException runtimeException) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("MethodChannel#");
                    builder.append((String)methodChannel.name);
                    String tag = builder.toString();
                    Log.e(tag, "Failed to handle method call", runtimeException);
                    // The error reply carries the exception message and the full stack trace text,
                    // both encoded by the method channel's codec.
                    String errorMessage = runtimeException.getMessage();
                    String stackTrace = Log.getStackTraceString(runtimeException);
                    reply.reply(((CallCodec)methodChannel.codec).encodeError(errorMessage, stackTrace));
                }
                return;
            }
        }
    }

    @Override
    public void setupPreviewSurface(SurfaceRequestInfo surfaceRequest) {
        SurfaceCallback producerCallback = new SurfaceCallback(surfaceRequest, 20);
        TextureRegistry.SurfaceProducer producer = (TextureRegistry.SurfaceProducer)this.path;
        producer.setCallback(producerCallback);
        producer.setSize(surfaceRequest.resolution.getWidth(), surfaceRequest.resolution.getHeight());
        Surface surface = producer.getSurface();
        // Each call creates its own single-thread executor for the release callback; its thread
        // ends once idle, so no thread outlives the release.
        Executor executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
        SurfaceReleaseListener releaseListener =
                new SurfaceReleaseListener(this, surface);
        surfaceRequest.provideSurface(surface, executor, releaseListener);
    }

    /**
     * Copies each entry into a new HashMap, casting keys to String and decoding values with
     * decodeValue. Nested maps and arrays are decoded through the same recursion. Entry order is
     * not kept, and a non-String key throws ClassCastException.
     */
    public HashMap convertMap(Map map) {
        Iterator iterator = map.entrySet().iterator();
        HashMap hashMap = new HashMap();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry)iterator.next();
            hashMap.put(
                    (String)next.getKey(), decodeValue((ProtoValue)next.getValue()));
        }
        return hashMap;
    }

    @Override
    public void onError(Throwable error) {
        switch (this.kind) {
            // Kind 6 passes the failure straight to the Completer in path. The success side of
            // kind 6 completes that Completer with the stored receiver value instead.
            case 6: {
                ((Completer)this.path).setException(error);
                return;
            }

            // Kind 8 watches the encoder's ready-to-release future. A failure there is only
            // logged; the recorder state is left unchanged.
            case 8:
                Diagnostics.debug("Recorder", "Error in ReadyToReleaseFuture: " + error);
                return;

            case 10: {
                Diagnostics.error("Recorder", "VideoEncoder Setup error: " + error, error);
                EncoderSetupRetry setupRetryManager = (EncoderSetupRetry)this.receiver;
                // A retry is scheduled while retryCount is below maxRetries. For example, with
                // maxRetries 3, the first three setup errors raise the count to 1, 2 and 3 and
                // schedule retries, and the fourth error takes the failure branch below.
                int currentRetries = setupRetryManager.retryCount;
                if (currentRetries < setupRetryManager.maxRetries) {
                    int newRetryCount = currentRetries + 1;
                    setupRetryManager.retryCount = newRetryCount;
                    RetryTask retryTask = new RetryTask(this, 13);
                    SequentialExecutor retryExecutor = setupRetryManager.recorder.sequentialExecutor;
                    long retryDelayMs = RecorderCore.setupRetryDelayMs;
                    TimeUnit retryDelayUnit = TimeUnit.MILLISECONDS;

                    // The scheduler only waits out setupRetryDelayMs. The wrapped runnable then
                    // hands the RetryTask to the recorder's SequentialExecutor, so the retry runs
                    // in order with the rest of the recorder's work. The returned future is stored
                    // in retryFuture.
                    ExecutorRunnable retryRunnable = new ExecutorRunnable(26, retryExecutor, retryTask);
                    ScheduledExecutorService scheduledRetryService =
                            CameraExecutors.scheduler();
                    setupRetryManager.retryFuture =
                            scheduledRetryService.schedule(retryRunnable, retryDelayMs, retryDelayUnit);
                    return;
                } else {
                    PendingRecording droppedRecording = null;
                    RecorderCore recorderEngine = setupRetryManager.recorder;
                    Object lock = recorderEngine.lock;
                    // The state is read and changed under the recorder lock. States 1 and 2 detach
                    // the pending recording and then, like state 0, clear the stream id and enter
                    // ERROR. States 3 to 7 throw AssertionError, and any other state leaves the
                    // recorder unchanged.
                    synchronized (lock) {
                        RecorderState state = recorderEngine.state;
                        int ordinal = state.ordinal();
                        switch (ordinal) {
                            case 1:
                            case 2:
                                droppedRecording = recorderEngine.pendingRecording;
                                recorderEngine.pendingRecording = null;
                                // Falls through: the recorder is moved to the error state as well.
                            case 0:
                                recorderEngine.setStreamId(-1);
                                recorderEngine.setState(RecorderState.ERROR);
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                throw new AssertionError(
                                        "Encountered encoder setup error while in unexpected state " + recorderEngine.state + ": " + error);
                            default:
                                break;
                        }
                    }
                    // The detached recording is finalized with reason 7 and the setup error. This
                    // happens after the synchronized block, so it runs without the recorder lock
                    // held.
                    if (droppedRecording != null) {
                        recorderEngine.finalizePendingRecording(droppedRecording, 7, error);
                    }
                    return;
                }
            }

            default: {
                // A cancelled operation is reported to the pending result as a success with null.
                // Every other throwable is reported as an error.
                boolean isCanceled = error instanceof OperationCanceled;
                PendingResult pendingCallback = (PendingResult)this.path;
                if (isCanceled) {
                    pendingCallback.success(null);
                } else {
                    pendingCallback.error(error);
                }
                return;
            }
        }
    }

    public Object decodeValue(ProtoValue value) {
        // ValueOrder.typeOrder picks the branch. Orders 0 to 3 give null, Boolean, a number or a
        // timestamp; 5 and 6 give a String or a Blob; 7 gives a document reference; 8 a geo point;
        // 9 a list; 11 a map; 10 a vector; and 4 a server timestamp. Any other order reaches
        // Assert.fail.
        int typeOrder = ValueOrder.typeOrder(value);

        if (typeOrder == 0) {
            return null;
        } else if (typeOrder == 1) {
            return value.getBooleanValue();
        } else if (typeOrder == 2) {
            int numberType = value.getValueTypeCase();
            // When the value-type case equals 3, the integer field is read and boxed as Long.
            // Every other number is read as a Double.
            if (IntEnums.equal(numberType, 3)) {
                return Long.valueOf(value.getIntegerValue());
            } else {
                return Double.valueOf(value.getDoubleValue());
            }
        } else if (typeOrder == 3) {
            Timestamp timestamp = value.getTimestampValue();
            return new FirestoreTimestamp(timestamp.getSeconds(), timestamp.getNanos());
        } else if (typeOrder == 5) {
            return value.getStringValue();
        } else if (typeOrder == 6) {
            ByteString blob = value.getBytesValue();
            Guard.checkNotNull(blob, "Provided ByteString must not be null.");
            return new Blob(blob);
        } else if (typeOrder == 7) {
            // A reference is valid only if it has more than three segments, with "projects" at
            // index 0 and "databases" at index 2. For example,
            // "projects/p/databases/d/documents/rooms/r1" gives project p and database d.
            // hardAssert is given the result of this check.
            String resourceName = value.getReferenceValue();
            ResourcePath resourcePath = PathParser.parse(resourceName);

            boolean validName = false;
            if (resourcePath.segments.size() > 3) {
                if (resourcePath.getSegment(0).equals("projects")) {
                    if (resourcePath.getSegment(2).equals("databases")) {
                        validName = true;
                    }
                }
            }
            Assert.hardAssert("Tried to parse an invalid resource name: %s", validName, resourcePath);
            String projectId = resourcePath.getSegment(1);
            String databaseId = resourcePath.getSegment(3);
            DatabaseId newDatabaseId = new DatabaseId(projectId, databaseId);
            DocumentKey documentKey = DocumentKey.fromName(resourceName);
            FirebaseFirestore firestore =
                    (FirebaseFirestore)this.path;
            DatabaseId localId = firestore.getDatabaseId();
            // If the reference points into a different database from the FirebaseFirestore in
            // path, only a warning is logged. The returned reference is still built against that
            // same instance.
            if (!newDatabaseId.equals(localId)) {
                Object[] params = new Object[5];
                params[0] = documentKey.path;
                params[1] = projectId;
                params[2] = databaseId;
                String localProjectId = localId.projectId;
                params[3] = localProjectId;
                String localDatabaseId = localId.databaseId;
                params[4] = localDatabaseId;
                Logger.warn(2, "DocumentSnapshot",
                        "Document %s contains a document reference " +
                                "within a different database (%s/%s) which is not supported. " +
                                "It will be treated as a reference " +
                                "in the current database (%s/%s) instead.",

                    params);
            }

            return new DocumentReferenceValue(documentKey, firestore);
        } else if (typeOrder == 8) {
            return new GeoPointValue(value.getGeoPointValue().getLatitude(),
                    value.getGeoPointValue().getLongitude());
        } else if (typeOrder == 9) {
            ArrayValue list = value.getArrayValue();
            ArrayList decodedList = new ArrayList(list.getValuesCount());
            Iterator iterator = list.getValuesList().iterator();
            while (iterator.hasNext()) {
                decodedList.add(this.decodeValue(
                        (ProtoValue)iterator.next()));
            }
            return decodedList;
        } else if (typeOrder == 11) {
            Map fields = value.getMapValue().getFieldsMap();
            return this.convertMap(fields);
        } else if (typeOrder == 10) {
            // A vector is stored as a map whose "value" entry holds an array. Each element is read
            // with getDoubleValue, so a map with no "value" entry throws NullPointerException
            // here. For example, an array of 0.5 and 2 becomes double[]{0.5, 2.0}.
            ProtoValue innerValue = (ProtoValue)value.getMapValue()
                .getFieldsMap().get("value");
            List dimensions = innerValue.getArrayValue().getValuesList();
            double[] array = new double[dimensions.size()];
            for (int i = 0; i < dimensions.size(); i++) {
                array[i] = ((ProtoValue)dimensions.get(i)).getDoubleValue();
            }
            return new VectorValue(array);
        } else if (typeOrder == 4) {
            // The ServerTimestampBehavior in receiver decides what a pending server timestamp
            // becomes. Behaviour ordinal 1 returns the local write time. Ordinal 2 decodes the
            // previous value, or returns null if there is none. Any other ordinal returns null.
            ServerTimestampBehavior timestampBehavior = (ServerTimestampBehavior)this.receiver;
            int ordinal = timestampBehavior.ordinal();

            if (ordinal == 1) {
                Timestamp timestamp = ServerTimestamps.getLocalWriteTime(value);
                return new FirestoreTimestamp(timestamp.getSeconds(), timestamp.getNanos());
            } else if (ordinal == 2) {
                ProtoValue unwrappedValue = ServerTimestamps.getPreviousValue(value);
                if (unwrappedValue != null) {
                    return this.decodeValue(unwrappedValue);
                }
                return null;
            }
            return null;
        } else {
            int valueType = value.getValueTypeCase();
            String valueName = ValueTypeNames.describe(valueType);
            Assert.fail("Unknown value type: ".concat(valueName));
            throw null;
        }
    }

    @Override
    public void encodeMessage(Object obj) {
        // Only valid for the kind 0 reply handler that handleMessage creates. The parent handler's
        // Channel supplies the codec, and the encoded buffer is sent through the callback stored
        // in path.
        Channel channel = (Channel)((PigeonCameraHandler)this.receiver).receiver;
        ByteBuffer mappedValue = ((ValueCodec)channel.codec).encode(obj);
        ((EncodedReplySink) this.path).send(mappedValue);
    }

    public void setQualitySelector(Long targetId,
            int quality,
            int fallbackQualityIndex) {
        ((FallbackStrategyProxy)this.receiver).getClass();
        Quality mappedQuality = toVideoQuality(quality);
        // Ordinals 0 to 3 map to FallbackStrategy rules 1 to 4, each built around the quality
        // mapped above. Any other ordinal throws. The message names the rule from the raw
        // argument, so raw 1 to 4 give HIGHER_QUALITY_OR_LOWER_THAN, HIGHER_QUALITY_THAN,
        // LOWER_QUALITY_OR_HIGHER_THAN and LOWER_QUALITY_THAN, and any other value gives "null".
        int k = IntEnums.ordinal(fallbackQualityIndex);
        FallbackStrategy fallbackStrategy;

        String fallbackStrategyName = "null";
        if (k == 0) {
            fallbackStrategy = new FallbackStrategy(mappedQuality, 1);
        } else if (k == 1) {
            fallbackStrategy = new FallbackStrategy(mappedQuality, 2);
        } else if (k == 2) {
            fallbackStrategy = new FallbackStrategy(mappedQuality, 3);
        } else if (k == 3) {
            fallbackStrategy = new FallbackStrategy(mappedQuality, 4);
        } else {
            switch (fallbackQualityIndex) {
                case 1:
                    fallbackStrategyName = "HIGHER_QUALITY_OR_LOWER_THAN";
                    break;
                case 2:
                    fallbackStrategyName = "HIGHER_QUALITY_THAN";
                    break;
                case 3:
                    fallbackStrategyName = "LOWER_QUALITY_OR_HIGHER_THAN";
                    break;
                case 4:
                    fallbackStrategyName = "LOWER_QUALITY_THAN";
                    break;
            }
            StringBuilder builder = new StringBuilder();
            builder.append("Specified fallback rule ");
            builder.append(fallbackStrategyName);
            builder.append(" unrecognized.");
            String message = builder.toString();
            throw new IllegalArgumentException(message);
        }
        // The strategy is stored in the registry under targetId. Unboxing a null targetId throws
        // NullPointerException.
        long longValue = targetId;
        ((InstanceRegistry) this.path).addInstance(longValue, fallbackStrategy);
    }

    public void createMeteringPoint(Long meteringPointId,
            Double x,
            Double y,
            Double pointSize,
            Long cameraId) {
        // The camera must already be in the registry, or requireNonNull throws. The display comes
        // from the context held by receiver: on API 30 (R) and above it is read from
        // Context.getDisplay, and on older versions from the WindowManager default display.
        long cameraIdValue = cameraId;
        InstanceRegistry helper = (InstanceRegistry)this.path;
        Object cameraObj = helper.getInstance(cameraIdValue);
        Objects.requireNonNull(cameraObj);
        CameraDetails cameraInfo = (CameraDetails)cameraObj;
        Display display;
        int apiLevel = Build.VERSION.SDK_INT;

        ContextHolder context = (ContextHolder)this.receiver;
        if (apiLevel >= Build.VERSION_CODES.R) {
            display = context.context.getDisplay();
        } else {
            WindowManager windowManager = (WindowManager)context.context.getSystemService(
                    Context.WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
        }
        DisplayPointFactory meteringPointFactory =
                new DisplayPointFactory(display, cameraInfo);
        float xValue = x.floatValue();
        float yValue = y.floatValue();
        // A null pointSize falls back to 0.15. For example, x 0.5, y 0.5 and size null create a
        // point at the centre with size 0.15. The point is stored under meteringPointId.
        FocusPoint meteringPoint = pointSize == null
                ? meteringPointFactory.createPoint(xValue, yValue, 0.15F)
                : meteringPointFactory.createPoint(xValue, yValue, pointSize.floatValue());
        helper.addInstance(meteringPointId, meteringPoint);
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            // Kind 6 ignores the callback result and completes the Completer with the value
            // captured at construction.
            case 6: {
                ((Completer)this.path).set((CompletionValue)this.receiver);
                return;
            }

            // Kind 8 runs when the encoder's ready-to-release future succeeds. A null encoder only
            // produces the debug log.
            case 8: {
                EncoderHandle readyEncoder = (EncoderHandle)result;
                Diagnostics.debug("Recorder", "VideoEncoder can be released: " + readyEncoder);
                if (readyEncoder != null) {
                    RecorderCore recorder = (RecorderCore)this.receiver;
                    Future future = recorder.releaseTimeoutFuture;
                    // cancel(false) returns true only if the release timeout had not yet run or
                    // been cancelled. Only in that case is the current encoder released here, and
                    // only if it is the same object that reported ready.
                    if (future != null && future.cancel(false)) {
                        VideoEncoder encoder = recorder.videoEncoder;
                        if (encoder != null && encoder == readyEncoder) {
                            RecorderCore.releaseEncoder(encoder);
                        }
                    }
                    // The finished session becomes the recorder's encoder session. The surface is
                    // then cleared with null, and the encoder is rebuilt according to whether a
                    // persistent recording exists.
                    recorder.encoderSession = (EncoderSession)this.path;
                    recorder.onSurfaceUpdated(null);
                    recorder.refreshEncoder(recorder.hasPersistentRecording());
                }
                return;
            }

            case 10: {
                EncoderHandle encoderReference = (EncoderHandle)result;
                Diagnostics.debug("Recorder", "VideoEncoder is created. " + encoderReference);
                if (encoderReference != null) {
                    // Both checks require that this callback belongs to the session the recorder
                    // is currently setting up, and that no encoder has been installed yet.
                    boolean retryCondition =
                            ((EncoderSetupRetry)this.receiver).recorder.setupSession == (EncoderSession)this.path;
                    PendingRecording pendingToStart = null;
                    Diagnostics.checkState(null, retryCondition);
                    Diagnostics.checkState(null, ((EncoderSetupRetry)this.receiver).recorder.videoEncoder == null);
                    RecorderCore recorder = ((EncoderSetupRetry)this.receiver).recorder;
                    EncoderSession existingEncoderRequest = (EncoderSession)this.path;
                    recorder.videoEncoder = (VideoEncoder)existingEncoderRequest.encoder;
                    ((EncoderInput)recorder.videoEncoder.input).prepare();

                    MediaFormat finalMediaFormat = recorder.videoEncoder.mediaFormat;
                    if (finalMediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                        finalMediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
                    }
                    int finalizeReason = 4;
                    // The session's surface is published only when the session status equals 4.
                    // Otherwise the recorder's latest surface becomes null.
                    Surface surface =
                            (existingEncoderRequest.status == 4) ? existingEncoderRequest.surface : null;
                    recorder.latestSurface = surface;
                    recorder.onSurfaceUpdated(surface);
                    SequentialExecutor executor = recorder.sequentialExecutor;
                    SurfaceUpdateListener surfaceListener =
                            new SurfaceUpdateListener(recorder);
                    existingEncoderRequest.callbackExecutor = executor;
                    existingEncoderRequest.surfaceCallback = surfaceListener;
                    // The ready future is watched through a kind 8 handler built from this
                    // recorder and this session, with callbacks run on the recorder's executor.
                    // That handler is the kind 8 branch above, which later releases the encoder
                    // and refreshes it.
                    FutureUtils.addCallback(
                            FutureUtils.nonCancellable((PendingFuture)existingEncoderRequest.readyFuture),
                            new PigeonCameraHandler(8, recorder, existingEncoderRequest), executor);
                    PendingRecording recordingToFinalize = null;
                    RuntimeException finalizeError = null;
                    boolean startPaused = false;
                    boolean canProceed = false;
                    // Decisions are made under the lock and acted on after it. Example: in state
                    // ordinal 2 with no active recording and sourceState not equal to 3, the
                    // pending recording is made active, and after the lock it is started with
                    // startPaused true. With sourceState 3, it is instead finalized with reason 4
                    // and pendingRecordingError.
                    synchronized (recorder.lock) {
                        int ordinal = recorder.state.ordinal();
                        switch (ordinal) {
                            case 0:
                                recorder.setState(RecorderState.IDLING);
                                break;
                            case 1:
                            case 2:
                                startPaused = ordinal == 2;
                                if (recorder.activeRecording != null) {
                                    break;
                                }
                                if (recorder.sourceState == 3) {
                                    recordingToFinalize = recorder.pendingRecording;
                                    recorder.pendingRecording = null;
                                    recorder.restoreNonPendingState();
                                    finalizeError = RecorderCore.pendingRecordingError;
                                } else {
                                    pendingToStart = recorder.makePendingRecordingActive(recorder.state);
                                }
                                break;
                            case 3:
                            case 7:
                                throw new AssertionError("Incorrectly invoke onConfigured() in state " + recorder.state);
                            // Ordinals 4 and 5 require a persistent recording to already be in
                            // progress. Such a recording is restarted on the new encoder, and
                            // ordinal 5 pauses it again right after start.
                            case 4:
                            case 5:
                                startPaused = ordinal == 5;
                                Diagnostics.checkState(
                                        "Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording",
                                        recorder.hasPersistentRecording());
                                canProceed = true;
                                break;
                            case 6:
                                if (!recorder.awaitingNewSurface) {
                                    throw new AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.");
                                }
                                break;
                            case 8:
                                Diagnostics.warn("Recorder",
                                        "onConfigured() was invoked when the Recorder had encountered error");
                                break;
                            default:
                                break;
                        }
                    }

                    if (canProceed) {
                        recorder.startRecording(recorder.inProgressRecording, true);
                        recorder.videoEncoder.start();
                        // needsStatusUpdate makes the in-progress recording post one StatusEvent
                        // carrying its output options and current stats. The flag is then cleared,
                        // so the event is not posted again on the next configuration.
                        if (recorder.needsStatusUpdate) {
                            PendingRecording recording = recorder.inProgressRecording;
                            OutputOptions outputOptions = recording.outputOptions;
                            RecordingStats stats = recorder.getRecordingStats();
                            StatusEvent statusEvent =
                                    new StatusEvent(outputOptions, stats);
                            recording.postEvent(statusEvent);
                            recorder.needsStatusUpdate = false;
                        }
                        if (startPaused) {
                            recorder.videoEncoder.pause();
                        }
                    } else if (pendingToStart != null) {
                        recorder.startPendingRecording(pendingToStart, startPaused);
                    } else if (recordingToFinalize != null) {
                        recorder.finalizePendingRecording(recordingToFinalize, finalizeReason, finalizeError);
                    }
                }
                return;
            }

            default: {
                // A focus result not yet in the registry is added as a host instance. Its new id
                // is then sent on the FocusMeteringResultFlutterApi.create channel. Either way,
                // the pending result is completed with the result's registry identifier.
                FocusResult focusResult = (FocusResult)result;
                FocusResultBridge manager = (FocusResultBridge)this.receiver;
                Messenger messenger = (Messenger)manager.messenger;
                InstanceRegistry instances = (InstanceRegistry)manager.instances;
                ReplyHolder callback = new ReplyHolder();
                if (!instances.containsInstance(focusResult)) {
                    Long identifier = instances.addHostInstance(focusResult);
                    Channel channel = new Channel(
                            messenger, "dev.flutter.pigeon.FocusMeteringResultFlutterApi.create", new PigeonCodec(), null, 9);
                    ArrayList objArray = new ArrayList(Collections.singletonList(identifier));
                    ReplyAdapter responseCallback = new ReplyAdapter(7, callback);
                    channel.send(objArray, responseCallback);
                }
                Long focusResultId = instances.getIdentifier(focusResult);
                ((PendingResult)this.path).success(focusResultId);
                return;
            }
        }
    }

    /**
     * Only valid for the kind 4 layout. Every status is posted to the live data in path. Success
     * completes the result and failure sets its exception; any other status leaves the result pending.
     */
    public void setObserver(OperationStatus state) {
        ((MutableLiveData)this.path).postValue(state);
        boolean succeeded = state instanceof SucceededStatus;
        SettableResult result = (SettableResult)this.receiver;
        if (succeeded) {
            result.set((SucceededStatus)state);
        } else if (state instanceof FailedStatus) {
            result.setException(((FailedStatus)state).cause);
        }
    }

    @Override
    public String toString() {
        // Kind 7 prints "LoaderManager{", the identity hash in hex, " in ", the owner as formatted
        // by ClassTags, and "}}". Every other kind uses Object.toString.
        switch (this.kind) {
            case 7: {
                StringBuilder builder =
                        new StringBuilder(128);
                builder.append("LoaderManager{");
                String hex =
                        Integer.toHexString(System.identityHashCode(this));
                builder.append(hex);
                builder.append(" in ");
                LifecycleOwner storeOwner = (LifecycleOwner)this.path;
                ClassTags.append(builder, storeOwner);
                builder.append("}}");
                return builder.toString();
            }

            default:
                return super.toString();
        }
    }

    public void setCaptureRequestOptions(Long cameraId,
            Map captureOptions) {
        // Keys arrive as numbers that index CaptureRequestKeyType.values(). An index outside that
        // array throws ArrayIndexOutOfBoundsException before any option is built.
        HashMap mappedOptions =
                new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>)captureOptions.entrySet()) {
            int keyIndex = ((Number)entry.getKey()).intValue();
            CaptureRequestKeyType[] values = CaptureRequestKeyType.values();
            CaptureRequestKeyType logicalKey = values[keyIndex];
            mappedOptions.put(logicalKey, entry.getValue());
        }

        OptionsProxy optionsProxy =
                ((OptionsProxy)this.receiver);
        optionsProxy.getClass();
        MutableOptions optionsBuilder = MutableOptions.create();
        for (Map.Entry entry : (Set<Map.Entry>)mappedOptions.entrySet()) {
            CaptureRequestKeyType logicalKey = (CaptureRequestKeyType)entry.getKey();
            int keyOrdinal = logicalKey.ordinal();

            // Only the key at ordinal 0 is accepted, and it maps to CONTROL_AE_LOCK; any other key
            // throws IllegalArgumentException. A null value removes the option from the builder,
            // and any other value is cast to Boolean and stored.
            if (keyOrdinal != 0) {
                throw new IllegalArgumentException(
                        "The capture request key is not currently supported by the plugin.");
            } else {
                CaptureRequest.Key<Boolean> captureKey = CaptureRequest.CONTROL_AE_LOCK;
                Object captureValue = entry.getValue();
                if (captureValue == null) {
                    optionsBuilder.remove(CaptureOptions.toOption(captureKey));
                } else {
                    String errorMessage = "The capture request key ";
                    int logicalKeyIndex = logicalKey.ordinal();
                    if (logicalKeyIndex != 0) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(errorMessage);
                        String keyName = logicalKey.toString();
                        builder.append(keyName);
                        String appended = "is not currently supported by the plugin.";
                        builder.append(appended);
                        errorMessage = builder.toString();
                        throw new IllegalArgumentException(errorMessage);
                    } else {
                        Boolean boolCaptureValue = (Boolean)captureValue;
                        optionsBuilder.put(CaptureOptions.toOption(captureKey), boolCaptureValue);
                    }
                }
            }
        }

        // The builder is frozen into immutable options and wrapped. The result is stored under the
        // first argument, so a later call with the same id replaces it.
        CaptureRequestOptionsValue finalCaptureOptions =
                new CaptureRequestOptionsValue(ImmutableOptions.from(optionsBuilder));
        long cameraIdValue = cameraId;
        ((InstanceRegistry) this.path).addInstance(cameraIdValue, finalCaptureOptions);
    }

    public void dumpLoaders(String prefix, PrintWriter writer) {
        LoaderViewModel storage = (LoaderViewModel)this.receiver;
        // Nothing is printed when the view model holds no loaders. Otherwise each entry at index i
        // prints its key and LoaderInfo, then the loader's fields with four extra spaces of
        // indent, and the loader's own details with two more.
        if (storage.loaders.size > 0) {
            writer.print(prefix);
            writer.println("Loaders:");
            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            builder.append("    ");
            String prefixPlusIndent = builder.toString();
            for (int i = 0; i < storage.loaders.size; i++) {
                IntSparseArray loaders = storage.loaders;
                LoaderInfo loaderInfo =
                        (LoaderInfo)loaders.values[i];
                writer.print(prefix);
                writer.print("  #");
                writer.print(storage.loaders.keys[i]);
                writer.print(": ");
                String info = loaderInfo.toString();
                writer.println(info);
                writer.print(prefixPlusIndent);
                writer.print("mId=");
                writer.print(loaderInfo.id);
                writer.print(" mArgs=");
                writer.println(loaderInfo.args);
                writer.print(prefixPlusIndent);
                writer.print("mLoader=");
                writer.println(loaderInfo.loader);
                Loader loader = loaderInfo.loader;
                String innerPrefix = Strings.concat(prefixPlusIndent, "  ");
                loader.getClass();
                writer.print(innerPrefix);
                writer.print("mId=");
                writer.print(loader.id);
                writer.print(" mListener=");
                writer.println(loader.listener);
                // The started and content-changed line is printed only if one of the two flags is
                // set. The abandoned and reset line follows the same rule. mProcessingChange and
                // both waiting values are always printed as false.
                if (loader.started || loader.contentChanged) {
                    writer.print(innerPrefix);
                    writer.print("mStarted=");
                    writer.print(loader.started);
                    writer.print(" mContentChanged=");
                    writer.print(loader.contentChanged);
                    writer.print(" mProcessingChange=");
                    writer.println(false);
                }
                if (loader.abandoned || loader.reset) {
                    writer.print(innerPrefix);
                    writer.print("mAbandoned=");
                    writer.print(loader.abandoned);
                    writer.print(" mReset=");
                    writer.println(loader.reset);
                }
                if (loader.task != null) {
                    writer.print(innerPrefix);
                    writer.print("mTask=");
                    writer.print(loader.task);
                    writer.print(" waiting=");
                    loader.task.getClass();
                    writer.println(false);
                }
                if (loader.cancellingTask != null) {
                    writer.print(innerPrefix);
                    writer.print("mCancellingTask=");
                    writer.print(loader.cancellingTask);
                    writer.print(" waiting=");
                    loader.cancellingTask.getClass();
                    writer.println(false);
                }
                if (loaderInfo.observer != null) {
                    writer.print(prefixPlusIndent);
                    writer.print("mCallbacks=");
                    writer.println(loaderInfo.observer);
                    LoaderObserver callbacks = loaderInfo.observer;
                    builder = new StringBuilder();
                    builder.append(prefixPlusIndent);
                    builder.append("  ");
                    String callbackPrefix = builder.toString();
                    callbacks.getClass();
                    writer.print(callbackPrefix);
                    writer.print("mDeliveredData=");
                    writer.println(callbacks.deliveredData);
                }
                writer.print(prefixPlusIndent);
                writer.print("mData=");
                Object loadedData = loaderInfo.getValue();
                // The data line is built from ClassTags' description of the loaded value followed
                // by "}". mStarted reports whether activeCount is above zero.
                StringBuilder dataBuilder = new StringBuilder(64);

                ClassTags.append(dataBuilder, loadedData);

                dataBuilder.append("}");
                writer.println(dataBuilder.toString());
                writer.print(prefixPlusIndent);
                writer.print("mStarted=");
                boolean isStarted = loaderInfo.activeCount > 0;
                writer.println(isStarted);
            }
        }
    }

    public ArrayList filterCameraInfos(Long cameraSelectorId,
            List cameraIdsToFilter) {
        // Every id must resolve in the registry, or requireNonNull throws. The selector filters
        // the resolved cameras, and the cameras it keeps are mapped back to their registry
        // identifiers. For example, ids [1, 2] with a selector that keeps only camera 2 return
        // [2].
        long selectorId = cameraSelectorId;
        InstanceRegistry cameraXHelper = (InstanceRegistry)this.path;
        Object selectorObj = cameraXHelper.getInstance(selectorId);
        Objects.requireNonNull(selectorObj);
        CameraFilterSelector cameraSelector = (CameraFilterSelector)selectorObj;
        ArrayList cameraInfos =
                new ArrayList();
        Iterator iterator = cameraIdsToFilter.iterator();
        while (iterator.hasNext()) {
            long id = ((Number)iterator.next()).longValue();
            Object cameraObj = cameraXHelper.getInstance(id);
            Objects.requireNonNull(cameraObj);
            cameraInfos.add(
                    (CameraDetails)cameraObj);
        }
        List filteredCameras = cameraSelector.filter(
                cameraInfos);
        ArrayList result = new ArrayList();
        for (CameraDetails camera : (List<CameraDetails>)filteredCameras) {
            result.add(cameraXHelper.getIdentifier(camera));
        }
        return result;
    }

    public CameraControlHandle getCamera(Long cameraId) {
        InstanceRegistry helper = (InstanceRegistry)this.path;
        // A missing id throws NullPointerException from requireNonNull instead of returning null.
        CameraControlHandle camera = (CameraControlHandle)helper.getInstance(cameraId);
        Objects.requireNonNull(camera);
        return camera;
    }

    /**
     * Quality must be in Quality.SUPPORTED, or checkArgument rejects it. The profile is looked up
     * for the standard dynamic range, and its width and height are widened to long. Without a
     * profile for the quality the answer is null.
     */
    public ResolutionInfo getResolution(Long cameraSelectorId, int quality) {
        CameraDetails cameraInfo = (CameraDetails)((InstanceRegistry) this.path).getInstance(cameraSelectorId);
        Objects.requireNonNull(cameraInfo);
        Quality mappedQuality = toVideoQuality(quality);
        boolean contains = Quality.SUPPORTED.contains(mappedQuality);
        Diagnostics.checkArgument("Invalid quality: " + mappedQuality, contains);
        CapabilitiesLookup qualityResolutionHelper =
                new CapabilitiesLookup(0, cameraInfo);
        DynamicRangeSpec dynamicRange = DynamicRangeSpec.STANDARD;
        VideoProfile resolution = qualityResolutionHelper.findProfile(mappedQuality,
                        dynamicRange);
        Size resolutionSize;
        if (resolution == null) {
            return null;
        } else {
            VideoSpec bounds = resolution.spec;
            int newWidth = bounds.width;
            int newHeight = bounds.height;
            resolutionSize =
                    new Size(newWidth, newHeight);
        }
        Long pigeonWidth = (long) resolutionSize.getWidth();
        Long pigeonHeight = (long) resolutionSize.getHeight();
        ResolutionInfo resolutionInfo = new ResolutionInfo();
        resolutionInfo.width = pigeonWidth;
        resolutionInfo.height = pigeonHeight;
        return resolutionInfo;
    }

    public void createQualitySelector(Long selectorId,
            Long fallbackStrategyId,
            List pigeonQualities) {
        InstanceRegistry cameraXHelper = (InstanceRegistry)this.path;
        FallbackStrategy fallbackStrategy;
        // A null fallback id means no strategy is used. A non-null id that is not in the registry
        // throws NullPointerException.
        if (fallbackStrategyId == null) {
            fallbackStrategy = null;
        } else {
            fallbackStrategy = (FallbackStrategy)cameraXHelper.getInstance(fallbackStrategyId);
            Objects.requireNonNull(fallbackStrategy);
        }

        ((SelectorProxy)this.receiver).getClass();

        Iterator qualityIterator = pigeonQualities.iterator();
        ArrayList qualities = new ArrayList();
        while (qualityIterator.hasNext()) {
            VideoQualityData pigeonQuality = (VideoQualityData)qualityIterator.next();
            qualities.add(toVideoQuality(pigeonQuality.quality));
        }

        boolean hasFallbackStrategy = fallbackStrategy != null;

        // The list is mapped before it is checked. An unknown quality value therefore throws from
        // toVideoQuality first, and only an empty list reaches this check.
        if (qualities.size() == 0) {
            throw new IllegalArgumentException("List of at least one Quality "
                    + "must be supplied to create QualitySelector.");
        }
        QualitySelection qualitySelector;
        // Two or more qualities go to fromOrderedList in the order given, with the supplied
        // strategy or FallbackStrategy.NONE. For example, [SD, HD] with no fallback gives
        // fromOrderedList([SD, HD], NONE). A single quality must be in Quality.SUPPORTED and is
        // wrapped in a singleton list.
        if (qualities.size() != 1) {
            if (hasFallbackStrategy) {
                qualitySelector =
                        QualitySelection.fromOrderedList(qualities, fallbackStrategy);
            } else {
                qualitySelector =
                        QualitySelection.fromOrderedList(qualities, FallbackStrategy.NONE);
            }
        } else {
            Quality quality = (Quality)qualities.get(0);
            if (!hasFallbackStrategy) {
                FallbackStrategy noFallback = FallbackStrategy.NONE;
                Diagnostics.checkNotNull(quality, "quality cannot be null");
                Diagnostics.checkNotNull(noFallback, "fallbackStrategy cannot be null");
                boolean contains = Quality.SUPPORTED.contains(quality);
                Diagnostics.checkArgument("Invalid quality: " + quality, contains);
                qualitySelector =
                        new QualitySelection(Collections.singletonList(quality), noFallback);
            } else {
                Diagnostics.checkNotNull(quality, "quality cannot be null");
                Diagnostics.checkNotNull(fallbackStrategy, "fallbackStrategy cannot be null");
                boolean contains = Quality.SUPPORTED.contains(quality);
                Diagnostics.checkArgument("Invalid quality: " + quality, contains);
                qualitySelector =
                        new QualitySelection(Collections.singletonList(quality), fallbackStrategy);
            }
        }
        cameraXHelper.addInstance(selectorId, qualitySelector);
    }

    public void applyCameraSelector(Long cameraId,
            Long cameraSelectorId) {
        switch (this.kind) {
            // In kind 14 the second argument is the id of an existing CameraControl and the first
            // argument is the new id. The control's implementation must be a Camera2ControlImpl;
            // its Camera2Control is then stored under that new id.
            case 14: {
                long controlId = cameraSelectorId;
                InstanceRegistry helper = (InstanceRegistry)this.path;
                CameraControlHandle cameraControl = (CameraControlHandle)helper.getInstance(controlId);
                Objects.requireNonNull(cameraControl);
                ((CameraControlProxy)this.receiver).getClass();
                CameraControlHandle implementation = cameraControl.getImplementation();
                boolean isCamera2Impl = implementation instanceof Camera2ControlImpl;
                Diagnostics.checkArgument("CameraControl doesn't contain Camera2 implementation.", isCamera2Impl);
                Camera2Control camera2Control = ((Camera2ControlImpl)implementation).camera2Control;
                helper.addInstance(cameraId, camera2Control);
                return;
            }
            default: {
                SelectorProxy selectorProxy = (SelectorProxy)this.receiver;
                selectorProxy.getClass();
                LinkedHashSet selectors = new LinkedHashSet();
                // Otherwise the second argument is read as a lens-facing value, and -1 is
                // rejected. A null value leaves the filter set empty, producing a selector with no
                // lens filter. The selector is stored under the first argument.
                if (cameraSelectorId != null) {
                    int filter = cameraSelectorId.intValue();
                    boolean isValidFacing = filter != -1;
                    Diagnostics.checkState("The specified lens facing is invalid.", isValidFacing);

                    LensFacingFilter lensFacingFilter = new LensFacingFilter(filter);
                    selectors.add(lensFacingFilter);
                }
                CameraFilterSelector cameraSelector = new CameraFilterSelector(selectors);
                long id = cameraId;
                ((InstanceRegistry) this.path).addInstance(id, cameraSelector);
                return;
            }
        }
    }

    public void startFocusMetering(
            Long focusMeteringActionId,
            List focusRequiredPigeonMeteringPoints,
            Boolean disableAutoCancelPigeonFocusMeteringAction) {

        InstanceRegistry cameraXHelper = (InstanceRegistry)this.path;
        ArrayList pigeonPoints = new ArrayList();
        ArrayList pigeonModes = new ArrayList();
        Iterator pigeonMeteringPointsIterator = focusRequiredPigeonMeteringPoints.iterator();
        while (pigeonMeteringPointsIterator.hasNext()) {
            MeteringPointInfo focusRequiredPigeonMeteringPoint =
                    (MeteringPointInfo) pigeonMeteringPointsIterator.next();
            // Each point id is looked up in the registry, and the result is added without a null
            // check. A null meteringMode is kept as null and later becomes mode 7.
            pigeonPoints.add((FocusPoint) cameraXHelper.getInstance(
                    focusRequiredPigeonMeteringPoint.pointId.longValue()));
            Long pigeonModeId = focusRequiredPigeonMeteringPoint.meteringMode;
            pigeonModes.add(pigeonModeId == null ? null : Integer.valueOf(pigeonModeId.intValue()));
        }

        ((SelectorProxy)this.receiver).getClass();

        int pigeonPointsSize = pigeonPoints.size();
        int pigeonModesSize = pigeonModes.size();
        // The point and mode lists are filled in the same loop, so this check fails exactly when
        // no points are given.
        if (pigeonPointsSize < 1 || pigeonPointsSize != pigeonModesSize) {
            throw new IllegalArgumentException(
                    "One metering point must be specified and the "
                            + "number of specified metering points must match the number of specified metering point modes.");
        }

        // The first point seeds the builder and the rest are added in list order. For example,
        // three points with modes [null, 2, null] are added with modes 7, 2 and 7.
        FocusPoint meteringPoint = (FocusPoint) pigeonPoints.get(0);
        Integer pigeonModeId = (Integer) pigeonModes.get(0);
        FocusActionBuilder actionBuilder;
        if (pigeonModeId == null) {
            actionBuilder = new FocusActionBuilder(meteringPoint, 7);
        } else {
            int mode = pigeonModeId;
            actionBuilder = new FocusActionBuilder(meteringPoint, mode);
        }

        for (int index = 1; index < pigeonPoints.size(); index++) {
            FocusPoint nextPoint = (FocusPoint) pigeonPoints.get(index);
            Integer nextModeId = (Integer) pigeonModes.get(index);
            if (nextModeId == null) {
                actionBuilder.addPoint(nextPoint, 7);
            } else {
                actionBuilder.addPoint(nextPoint, nextModeId);
            }
        }

        // Only an explicit true disables auto-cancel, by setting the duration to 0. Null and false
        // keep the builder's default duration.
        if (disableAutoCancelPigeonFocusMeteringAction != null && disableAutoCancelPigeonFocusMeteringAction) {
            actionBuilder.autoCancelDurationMs = 0L;
        }

        FocusAction finalAction = new FocusAction(actionBuilder);
        cameraXHelper.addInstance(focusMeteringActionId, finalAction);
    }
}
