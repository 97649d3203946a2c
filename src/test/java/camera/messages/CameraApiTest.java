/*
 * Tests the camera API by building PigeonCameraHandler objects the way callers build them and
 * checking what they leave in an InstanceRegistry. Each test registers its inputs under numeric
 * ids, calls one handler method, then reads the result back by id. Robolectric supplies the
 * application context, surfaces and display.
 */
package camera.messages;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureRequest;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Surface;

import camera2.Camera2ControlImpl;

import camera2interop.Camera2Control;
import camera2interop.CaptureRequestOptionsValue;

import cameracore.CameraControlHandle;
import cameracore.CameraDetails;
import cameracore.VideoSpec;

import camerax.ContextHolder;
import camerax.InstanceRegistry;
import camerax.MeteringPointInfo;
import camerax.PendingResult;
import camerax.ResolutionInfo;
import camerax.VideoQualityData;

import core.FocusAction;
import core.FocusPoint;
import core.FocusResult;
import core.OperationCanceled;
import core.SurfaceRequestInfo;

import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import resolution.VideoProfile;

import video.FallbackStrategy;
import video.Quality;
import video.QualitySelection;

/** The camera API, each call through a PigeonCameraHandler built as a caller builds it. */
@RunWith(RobolectricTestRunner.class)
public class CameraApiTest {
    /**
     * JUnit makes a fresh test object for each method, so ids reused across tests never collide.
     */
    private final InstanceRegistry reg = new InstanceRegistry();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Wraps each raw quality number in order; with no arguments it returns an empty list.
     */
    private static List<VideoQualityData> qualities(int... values) {
        List<VideoQualityData> list = new ArrayList<>();
        for (int v : values) {
            VideoQualityData d = new VideoQualityData();
            d.quality = v;
            list.add(d);
        }
        return list;
    }

    private static MeteringPointInfo point(long id, Long mode) {
        MeteringPointInfo info = new MeteringPointInfo();
        info.pointId = id;
        info.meteringMode = mode;
        return info;
    }

    /**
     * Registers the camera under id so that handler calls can find it by that number.
     */
    private CameraDetails camera(long id, int lensFacing) {
        CameraDetails camera = new CameraDetails();
        camera.lensFacing = lensFacing;
        reg.addInstance(id, camera);
        return camera;
    }

    @Test
    public void previewSurfaceSizesProducerAndProvidesItsSurface() {
        Surface surface = new Surface(new SurfaceTexture(0));
        int[] size = new int[2];
        // A stub that records the requested size and always returns the same surface.
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer() {
            public void setCallback(Callback callback) {
            }

            public void setSize(int width, int height) {
                size[0] = width;
                size[1] = height;
            }

            public Surface getSurface() {
                return surface;
            }
        };
        SurfaceRequestInfo request = new SurfaceRequestInfo(new Size(640, 480));
        // Kind 3 takes the producer as its path. Setup sizes the producer from the request and
        // places the producer's surface on the request.
        new PigeonCameraHandler(3, null, producer).setupPreviewSurface(request); // path: the producer
        assertArrayEquals(new int[] {640, 480}, size);
        assertSame(surface, request.surface);
    }

    @Test
    public void cameraSelectorFiltersByLensFacing() {
        PigeonCameraHandler h = new PigeonCameraHandler(reg, 17);
        camera(1, 1);
        camera(2, 0);
        camera(3, 1);
        // Facing 1 keeps cameras 1 and 3 and drops camera 2, which faces 0, keeping the input
        // order.
        h.applyCameraSelector(10L, 1L);
        assertEquals(asList(1L, 3L), h.filterCameraInfos(10L, asList(1L, 2L, 3L)));
        // A null facing filters nothing, so the input order 3, 2 is returned unchanged.
        h.applyCameraSelector(11L, null);
        assertEquals(asList(3L, 2L), h.filterCameraInfos(11L, asList(3L, 2L)));
        assertThrows(IllegalStateException.class, () -> h.applyCameraSelector(12L, -1L));
    }

