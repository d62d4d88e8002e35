/*
 * Creates the stories activity's single composable lambda once, during class initialization, and
 * keeps it in a public field.
 */
package br.com.alvebex.stories;

import lambdas.ComposableLambdas;

public abstract class StoriesActivityComposables {

    public static androidx.compose.runtime.internal.a_2 statefulComposableLambdaInstance1 = ComposableLambdas.create(-321690986, ComposableSingletons$StoriesActivityKt$lambda_1$1.a, false);
}
