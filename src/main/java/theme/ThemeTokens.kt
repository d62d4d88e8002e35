/*
 * Declares the Compose theme values as top-level properties: the colours, the default Material
 * shapes and typography, and an app font family with a regular and a bold face.
 */
package theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.garreno.app.R

/** The app's Compose theme tokens (colours as in res/values/colors.xml, the app font of res/font). */
val LightPrimary = Color(0xFF5B3CC4)
val DarkPrimary = Color(0xFF5B3CC4)
val PrimaryVariant = Color(0xFF3F2A8C)
val Secondary = Color(0xFF5B3CC4)
val RippleColor = Color(0x33FFFFFF)

val Shapes = Shapes()
val Typography = Typography()

val AppFontFamily = FontFamily(Font(R.font.app_font_regular), Font(R.font.app_font_bold, FontWeight.Bold))
/**
 * Both properties would otherwise compile to getAppFontFamily on the JVM; the rename avoids that
 * clash.
 */
@get:JvmName("appFontFamily")
val appFontFamily get() = AppFontFamily