    @Test
    public void camera2ControlIsUnwrappedAndRegistered() {
        PigeonCameraHandler h = new PigeonCameraHandler(reg, app);
        Camera2Control control = new Camera2Control();
        Camera2ControlImpl impl = new Camera2ControlImpl(control);
        reg.addInstance(1, impl);
        // The arguments are target id, then source id: the wrapper registered at 1 is unwrapped,
        // and its Camera2Control is registered at 2.
        h.applyCameraSelector(2L, 1L);
        assertSame(control, reg.getInstance(2));
        // getCamera returns the registered wrapper itself, not the unwrapped control.
        assertSame(impl, h.getCamera(1L));
        reg.addInstance(3, (CameraControlHandle) () -> null);
        // A control that is not a Camera2ControlImpl is refused.
        assertThrows(IllegalArgumentException.class, () -> h.applyCameraSelector(4L, 3L));
    }

    @Test
    public void qualitySelectorKeepsQualitiesAndFallback() {
        PigeonCameraHandler h = new PigeonCameraHandler(reg, 17);
        // No fallback id gives the shared NONE, and raw quality 3 gives FHD.
        h.createQualitySelector(1L, null, qualities(3));
        QualitySelection one = (QualitySelection) reg.getInstance(1);
        assertEquals(Collections.singletonList(Quality.FHD), one.qualities);
        assertSame(FallbackStrategy.NONE, one.fallback);
        FallbackStrategy fallback = new FallbackStrategy(Quality.HD, 1);
        reg.addInstance(5, fallback);
        // Raw 4, 1 and 6 give UHD, SD and HIGHEST in the order given; every pair here fits raw
        // equals ordinal plus one.
        h.createQualitySelector(2L, 5L, qualities(4, 1, 6));
        QualitySelection several = (QualitySelection) reg.getInstance(2);
        assertEquals(asList(Quality.UHD, Quality.SD, Quality.HIGHEST), several.qualities);
        assertSame(fallback, several.fallback);
        assertThrows(IllegalArgumentException.class, () -> h.createQualitySelector(3L, null, qualities()));
        // Raw 7 matches no quality, and the message shows null where a name would go.
        assertEquals("VideoQuality null is unhandled by QualitySelectorHostApiImpl.",
                assertThrows(IllegalArgumentException.class, () -> PigeonCameraHandler.toVideoQuality(7))
                        .getMessage());
    }

    @Test
    public void fallbackStrategyMapsRule() {
        PigeonCameraHandler h = new PigeonCameraHandler(reg, 19);
        // Kind 19 turns raw quality 2 into HD and stores rule 3 as given, matching the 1 to 4 rule
        // list in FallbackStrategy.
        h.setQualitySelector(1L, 2, 3);
        FallbackStrategy strategy = (FallbackStrategy) reg.getInstance(1);
        assertEquals(Quality.HD, strategy.quality);
        assertEquals(3, strategy.rule);
        // Rule 5 is past the last rule and is refused.
        assertEquals("Specified fallback rule null unrecognized.",
                assertThrows(IllegalArgumentException.class, () -> h.setQualitySelector(2L, 2, 5)).getMessage());
    }

    @Test
    public void resolutionOfQualityAndHighest() {
        PigeonCameraHandler h = new PigeonCameraHandler(reg, 17);
        Map profiles = camera(1, 1).profiles;
        profiles.put(Quality.SD, new VideoProfile(new VideoSpec(720, 480)));
        profiles.put(Quality.HD, new VideoProfile(new VideoSpec(1280, 720)));
        profiles.put(Quality.FHD, new VideoProfile(new VideoSpec(1920, 1080)));
        // Raw 3 is FHD, so the width and height come from the FHD profile's spec.
        ResolutionInfo fhd = h.getResolution(1L, 3);
        assertEquals(asList(1920L, 1080L), asList(fhd.width, fhd.height));
        profiles.remove(Quality.FHD);
        // With FHD removed, a direct lookup finds nothing and returns null; no fallback is tried.
        assertNull(h.getResolution(1L, 3));
        // Raw 6 is HIGHEST; scanning UHD, FHD, HD, SD, the first one now present is HD, 1280 by
        // 720.
        ResolutionInfo highest = h.getResolution(1L, 6);
        assertEquals(asList(1280L, 720L), asList(highest.width, highest.height));
    }

