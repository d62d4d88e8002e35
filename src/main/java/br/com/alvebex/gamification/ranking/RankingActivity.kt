/*
 * Registers the ranking Koin definitions, then composes a themed full-screen surface whose
 * navigation host starts at the ranking route and also offers a rules route. Both routes share one
 * navigation controller, and the ranking screen gets a callback that closes this activity.
 */
package br.com.alvebex.gamification.ranking

import com.garreno.app.R
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import br.com.alvebex.gamification.ranking.di.rankingModule
import br.com.alvebex.gamification.ranking.di.rankingViewModelModule
import br.com.alvebex.gamification.ranking.rules.RankingRulesScreen
import br.com.alvebex.stories.ui.theme.EntregaDigitalTheme
import br.com.alvebex.gamification.ranking.ui.views.RankingScreen
import org.koin.core.context.loadKoinModules

class RankingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Koin modules are loaded before setContent so their definitions exist by the time the
        // composed screens are first built.
        super.onCreate(savedInstanceState)

        // Carrega os módulos Koin dinamicamente
        loadKoinModules(
            listOf(
                rankingModule,
                rankingViewModelModule
            )
        )

        // Passing the same flag as both value and mask turns on only FLAG_LAYOUT_NO_LIMITS,
        // letting the layout extend beyond the screen bounds.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        setContent {
            EntregaDigitalTheme {
                // Cor de fundo da tela (recurso de cor do app)
                Surface(modifier = Modifier.fillMaxSize(), color = colorResource(id = R.color.app_background)) {
                    // Remembered so the same controller survives recomposition; it is handed to
                    // both destinations for moving between them.
                    val navController = rememberNavController()
                    NavHost(navController = navController, startDestination = "ranking") {
                        composable("ranking") {
                            RankingScreen(navController, onFinishListener = { finish() })
                        }
                        composable("rules") {
                            RankingRulesScreen(navController)
                        }
                    }
                }
            }
        }
    }
}
