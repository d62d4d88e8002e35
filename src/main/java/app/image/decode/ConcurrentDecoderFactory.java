package app.image.decode;

import coil.decode.ExifOrientationPolicy;
import fetch.FetchResult;
import request.DecodeOptions;

public final class ConcurrentDecoderFactory {

    /**
     * One instance, built from maxParallelism, is passed to every decoder this factory creates, so
     * all of them share it.
     */
    private final kotlinx.coroutines.sync.j_2 semaphore;

    private final ExifOrientationPolicy exifOrientationPolicy;

    public ConcurrentDecoderFactory(int maxParallelism, ExifOrientationPolicy exifOrientationPolicy) {
        this.semaphore = kotlinx.coroutines.sync.l_2.a(maxParallelism);
        this.exifOrientationPolicy = exifOrientationPolicy;
    }

    public final coil.decode.b_2 create(FetchResult result, DecodeOptions options) {
        return new coil.decode.b_2(result.getSource(), options, this.semaphore, this.exifOrientationPolicy);
    }

    /**
     * Equality ignores parallelism and policy. hashCode uses the class hash to match.
     */
    public final boolean equals(Object obj) {
        return obj instanceof ConcurrentDecoderFactory;
    }

    public final int hashCode() {
        return ConcurrentDecoderFactory.class.hashCode();
    }
}
