/*
 * One class implements nine library callback interfaces, and the caseId fixed in the constructor
 * is its only state. Each switching method reads caseId to choose which library factory, decoder,
 * predicate or listener call to forward to, so one instance behaves consistently in every role it
 * is handed to. buildCacheKey and release ignore caseId entirely. Several switches place default
 * first, but Java still matches the specific labels, and a label with no body falls out of the
 * switch to the statement after it.
 */
package compat;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.i_2;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.b_2;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.a_2;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.gms.tasks.OnFailureListener;

import logging.AppLogger;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

public final class DispatchingCallback implements OnFailureListener, Consumer, DrmSessionManager.DrmSessionReference, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, Id3Decoder.FramePredicate, Bundleable.Creator, ChunkExtractor.Factory, CacheKeyFactory {
    /**
     * Final and set only in the constructor, so an instance always takes the same branch in every
     * method.
     */
    public final int caseId;

    public DispatchingCallback(final int caseId) {
        this.caseId = caseId;
    }

    /**
     * The argument must be a DrmSessionEventListener.EventDispatcher or the cast throws
     * ClassCastException. caseId 0 reports keys removed, 1 keys loaded, and any other value, such
     * as 5, keys restored.
     */
    @Override
    public void accept(Object object) {
        switch (this.caseId) {
            case 0: {
                ((DrmSessionEventListener.EventDispatcher) object).drmKeysRemoved();
                break;
            }
            case 1: {
                ((DrmSessionEventListener.EventDispatcher) object).drmKeysLoaded();
                break;
            }
            default: {
                ((DrmSessionEventListener.EventDispatcher) object).drmKeysRestored();
                break;
            }
        }
    }

    /**
     * Ignores caseId; every instance builds the key with a_2.a from the data spec alone.
     */
    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return a_2.a(dataSpec);
    }

    /**
     * Only caseId 25 gets BundledChunkExtractor; any other value, such as 3, gets
     * MediaParserChunkExtractor. All six arguments are passed through unchanged.
     */
    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int n, Format format, boolean bl, List<Format> list, TrackOutput trackOutput, PlayerId playerId) {
        if (this.caseId != 25) {
            return MediaParserChunkExtractor.a(n, format, bl, list, trackOutput, playerId);
        }
        return BundledChunkExtractor.a(n, format, bl, list, trackOutput, playerId);
    }

    @Override
    public Extractor[] createExtractors() {
        switch (this.caseId) {
            // Covers every caseId without its own label, for example 0 or 12, which get the WAV
            // extractors.
            default: {
                return WavExtractor.a();
            }
            case 20: {
                return TsExtractor.a();
            }
            case 19: {
                return PsExtractor.a();
            }
            case 18: {
                return AdtsExtractor.a();
            }
            case 17: {
                return Ac4Extractor.a();
            }
            case 16: {
                return Ac3Extractor.a();
            }
            case 15: {
                return OggExtractor.a();
            }
            case 14: {
                return Mp4Extractor.b();
            }
            case 13: {
                return FragmentedMp4Extractor.a();
            }
            case 11: {
                return Mp3Extractor.a();
            }
            case 10: {
                return MatroskaExtractor.a();
            }
            case 9: {
                return FlvExtractor.a();
            }
            case 8: {
                return FlacExtractor.a();
            }
            case 7: {
                return AmrExtractor.a();
            }
            // caseId 6 has no body, so control leaves the switch and reaches the b_2.b() call
            // below instead of the default.
            case 6: 
        }
        return b_2.b();
    }

    /**
     * Every label, and caseId 6 falling out of the switch, makes the same b_2.a(this, uri, map)
     * call, so caseId only matters through this instance being passed along.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        switch (this.caseId) {
            default: {
                return b_2.a(this, uri, map);
            }
            case 20: {
                return b_2.a(this, uri, map);
            }
            case 19: {
                return b_2.a(this, uri, map);
            }
            case 18: {
                return b_2.a(this, uri, map);
            }
            case 17: {
                return b_2.a(this, uri, map);
            }
            case 16: {
                return b_2.a(this, uri, map);
            }
            case 15: {
                return b_2.a(this, uri, map);
            }
            case 14: {
                return b_2.a(this, uri, map);
            }
            case 13: {
                return b_2.a(this, uri, map);
            }
            case 11: {
                return b_2.a(this, uri, map);
            }
            case 10: {
                return b_2.a(this, uri, map);
            }
            case 9: {
                return b_2.a(this, uri, map);
            }
            case 8: {
                return b_2.a(this, uri, map);
            }
            case 7: {
                return b_2.a(this, uri, map);
            }
            case 6: 
        }
        return b_2.a(this, uri, map);
    }

    /**
     * caseId 12 tests the five ints with Mp3Extractor.b; any other value uses Id3Decoder.a.
     */
    @Override
    public boolean evaluate(int n, int n2, int n3, int n4, int n5) {
        switch (this.caseId) {
            case 12: {
                return Mp3Extractor.b(n, n2, n3, n4, n5);
            }
            default: {
                return Id3Decoder.a(n, n2, n3, n4, n5);
            }
        }
    }

    /**
     * The type decoded depends only on caseId, not on the bundle's contents: 23 gives an
     * AdPlaybackState, 24 an AdGroup, 27 a Cue, and any other value, such as 26, a CueGroup.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.caseId) {
            case 23: {
                return AdPlaybackState.a(bundle);
            }
            case 24: {
                return AdPlaybackState.AdGroup.a(bundle);
            }
            case 27: {
                return Cue.a(bundle);
            }
            default: {
                return CueGroup.a(bundle);
            }
        }
    }

    /**
     * caseId 4 supplies DefaultExtractorsFactory.b(); every other value supplies
     * DefaultExtractorsFactory.a().
     */
    @Override
    public Constructor getConstructor() {
        switch (this.caseId) {
            case 4: {
                return DefaultExtractorsFactory.b();
            }
            default: {
                return DefaultExtractorsFactory.a();
            }
        }
    }

    /**
     * Only caseId 0 falls out of the switch to the logging code; every other value returns at the
     * default with nothing done.
     */
    @Override
    public void onFailure(Exception exception) {
        switch (this.caseId) {
            default: {
                return;
            }
            case 0: 
        }
        int n = AppLogger.count();
        // Logging happens only when AppLogger.count() is positive, and the exception's string form
        // is appended to the message.
        if (n > 0) {
            AppLogger.log("app update failure = " + exception);
        }
    }

    /**
     * Ignores caseId and delegates to i_2.a().
     */
    @Override
    public void release() {
        i_2.a();
    }
}
