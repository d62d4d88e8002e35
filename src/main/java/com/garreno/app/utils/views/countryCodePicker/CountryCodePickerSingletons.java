/*
 * Two Compose lambda objects, created once when the class loads, each from the INSTANCE singleton
 * of a dialog body, so reading a field does not build a new lambda.
 */
package com.garreno.app.utils.views.countryCodePicker;

import compose.ComposeLambdas;

public abstract class CountryCodePickerSingletons {
    public static androidx.compose.runtime.internal.a_2 materialCCPickerDialogLambda1 = ComposeLambdas.create(-158155707, ComposableSingletons$MaterialCCPickerDialogKt$lambda_1$1.INSTANCE, false);
    public static androidx.compose.runtime.internal.a_2 materialCCPickerDialogLambda2 = ComposeLambdas.create(1823861499, ComposableSingletons$MaterialCCPickerDialogKt$lambda_2$1.INSTANCE, false);
}
