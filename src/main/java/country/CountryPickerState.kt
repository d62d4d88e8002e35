package country

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.ui.country.CountryData

/** The country picker's search text and the countries that match it (by name, ISO code or dial code). */
class CountryPickerState(val countries: List<CountryData> = CountryUtil.getCountries()) {
    var query by mutableStateOf("")

    val matches: List<CountryData>
        get() = query.trim().let { text ->
            if (text.isEmpty()) countries
            else countries.filter {
                it.cNames.contains(text, ignoreCase = true) || it.cCodes.equals(text, ignoreCase = true) ||
                    it.countryPhoneCode.removePrefix("+").startsWith(text.removePrefix("+"))
            }
        }
}
