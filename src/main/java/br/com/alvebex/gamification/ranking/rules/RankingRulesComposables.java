/*
 * Creates the ranking rules screen's composable lambda instances once, during static
 * initialization. Each one is built by ComposableLambdas.create with a fixed integer and a
 * singleton lambda. Two are kept in public, non-final fields that other code can reassign.
 */
package br.com.alvebex.gamification.ranking.rules;

import lambdas.ComposableLambdas;

public abstract class RankingRulesComposables {

    public static androidx.compose.runtime.internal.a_2 statefulComposableLambdaInstance1 = ComposableLambdas.create(902869908, ComposableSingletons$RankingRulesScreenKt$lambda_1$1.a, false);

    public static androidx.compose.runtime.internal.a_2 statefulComposableLambdaInstance2 = ComposableLambdas.create(20213554, ComposableSingletons$RankingRulesScreenKt$lambda_2$1.a, false);

    static {
        // created for its side effect only, the instance is not kept
        ComposableLambdas.create(-229665832, ComposableSingletons$RankingRulesScreenKt$lambda_3$1.a, false);
    }
}
