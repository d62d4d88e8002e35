/*
 * Composable loading dialog with a text label and six Dp size parameters, written in the
 * composer's explicit calling form. It first builds a dirty bitmask that records, for each
 * parameter, whether it changed. When nothing changed and the composer permits skipping, the body
 * is skipped. Otherwise it fills in defaults for the parameters flagged in defaults and passes the
 * resolved values to a dialog content lambda. It then registers a restart lambda with the same
 * arguments so the call can be re-run.
 */
package br.com.alvebex.stories.ui.views.loading;

import androidx.compose.runtime.B_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.window.c_2;

import composition.UiComposer;
import lambdas.ComposableLambdas;
import resources.StringResources;
import units.DpValue;

public abstract class LoadingDialogKt {

    public static final void LoadingDialog(String textLoading, float padding, float containerWidth, float containerHeight, float indicatorWidth, float indicatorHeight, float spacing, UiComposer composer, int changed, int defaults) {
        h_2 composerImpl = (h_2) composer;
        composerImpl.L0(-1810581708);
        int dirty;
        // Each parameter owns a 3-bit slot in changed and dirty, starting at bit 1 (text uses mask
        // 14, padding 112, and so on). A zero slot means the caller gave no information, so the
        // value is compared through the composer. Slot value 2 marks changed and 1 marks
        // unchanged.
        if ((changed & 14) == 0) {
            dirty = (((defaults & 1) == 0 && composerImpl.w(textLoading)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int paddingDefault = defaults & 2;
        if (paddingDefault != 0) {
            // A defaulted parameter gets slot value 3 (48 is 3 shifted left by 4), and it is not
            // compared.
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.t(padding) ? 32 : 16;
        }
        int containerWidthDefault = defaults & 4;
        if (containerWidthDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.t(containerWidth) ? 256 : 128;
        }
        int containerHeightDefault = defaults & 8;
        if (containerHeightDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.t(containerHeight) ? 2048 : 1024;
        }
        int indicatorWidthDefault = defaults & 16;
        if (indicatorWidthDefault != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerImpl.t(indicatorWidth) ? 16384 : 8192;
        }
        int indicatorHeightDefault = defaults & 32;
        if (indicatorHeightDefault != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerImpl.t(indicatorHeight) ? 131072 : 65536;
        }
        int spacingDefault = defaults & 64;
        if (spacingDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= composerImpl.t(spacing) ? 1048576 : 524288;
        }
        String text;
        // The mask keeps bit 0 and the low and high bit of each slot. Matching 599186 means bit 0
        // is clear and every slot reads 1 (unchanged) or 3 (defaulted). Example: with every
        // parameter defaulted and changed 0, the text slot is 1 and the other six are 3, which
        // matches. The body is then skipped only if h0() also returns true.
        if ((dirty & 2995931) == 599186 && composerImpl.h0()) {
            composerImpl.D0();
            text = textLoading;
        } else {
            composerImpl.F0();
            // When bit 0 of changed is set and e0() returns false, the passed values are kept as
            // given and no defaults are computed.
            if ((changed & 1) != 0 && !composerImpl.e0()) {
                composerImpl.D0();
                if ((defaults & 1) != 0) {
                    // -15 is the complement of 14, so this clears only the text parameter's slot
                    // bits and leaves the others intact.
                    dirty &= -15;
                }
                text = textLoading;
            } else {
                // fill in the default values of the omitted parameters
                if ((defaults & 1) != 0) {
                    // The default label is a string resource read through the composer, so it is
                    // only looked up when text is defaulted.
                    text = StringResources.getString(2132017880, composerImpl);
                    dirty &= -15;
                } else {
                    text = textLoading;
                }
                // Defaults are padding 16, container 56 by 56, indicator 32 by 32 and spacing 40.
                if (paddingDefault != 0) {
                    int stable = DpValue.stable;
                    padding = 16;
                }
                if (containerWidthDefault != 0) {
                    int stable = DpValue.stable;
                    containerWidth = 56;
                }
                if (containerHeightDefault != 0) {
                    int stable = DpValue.stable;
                    containerHeight = 56;
                }
                if (indicatorWidthDefault != 0) {
                    int stable = DpValue.stable;
                    indicatorWidth = 32;
                }
                if (indicatorHeightDefault != 0) {
                    int stable = DpValue.stable;
                    indicatorHeight = 32;
                }
                if (spacingDefault != 0) {
                    spacing = 40;
                    int stable = DpValue.stable;
                }
            }
            composerImpl.O();
            int key = i_2.l;
            // The content lambda captures the resolved values and dirty in the order padding,
            // containerWidth, indicatorWidth, containerHeight, spacing, indicatorHeight, text.
            // That order differs from this function's parameters and must match the
            // LoadingDialogKt$LoadingDialog$2 constructor.
            c_2.a(LoadingDialogKt$LoadingDialog$1.a, null, ComposableLambdas.createForComposer(composerImpl, -888065717, new LoadingDialogKt$LoadingDialog$2(padding, containerWidth, indicatorWidth, containerHeight, spacing, indicatorHeight, text, dirty)), composerImpl, 390, 2);
        }
        B_2 scope = composerImpl.T();
        if (scope != null) {
            // The restart lambda gets the original changed and defaults rather than dirty, so a
            // re-run recomputes the change bits and defaults itself. It is registered only when
            // T() returns a scope.
            scope.F(new LoadingDialogKt$LoadingDialog$3(text, padding, containerWidth, containerHeight, indicatorWidth, indicatorHeight, spacing, changed, defaults));
        }
    }
}
