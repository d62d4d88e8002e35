/*
 * Enumerates the four states that a favorite request can be in.
 */
package com.garreno.app.ui.lesson.lesson_detail;

public enum LessonDetailAdapter$FavoriteRequestState {
    LOADING,
    NORMAL,
    FAVORITE,
    INITIAL_FAVORITE
}
