/*
 * Holds one Compose lambda, created once when the class loads, from a singleton body.
 */
package com.garreno.app.utils.views;

import compose.ComposeLambdas;

public abstract class CenterTopAppBarSingletons {
    public static androidx.compose.runtime.internal.a_2 centerTopAppBarLambda1 = ComposeLambdas.create(-212907808, ComposableSingletons$CenterTopAppBarKt$lambda_1$1.INSTANCE, false);
}
