/*
 * Camera frame processor that does all GL work on one HandlerThread. The constructor starts that
 * thread and blocks until the renderer has been initialised on it. Input surfaces come from
 * SurfaceTextures bound to the renderer's texture and are counted in refCount, while output
 * surfaces are held in outputs. Each new input frame is drawn into every output with that output's
 * own transform. release only marks the processor as released; the actual teardown runs on the GL
 * thread once refCount is zero.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import output.ProcessorOutput;

public final class DefaultSurfaceProcessor implements SurfaceProcessor, SurfaceTexture.OnFrameAvailableListener {

    private final GlRenderer glResources;

    /**
     * Every GL call, frame callback and posted task runs on this thread, through glHandler and
     * executor.
     */
    final HandlerThread glThread;

    private final AtomicBoolean released;

    final Handler glHandler;

    /**
     * Counts input surfaces that were provided but not yet released; teardown waits until this
     * reaches zero. It is changed only on the GL thread.
     */
    private int refCount;

    /**
     * Maps each ProcessorOutput to its Surface; insertion order sets the order in which outputs
     * are drawn each frame.
     */
    final LinkedHashMap outputs;

    private final Executor executor;

    /**
     * textureMatrix receives the SurfaceTexture's transform, and tempMatrix receives the combined
     * matrix for one output; both are reused for every frame so that no arrays are allocated.
     */
    private final float[] textureMatrix;

    private final float[] tempMatrix;

    public DefaultSurfaceProcessor() {
        ShaderSource shaderSource = ShaderSource.DEFAULT;
        this.released = new AtomicBoolean(false);
        this.textureMatrix = new float[16];
        this.tempMatrix = new float[16];
        this.outputs = new LinkedHashMap();
        this.refCount = 0;
        (this.glThread = new HandlerThread("GL Thread")).start();
        this.glHandler = new Handler(glThread.getLooper());
        this.executor = CameraXExecutors.newHandlerExecutor(this.glHandler);

        this.glResources = new GlRenderer();
        try {
            // The resolver posts initGl to the GL thread, and get() blocks the constructing thread
            // until setUpRenderer completes the future there.
            Future glSetupFuture = CallbackToFutureAdapter.getFuture(new CompleterTask(0, this, shaderSource));
            try {
                glSetupFuture.get();
            } catch (ExecutionException | InterruptedException setupError) {
                Throwable mT = setupError;
                // An ExecutionException is unwrapped so the GL failure itself is rethrown.
                // Unchecked causes pass through as they are, and checked ones are wrapped.
                if (setupError instanceof ExecutionException) {
                    mT = setupError.getCause();
                }

                if (mT instanceof RuntimeException) {
                    throw (RuntimeException) mT;
                } else {
                    throw new IllegalStateException("Failed to create DefaultSurfaceProcessor", mT);
                }
            }
        } catch (RuntimeException failure) {
            // This posts the release task; because refCount is still 0, releaseWhenIdle frees the
            // renderer and quits the thread instead of leaving it running.
            this.release();
            throw failure;
        }

    }

    /**
     * The output is asked for its Surface on the GL executor, together with a consumer that closes
     * the output and drops it from the map later.
     */
    public static void addOutput(DefaultSurfaceProcessor mOutputs, final ProcessorOutput input) {
        Map outputMap = mOutputs.outputs;
        Executor glExecutor = mOutputs.executor;
        RemoveSurfaceConsumer removeConsumer = new RemoveSurfaceConsumer(mOutputs,input);
        EmptyStateBinding output = (EmptyStateBinding)input;
        outputMap.put(output,output.getSurface(glExecutor,removeConsumer));
        return ;
    }

    /**
     * Posts a task carrying the shader source and the completer to the GL executor, so
     * initialisation runs on the GL thread.
     */
    public static void initGl(DefaultSurfaceProcessor processor, ShaderSource shaderSource, CallbackToFutureAdapter.Completer completer) {
        processor.getClass();
        CardSectionBinding initTask = new CardSectionBinding(processor, 0, shaderSource, completer);
        processor.executor.execute(initTask);
        return ;
    }

    /**
     * The count rises before the surface is handed out and falls again in releaseSurface. The
     * buffer size matches the requested resolution, and registering the frame listener with
     * glHandler makes onFrameAvailable run on the GL thread.
     */
    public static void createInputSurface(DefaultSurfaceProcessor ds, SurfaceRequest mSurfaceRequest) {
        ds.refCount = ds.refCount + 1;
        SurfaceTexture surfaceTexture = new SurfaceTexture(ds.glResources.getTextureName());

        surfaceTexture.setDefaultBufferSize(mSurfaceRequest.getResolution().getWidth(), mSurfaceRequest.getResolution().getHeight());
        Surface surface = new Surface(surfaceTexture);
        mSurfaceRequest.provideSurface(surface, ds.executor, new SurfaceReleaseConsumer(ds, surfaceTexture, surface));
        surfaceTexture.setOnFrameAvailableListener(ds, ds.glHandler);
        return ;
    }

    /**
     * The listener is cleared first so that no frame arrives for a released texture. Decrementing
     * and then calling releaseWhenIdle finishes a teardown that release deferred while this
     * surface was in use.
     */
    public static void releaseSurface(DefaultSurfaceProcessor processor, SurfaceTexture surfaceTexture, Surface surface) {
        processor.getClass();
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        processor.refCount--;
        processor.releaseWhenIdle();
    }

    /**
     * Runs on the GL thread; a RuntimeException from init goes into the future, and the
     * constructor's get() rethrows it.
     */
    public static void setUpRenderer(DefaultSurfaceProcessor processor, ShaderSource shaderSource, CallbackToFutureAdapter.Completer completer) {
        processor.getClass();
        try {
            processor.glResources.init(shaderSource);
            completer.set(null);
        } catch (RuntimeException exception) {
            completer.setException(exception);
        }
    }

    public final void requestSurface(SurfaceRequest request) {
        // Once released, a request is refused at once and gets no surface.
        if (this.released.get()) {
            request.willNotProvideSurface();
            return;
        } else {
            this.executor.execute(new DispatchTask(2, this, request));
            return;
        }
    }

    public final void onOutputSurface(ProcessorOutput output) {

        // An output that arrives after release is closed at once instead of being registered.
        if (this.released.get()) {
            EmptyStateBinding binding = (EmptyStateBinding) output;
            binding.close();
            return;
        } else {
            this.executor.execute(new DispatchTask(1, this, output));
            return;
        }
    }

    public final void release() {
            // getAndSet lets only the first call post the teardown, so repeated release calls do
            // nothing.
            if (!this.released.getAndSet(true)) {

            this.executor.execute(new DeferredTask(this, 0));
        }
    }

    public static void onReleaseRequest(DefaultSurfaceProcessor mT2) {
        mT2.releaseWhenIdle();
        return;
    }

    // Frees the GL resources once released and no input surface is still in use.
    private void releaseWhenIdle() {
        if (released.get()) {
            if (refCount == 0) {
                for (ProcessorOutput surface : (Set<ProcessorOutput>) outputs.keySet()) {
                    ((EmptyStateBinding) surface).close();
                }
                outputs.clear();
                glResources.release();
                glThread.quit();
            }
        }
    }

    @Override
    public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        // Frames that arrive after release are dropped without being drawn.
        if (this.released.get()) {
            return;
        }
        // This latches the newest camera image into the renderer's texture; it must run on the
        // thread that owns the GL context.
        surfaceTexture.updateTexImage();

        float[] mFloat = this.textureMatrix;
        surfaceTexture.getTransformMatrix(mFloat);

        Iterator entries = outputs.entrySet().iterator();

        while(entries.hasNext()) {
            Map.Entry mSurface = (Map.Entry)entries.next();
            Surface outputSurface = (Surface)mSurface.getValue();
            ProcessorOutput outputKey = (ProcessorOutput)mSurface.getKey();
            final GlRenderer renderer = this.glResources;

            renderer.setOutputSurface(outputSurface);
            EmptyStateBinding binding = (EmptyStateBinding)outputKey;
            float[] mDefvar = this.tempMatrix;

            // Combines the frame's texture transform with this output's own transform into
            // tempMatrix before drawing.
            binding.updateTransformMatrix(mDefvar, mFloat);

           renderer.render(surfaceTexture.getTimestamp(), mDefvar);

        }
    }

}
