/*
 * Creates four composable lambda instances from the stories player's lambda_1 to lambda_4
 * singletons once, during class initialization. Each is stored in a public static field. The
 * fields are not final, so any code can replace an instance after initialization, and readers will
 * then see the new one.
 */
package br.com.alvebex.stories.ui.views.player;

import lambdas.ComposableLambdas;

public abstract class StoriesExoPlayerComposables {

    public static androidx.compose.runtime.internal.a_2 statefulComposableLambdaInstance1 = ComposableLambdas.create(1039971035, ComposableSingletons$StoriesExoPlayerKt$lambda_1$1.a, false);

    public static androidx.compose.runtime.internal.a_2 statefulComposableLambdaInstance2 = ComposableLambdas.create(936674841, ComposableSingletons$StoriesExoPlayerKt$lambda_2$1.a, false);

    public static androidx.compose.runtime.internal.a_2 statefulComposableLambdaInstance3 = ComposableLambdas.create(1118229, ComposableSingletons$StoriesExoPlayerKt$lambda_3$1.a, false);

    public static androidx.compose.runtime.internal.a_2 statefulComposableLambdaInstance4 = ComposableLambdas.create(2096953780, ComposableSingletons$StoriesExoPlayerKt$lambda_4$1.a, false);
}
