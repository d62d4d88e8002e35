/*
 * Checks that an 11-digit string ends with the two check digits derived from its first nine.
 */
package app.validation

object CpfValidator {
    private val WEIGHTS: IntArray = intArrayOf(11, 10, 9, 8, 7, 6, 5, 4, 3, 2)

    fun isValid(cpf: String): Boolean {
        // Strings made of one repeated digit are rejected before any check digit is computed.
        if ((cpf.length != 11) || cpf.equals("00000000000") || cpf.equals("11111111111") || cpf.equals("22222222222") || cpf.equals(
                "33333333333"
            ) || cpf.equals("44444444444") || cpf.equals("55555555555") || cpf.equals("66666666666")
            || cpf.equals("77777777777") || cpf.equals("88888888888") || cpf.equals("99999999999") ||
            (cpf.length != 11) || !cpf.all { it in '0'..'9' }
        ) return false

        var digit1 = computeCheckDigit(cpf.substring(0, 9), WEIGHTS)
        val digit2 = computeCheckDigit(cpf.substring(0, 9) + digit1, WEIGHTS)
        return cpf == cpf.substring(0, 9) + digit1 + digit2
    }

    /**
     * Weights line up from the right end, so 9 digits use 10..2 and 10 digits use 11..2; for
     * 111444777 the sum is 162, giving 11 - 8 = 3, then 1114447773 sums to 204, giving 5, so
     * 11144477735 passes.
     */
    private fun computeCheckDigit(s: String, weights: IntArray): Int {
        var sum = 0
        var index = s.length - 1
        var digit: Int
        while (index >= 0) {
            // isValid rejects non-digit characters before this is reached, so toInt cannot fail.
            digit = s.substring(index, index + 1).toInt()
            sum += digit * weights[weights.size - s.length + index]
            index--
        }

        sum = 11 - sum % 11
        return if (sum > 9) 0 else sum
    }
}
