/*
 * Consumer that createInputSurface passes to SurfaceRequest.provideSurface. When the request
 * reports that it is done with the surface, this calls releaseSurface, which frees the texture and
 * the Surface and lowers the processor's refCount; that can complete a teardown that release had
 * deferred.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class SurfaceReleaseConsumer implements Consumer {

    public final DefaultSurfaceProcessor processor;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;
    @Override
    public void accept(Object o) {
        SurfaceRequest.Result processorResult = ((SurfaceRequest.Result)o);
        DefaultSurfaceProcessor.releaseSurface(this.processor,this.surfaceTexture,this.surface);

        return ;
    }

    public SurfaceReleaseConsumer(DefaultSurfaceProcessor processor_$, SurfaceTexture mST, Surface mSurface) {
        super();
        this.processor = processor_$;
        this.surfaceTexture = mST;
        this.surface = mSurface;
        return ;
    }
}
