/*
 * Groups one drawer state holder and one snackbar state, both fixed at construction.
 */
package app.ui.layout

class ScaffoldState(
    val drawerState: DrawerStateHolder,
    val snackbarHostState: SnackbarState
)
