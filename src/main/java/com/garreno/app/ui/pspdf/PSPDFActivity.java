/*
 * Inherits all of its behaviour from BaseActivity and adds no members of its own.
 */
package com.garreno.app.ui.pspdf;

import com.garreno.app.base.BaseActivity;

public final class PSPDFActivity extends BaseActivity {
}