    @Test
    public void meteringPointWithAndWithoutSize() {
        // Kind 25 needs a display context, which is set on its receiver before any point is made.
        PigeonCameraHandler h = new PigeonCameraHandler(reg, 25);
        ((ContextHolder) h.receiver).context =
                app.createDisplayContext(app.getSystemService(DisplayManager.class).getDisplay(0));
        camera(1, 1);
        // The arguments are id, x, y, size and camera id; an explicit size of 0.3 is kept.
        h.createMeteringPoint(2L, 0.25, 0.75, 0.3, 1L);
        h.createMeteringPoint(3L, 0.5, 0.5, null, 1L);
        FocusPoint sized = (FocusPoint) reg.getInstance(2);
        assertEquals(asList(0.25f, 0.75f, 0.3f), asList(sized.x, sized.y, sized.size));
        // A null size yields a size of 0.15.
        assertEquals(0.15f, ((FocusPoint) reg.getInstance(3)).size, 0f);
    }

    @Test
    public void focusMeteringSortsPointsByMode() {
        PigeonCameraHandler h = new PigeonCameraHandler(reg, 17);
        FocusPoint af = new FocusPoint(0, 0, 1), ae = new FocusPoint(1, 1, 1), all = new FocusPoint(0, 1, 1);
        reg.addInstance(1, af);
        reg.addInstance(2, ae);
        reg.addInstance(3, all);
        // Mode 1 goes to afPoints and mode 2 to aePoints, while a null mode joins all three lists.
        // A null last argument leaves auto-cancel at 5000 ms.
        h.startFocusMetering(10L, asList(point(1, 1L), point(2, 2L), point(3, null)), null);
        FocusAction action = (FocusAction) reg.getInstance(10);
        assertEquals(asList(af, all), action.afPoints);
        assertEquals(asList(ae, all), action.aePoints);
        assertEquals(asList(all), action.awbPoints);
        assertEquals(5000L, action.autoCancelDurationMs);
        // Passing true sets the auto-cancel duration to 0.
        h.startFocusMetering(11L, asList(point(2, 2L)), true);
        assertEquals(0L, ((FocusAction) reg.getInstance(11)).autoCancelDurationMs);
        assertTrue(assertThrows(IllegalArgumentException.class,
                () -> h.startFocusMetering(12L, new ArrayList(), null)).getMessage()
                .startsWith("One metering point must be specified"));
    }

    @Test
    public void focusResultAnnouncedOnceAndAnswered() {
        List<Object> sent = new ArrayList<>();
        // Records each channel name and decoded message, and never invokes the callback.
        Messenger messenger = (channel, message, callback) -> {
            sent.add(channel);
            sent.add(new PigeonCodec().decode(message));
        };
        List<Object> answers = new ArrayList<>();
        PendingResult pending = new PendingResult() {
            public void success(Object result) {
                answers.add(result);
            }

            public void error(Throwable error) {
                answers.add(error);
            }
        };
        // The three-argument constructor yields a bridge holding the messenger, registry and
        // context, which then serves as the kind 16 handler's receiver.
        Object bridge = new PigeonCameraHandler(messenger, reg, app).receiver;
        PigeonCameraHandler h = new PigeonCameraHandler(16, bridge, pending);
        FocusResult result = new FocusResult();
        // Two successes with the same result send one announcement but give two answers, each
        // 65536, the same number that was announced.
        h.onSuccess(result);
        h.onSuccess(result);
        assertEquals(asList("dev.flutter.pigeon.FocusMeteringResultFlutterApi.create",
                asList(65536L)), sent);
        // A cancellation answers success with null, while any other failure is passed to error
        // unchanged.
        h.onError(new OperationCanceled());
        RuntimeException failure = new RuntimeException("x");
        h.onError(failure);
        assertEquals(asList(65536L, 65536L, null, failure), answers);
    }

    @Test
    public void captureRequestOptionsSetAndRemoveAeLock() {
        PigeonCameraHandler h = new PigeonCameraHandler(reg, 18);
        String option = "camera2.captureRequest.option." + CaptureRequest.CONTROL_AE_LOCK.getName();
        // Kind 18 maps key 0 to CONTROL_AE_LOCK and stores true under the prefixed option name.
        h.setCaptureRequestOptions(1L, Collections.singletonMap(0L, true));
        assertEquals(Collections.singletonMap(option, true),
                ((CaptureRequestOptionsValue) reg.getInstance(1)).options.options);
        // A null value removes the option, which leaves the map empty.
        h.setCaptureRequestOptions(2L, Collections.singletonMap(0L, null));
        assertTrue(((CaptureRequestOptionsValue) reg.getInstance(2)).options.options.isEmpty());
        // Key 1 fails with ArrayIndexOutOfBoundsException.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> h.setCaptureRequestOptions(3L, Collections.singletonMap(1L, true)));
    }
}
