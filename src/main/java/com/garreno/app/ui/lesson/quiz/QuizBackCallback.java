package com.garreno.app.ui.lesson.quiz;

import androidx.activity.OnBackPressedCallback;

/**
 * Sempre que o utilizador clica no botão de retroceder, sai do Quiz.
 */
public final class QuizBackCallback extends OnBackPressedCallback {
    /**
     * Back is enabled from creation and always calls exitQuiz.
     */
    final QuizFragment quizFragment;

    QuizBackCallback(QuizFragment fragment) {
        super(true);
        quizFragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        quizFragment.exitQuiz();
    }
}
