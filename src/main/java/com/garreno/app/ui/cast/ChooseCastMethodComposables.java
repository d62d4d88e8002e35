/*
 * Holds two composable lambdas as static fields. Each is created once by ComposableLambdas.create
 * with its own fixed key and false as the last argument.
 */
package com.garreno.app.ui.cast;

import composition.ComposableLambdas;

/**
 * A class that contains fields holding composable lambdas
 */
public abstract class ChooseCastMethodComposables {
    public static androidx.compose.runtime.internal.a_2 lambda1 = ComposableLambdas.create(1166591935,
            ComposableSingletons$ChooseCastMethodScreenKt$lambda_1$1.INSTANCE, false);
    public static androidx.compose.runtime.internal.a_2 lambda2 = ComposableLambdas.create(-1989795103,
            ComposableSingletons$ChooseCastMethodScreenKt$lambda_2$1.INSTANCE, false);
}
