/*
 * Describes one country with its codes, name and a flag drawable that defaults to no_flag.
 */
package app.ui.country

import com.garreno.app.R

import java.util.Locale

data class CountryData(
    val cCodes: String,
    val countryPhoneCode: String,
    val cNames: String,
    val flagResID: Int = R.drawable.no_flag
) {
    /**
     * This is computed once with the default locale. It is declared in the body, so equals,
     * hashCode and copy ignore it.
     */
    val lowerCCodes: String = cCodes.lowercase(Locale.getDefault())
}
