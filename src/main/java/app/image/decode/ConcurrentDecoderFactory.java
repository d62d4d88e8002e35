/*
 * Builds Coil BitmapFactoryDecoder instances for fetched sources. Every decoder it creates gets
 * the same semaphore and EXIF orientation policy, so decoders from one factory share a single
 * parallelism limit.
 */
package app.image.decode;

import coil.decode.ExifOrientationPolicy;
import coil.fetch.SourceResult;
import coil.request.Options;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class ConcurrentDecoderFactory {

    private final Semaphore semaphore;

    private final ExifOrientationPolicy exifOrientationPolicy;

    public ConcurrentDecoderFactory(int maxParallelism, ExifOrientationPolicy exifOrientationPolicy) {
        // Starts with maxParallelism free permits and none acquired; kotlinx Semaphore rejects a
        // permit count below one.
        this.semaphore = SemaphoreKt.Semaphore(maxParallelism, 0);
        this.exifOrientationPolicy = exifOrientationPolicy;
    }

    public final coil.decode.BitmapFactoryDecoder create(SourceResult result, Options options) {
        return new coil.decode.BitmapFactoryDecoder(result.getSource(), options, this.semaphore, this.exifOrientationPolicy);
    }

    /**
     * Any two factories compare equal whatever their permit count or policy, and hashCode returns
     * the class hash to stay consistent with that.
     */
    public final boolean equals(Object obj) {
        return obj instanceof ConcurrentDecoderFactory;
    }

    public final int hashCode() {
        return ConcurrentDecoderFactory.class.hashCode();
    }
}
