package questionadapter

import com.garreno.persistence.model.Answer

/** Receives the answer row the user taps. */
interface AnswerClickListener {
    fun selectAnswer(item: Answer)
}
